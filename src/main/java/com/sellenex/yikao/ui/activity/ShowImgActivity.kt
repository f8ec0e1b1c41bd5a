/*
 * Shows a swipeable pager of the image paths passed in the "files" extra, starting at the
 * "current" index, and lets the user delete the image in view. The base class hooks supply the
 * layout and should run inintView before inintData and inintListener, since those two use the
 * views and the list. Each way out puts the possibly shortened list back under "files" with result
 * code 110, so the caller can update its own copy.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatImageView
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.donkingliang.imageselector.view.MyViewPager
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.PhotoViewpagerAdapater
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity

import java.util.ArrayList

class ShowImgActivity : BaseActivity<MainPresenter>() {

    /**
     * Result code sent back with the "files" list on every exit path; the caller matches on it.
     */
    private var resultCode = 110
    var ivDel: AppCompatImageView? = null
    var ivBack: ImageView? = null
    private lateinit var vpViewpager: MyViewPager
    private lateinit var tvCurrent: TextView
    var current = 0
    private lateinit var files: ArrayList<String>
    private lateinit var photoViewpager: PhotoViewpagerAdapater
    /**
     * Index of the page last reported by onPageScrolled, read by the delete handler; it stays null
     * until a scroll callback fires.
     */
    var crun: Int? = null

    override fun getLayout(): Int {
        return R.layout.activity_showimg
    }

    override fun inintListener() {
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var intent = Intent()
                intent.putStringArrayListExtra("files", files)
                setResult(resultCode, intent)
                finish()
            }
        })
        ivDel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Removes from the same list the adapter holds; when the list reaches zero items,
                // the empty list is returned and the screen finishes.
                files.removeAt(crun!!)
                if (files.size == 0) {
                    var intent = Intent()
                    intent.putStringArrayListExtra("files", files)
                    setResult(resultCode, intent)
                    finish()
                }
                // Rebinds the adapter so the pager no longer shows the removed page.
                photoViewpager.setData(files)
            }
        })
    }

    /**
     * Puts the current list into the result before the default key handling, so leaving with the
     * back key also returns the edited list.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var intent = Intent()
        intent.putStringArrayListExtra("files", files)
        setResult(resultCode, intent)
        return super.onKeyDown(keyCode, event)

    }

    override fun inintData() {
        current = intent.getIntExtra("current", 0)
        // The same list instance goes to the adapter, so removals in the delete handler reach
        // both.
        files = intent.getStringArrayListExtra("files")
        photoViewpager = PhotoViewpagerAdapater(this@ShowImgActivity, files)
        vpViewpager.adapter = photoViewpager
        vpViewpager.currentItem = current
        vpViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Tracked on scroll rather than in onPageSelected; for example, at index 2 of 5
                // files the label reads "3/5".
                crun = position
                tvCurrent.setText((position + 1).toString() + "/" + files.size)
            }

            override fun onPageSelected(position: Int) {
            }
        })

    }

    override fun inintView() {
        tvCurrent = findViewById(R.id.tv_showimg_current)
        vpViewpager = findViewById(R.id.vp_showimg_viewpager)
        ivBack = findViewById(R.id.iv_showimg_fanhui)
        ivDel = findViewById(R.id.iv_showimg_del)
    }

    override fun onFail(message: String?) {

    }

    override fun createPresenter() {
    }

}
