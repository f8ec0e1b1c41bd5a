/*
 * Shows two tabbed pages in a ViewPager, with a SlidingTabLayout whose labels come from tabs.
 * inintView looks up the views, inintData builds the two fragments and binds the pager and tab
 * strip, and inintListener makes the back image close the screen. Tab labels and fragments are
 * matched by position, so the order of tabs must follow the order in which inintFrgment adds
 * pages.
 */
package com.sellenex.yikao.ui.activity

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.flyco.tablayout.SlidingTabLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.BaseViewpagerFragmentAdapater
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.ui.fragment.DownLoadFinishFragment
import com.sellenex.yikao.ui.fragment.DownLoadingFragment

class DownLoadVideoActivity:BaseActivity<MainPresenter>(){

    /**
     * Index 0 labels the first fragment added in inintFrgment and index 1 the second, so both
     * lists must keep the same length and order.
     */
    var tabs = arrayOf("下载中","已缓存")

    var ivBack:ImageView? = null
    var slTabs:SlidingTabLayout? = null
    var vpTabs:ViewPager? = null
    var tvSate:TextView? = null
    /**
     * Stays null until inintFrgment runs from inintData.
     */
    var fragments:ArrayList<BaseFragment>? = null

    override fun getLayout(): Int =R.layout.activity_download_video

    /**
     * No presenter is created, and this class never calls one.
     */
    override fun createPresenter() {
    }

    override fun inintView() {

        slTabs =  findViewById(R.id.sl_download_tablayout)
        vpTabs = findViewById(R.id.vp_download_tabs)
        tvSate = findViewById(R.id.tv_downloadvideo_start)
        ivBack = findViewById(R.id.iv_downloadvideo_back)
    }

    override fun inintData() {
        inintFrgment()
        // fragments was filled one line above, so the adapter gets exactly two pages.
        val  baseViewpagerFragmentAdapater = BaseViewpagerFragmentAdapater(supportFragmentManager, fragments!!)
        // vpTabs is assigned by inintView, so that method must run before this one or the !!
        // throws.
        vpTabs!!.adapter = baseViewpagerFragmentAdapater
        // 同时设置关联viewpager
        slTabs!!.setViewPager(vpTabs, tabs)
    }

    private fun inintFrgment() {
        fragments = ArrayList()
        fragments!!.add(DownLoadingFragment())
        fragments!!.add(DownLoadFinishFragment())
    }

    override fun inintListener() {
        // ivBack also needs inintView to have run first.
        ivBack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })


    }

    /**
     * Every failure message is ignored.
     */
    override fun onFail(message: String?) {
    }
}
