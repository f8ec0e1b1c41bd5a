/*
 * Shows the user's coupon list, fetched through a CouponPresenter that this fragment creates and
 * attaches to itself as its view. inintView binds the list, the state layout and the refresh
 * layout. inintData reads the token and meid from SharedPreferences and asks the presenter for
 * coupons with the flag "Y". The presenter answers through CallSucessCouponInfo or
 * CallFaillCouponInfo, which either fill the list or switch the state layout to its empty view.
 */
package com.sellenex.yikao.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.CouponBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.CouponPresenter
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.CouponView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 表示未使用状态下的优惠券
 */
class NoUseCouponFragment : BaseFragment(), CouponView {
    var recyRecycler: RecyclerView? = null
    var couponPresenter: CouponPresenter? = null
    var refreshLayout: SmartRefreshLayout? = null
    var groupNoData: StateLayout? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_nousecoupon
    }

    override fun createPresenter() {
        super.createPresenter()
        couponPresenter = CouponPresenter(activity)
        // Attaching is what lets the presenter call back into this fragment's callbacks. inintData
        // dereferences this presenter with !!, so this must have run before it.
        couponPresenter!!.attachView(this)
    }

    override fun inintView(view: View) {
        recyRecycler = view.findViewById(R.id.recy_nousecopon_recycler)
        recyRecycler!!.layoutManager = LinearLayoutManager(MyApplication.getInstance())
        groupNoData = view.findViewById(R.id.state_layout)
        refreshLayout = view.findViewById(R.id.refreshLayout)
    }

    override fun inintData() {
        val instance = SPUtils.getInstance()
        val token = instance.getString("token")
        val meid = instance.getString("meid")
        couponPresenter!!.getCouponData("Y", meid, token)
        // The handler calls inintData itself, so each pull sends a new request and also registers
        // this same listener again.
        refreshLayout?.setOnRefreshListener { refreshlayout ->
            inintData()

            refreshlayout.finishRefresh(2000)
        }
    }

    override fun CallSucessCouponInfo(couponBeans: MutableList<CouponBean>?) {
        if (couponBeans != null) {
            // A new adapter is built on every non-empty response and replaces the previous one, so
            // the list shows only the latest set.
            if (couponBeans!!.size > 0) {
                groupNoData?.showContentView()
                recyRecycler!!.adapter = object :
                        CommonAdapter<CouponBean>(
                                MyApplication.getInstance(),
                                R.layout.iteam_usecoupon,
                                couponBeans
                        ) {
                    // Each row shows limit as the title, then price, then the expiry and
                    // acquisition times behind fixed labels. A null item switches the whole state
                    // layout to the empty view, not just that row.
                    override fun convert(holder: ViewHolder?, t: CouponBean?, position: Int) {
                        if (holder != null) {
                            if (t != null) {
                                groupNoData?.showContentView()
                                holder.setText(R.id.tv_usecoupon_title, t.limit)
                                holder.setText(R.id.tv_usecoupon_price, t.price)
                                holder.setText(R.id.tv_usecoupon_tolerableuse, "有效时间：" + t.over_time)
                                holder.setText(R.id.tv_usecoupon_gettime, "获取时间：" + t.add_time)
                            } else {
                                groupNoData?.showEmptyView()
                            }
                        }
                    }

                }
            }else{
                // Both an empty list and a null list end in the empty view.
                groupNoData?.showEmptyView()
            }

        }else{
            groupNoData?.showEmptyView()
        }
    }

    override fun onFail(message: String?) {
    }

    override fun CallFaillCouponInfo(throwable: Throwable?) {
        if (throwable != null) {
            // Only a non-null throwable changes the screen, and onFail above ignores its message
            // entirely.
            groupNoData?.showEmptyView()
        }
    }

}
