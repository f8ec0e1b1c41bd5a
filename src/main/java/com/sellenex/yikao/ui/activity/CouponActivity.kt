/*
 * Shows the coupon screen as two tabs, pairing the titles in mTabs by index with UseCouponFragment
 * and NoUseCouponFragment in the pager. inintView must assign the views before inintData and
 * inintListener run, because both reach them through non-null assertions and would throw
 * otherwise. The back icon finishes the activity and the message icon opens TsalkingActivity. No
 * presenter is created.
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
import com.sellenex.yikao.ui.fragment.NoUseCouponFragment
import com.sellenex.yikao.ui.fragment.UseCouponFragment

class CouponActivity : BaseActivity<MainPresenter>() {

    var slTabs: SlidingTabLayout? = null
    var vpViewpager: ViewPager? = null
    var ivBack: ImageView? = null
    var acivSmss: AppCompatImageView? = null
    /**
     * Order must match the order in which inintFragment adds fragments, since the tab strip labels
     * pages by index.
     */
    var mTabs = arrayOf("未使用", "已使用")
    /**
     * inintData always replaces this with a new list in inintFragment before the adapter sees it,
     * so this initial empty list is never used.
     */
    var fragments = ArrayList<BaseFragment>()

    override fun inintListener() {
        ivBack!!.setOnClickListener{
            finish()
        }
        acivSmss?.setOnClickListener {
            val intent = Intent(MyApplication.getInstance(), TsalkingActivity::class.java)
            startActivity(intent)
        }
    }

    override fun inintData() {
        inintFragment()
        vpViewpager!!.adapter = BaseViewpagerFragmentAdapater(supportFragmentManager, fragments)
        slTabs!!.setViewPager(vpViewpager, mTabs)
    }

    private fun inintFragment() {
        fragments = ArrayList()
        fragments.add(UseCouponFragment())
        fragments.add(NoUseCouponFragment())
    }

    override fun getLayout(): Int {
        return R.layout.activitiy_coupon
    }

    override fun inintView() {
        slTabs =  findViewById<SlidingTabLayout>(R.id.sl_coupon_tablayout)
        vpViewpager = findViewById<ViewPager>(R.id.vp_coupon_viewpager)
        ivBack = findViewById<ImageView>(R.id.iv_coupon_back)
        acivSmss = findViewById<AppCompatImageView>(R.id.aciv_coupon_sms)
    }

    override fun createPresenter() {

    }


    override fun onFail(message: String?) {

    }
}
