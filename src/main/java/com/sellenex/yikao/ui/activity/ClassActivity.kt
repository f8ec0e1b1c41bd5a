/*
 * Shows a two-tab screen whose view pager holds VideoClassFragment and TitleLibFragment under the
 * titles in mTabs. inintView looks up the views, and inintData builds the fragment list and binds
 * the pager and tab strip. inintListener makes the back icon finish the activity and the message
 * icon open TsalkingActivity. createPresenter is empty, so the activity runs without a presenter.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatImageView
import android.widget.ImageView

import com.flyco.tablayout.SlidingTabLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.BaseViewpagerFragmentAdapater
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.ui.fragment.TitleLibFragment
import com.sellenex.yikao.ui.fragment.VideoClassFragment

class ClassActivity : BaseActivity<MainPresenter>() {

    var slTabs: SlidingTabLayout? = null
    var vpTabs: ViewPager? = null
    var ivBack: ImageView? = null
    var acivBanner: AppCompatImageView? = null
    var acivBg: AppCompatImageView? = null
    var acivSmss: AppCompatImageView? = null
    var fragments: ArrayList<BaseFragment>? = null
    /**
     * Titles pair with fragments by index, so this order must match the order in which
     * inintFragment adds them.
     */
    var mTabs = arrayOf("课程", "题库")

    override fun inintListener() {
        ivBack?.setOnClickListener { finish() }
        acivSmss?.setOnClickListener {
            val intent = Intent(MyApplication.getInstance(), TsalkingActivity::class.java)
            startActivity(intent)
        }
    }

    override fun inintData() {
        inintFragment()
        // If inintView found no pager, setting the adapter is skipped rather than throwing.
        if (vpTabs != null) {
            vpTabs!!.adapter = BaseViewpagerFragmentAdapater(supportFragmentManager, fragments!!)
        }
        slTabs?.setViewPager(vpTabs, mTabs)
    }

    private fun inintFragment() {
        // A fresh list is built on each call, so a repeated inintData replaces the fragments
        // instead of appending to them.
        fragments = ArrayList()
        fragments?.add(VideoClassFragment())
        fragments?.add(TitleLibFragment())
    }

    override fun getLayout(): Int {
        return R.layout.activity_class
    }

    override fun inintView() {
        slTabs = findViewById<SlidingTabLayout>(R.id.sl_class_tablayout)
        vpTabs = findViewById<ViewPager>(R.id.vp_class_tabs)
        ivBack = findViewById<ImageView>(R.id.iv_class_left)
        acivBanner = findViewById<AppCompatImageView>(R.id.aciv_class_banner)
        acivBg = findViewById<AppCompatImageView>(R.id.aciv_bg)
        acivSmss = findViewById<AppCompatImageView>(R.id.aciv_class_sms)
    }

    override fun createPresenter() {

    }


    override fun onFail(message: String?) {

    }

}
