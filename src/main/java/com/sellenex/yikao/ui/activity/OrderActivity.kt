/*
 * Shows orders in two swipeable tabs, one fragment per page, with a back button that closes the
 * screen and an icon that opens TsalkingActivity. inintView looks up the views and inintListener
 * wires the clicks. inintData builds the fragment list, hands it to the pager adapter and then
 * binds the tab strip to the pager, so titles and pages stay linked.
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
import com.sellenex.yikao.ui.fragment.NoPayOrderFragment
import com.sellenex.yikao.ui.fragment.PayOrderFragment

class OrderActivity : BaseActivity<MainPresenter>() {
    var ivBack: ImageView? = null
    var acivSmss: AppCompatImageView? = null

    var slTabs: SlidingTabLayout? = null
    var vpTabs: ViewPager? = null
    /**
     * Titles match pages by position: index 0 labels the first fragment added in inintFragment and
     * index 1 the second, so both lists must keep the same length and order.
     */
    var mTabs = arrayOf("未支付", "已支付")
    var fragments: ArrayList<BaseFragment>? = null

    override fun onFail(message: String?) {
    }

    override fun createPresenter() {
    }

    override fun inintListener() {
        ivBack?.setOnClickListener {
            finish()
        }
        acivSmss?.setOnClickListener {
            this.startActivity(Intent(MyApplication.getInstance(), TsalkingActivity::class.java))
        }
    }


    override fun inintData() {
        inintFragment()
        // fragments is non-null here only because inintFragment ran on the line above; without it
        // the !! would throw.
        vpTabs?.adapter = BaseViewpagerFragmentAdapater(supportFragmentManager, fragments!!)
        // The pager gets its adapter first, because the tab strip builds its tabs from the pager's
        // pages and checks them against the title array.
        slTabs?.setViewPager(vpTabs, mTabs)
    }

    private fun inintFragment() {
        // A new list replaces any earlier one, so calling this again does not double the pages.
        fragments = ArrayList()
        fragments?.apply {
            add(NoPayOrderFragment())
        }

        fragments?.apply {
            add(PayOrderFragment())
        }
    }

    override fun inintView() {
        slTabs = findViewById(R.id.sl_order_tablayout)
        vpTabs = findViewById(R.id.vp_videodetails_tabs)
        ivBack = findViewById(R.id.iv_ordre_back)
        acivSmss = findViewById(R.id.aciv_order_sms)
    }

    override fun getLayout() = R.layout.activity_order
}
