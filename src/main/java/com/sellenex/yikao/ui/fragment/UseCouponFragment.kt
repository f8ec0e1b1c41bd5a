/*
 * Shows the user's coupons in a pull-to-refresh list whose state layout switches between content
 * and empty views. createPresenter builds a CouponPresenter and attaches this fragment as its
 * view, so inintData can ask it for data. The presenter then reports back through
 * CallSucessCouponInfo or CallFaillCouponInfo. Each refresh gesture runs the same request again.
 */
package com.sellenex.yikao.ui.fragment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.CouponBean
import com.sellenex.yikao.presenter.CouponPresenter
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.CouponView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class UseCouponFragment : BaseFragment(), CouponView {

    /**
     * A null or empty list shows the empty view. Otherwise a new adapter is built from the list
     * and replaces any earlier one, so three coupons give exactly three rows.
     */
    override fun CallSucessCouponInfo(couponBeans: List<CouponBean>?) {
        if(couponBeans!=null){
            if(couponBeans.size>0){
                groupNoData?.showContentView()
                // The fragment must be attached when this runs, because activity!! throws if the
                // activity is null.
                recyRecycler!!.adapter = object :CommonAdapter<CouponBean>(activity!!.baseContext,R.layout.iteam_usecoupon,couponBeans){
                    override fun convert(holder: ViewHolder?, t: CouponBean?, position: Int) {
                        if(holder!=null){
                            if(t!=null){
                                groupNoData?.showContentView()
                                holder.setText(R.id.tv_usecoupon_title,t.limit)
                                holder.setText(R.id.tv_usecoupon_price,t.price)
                                holder.setText(R.id.tv_usecoupon_tolerableuse,"有效时间："+t.over_time)
                                holder.setText(R.id.tv_usecoupon_gettime,"获取时间："+t.add_time)
                            }else{
                                // A null item switches the whole state layout to the empty view,
                                // even if other rows are already bound.
                                groupNoData?.showEmptyView()
                            }
                        }
                    }

                }
            }else{
                groupNoData?.showEmptyView()
            }
        }else{
            groupNoData?.showEmptyView()
        }
    }

    /**
     * Only a non-null throwable changes the screen; a null one leaves the current view as it is.
     */
    override fun CallFaillCouponInfo(throwable: Throwable?) {
        if(throwable!=null){
            groupNoData?.showEmptyView()
        }
    }

    var recyRecycler: RecyclerView? = null
    var couponPresenter: CouponPresenter? = null
    var groupNoData: StateLayout? = null
    var refreshLayout:SmartRefreshLayout?=null
    override fun onFail(message: String?) {

    }

    /**
     * This must run before inintData, which dereferences couponPresenter with !!.
     */
    override fun createPresenter() {
        super.createPresenter()
        couponPresenter = CouponPresenter(activity as Context?)
        couponPresenter!!.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_usecopon
    }

    override fun inintView(view: View) {
        recyRecycler = view.findViewById(R.id.recy_usecopon_recycler)
        // The layout manager has to be set before any adapter can lay out rows.
        recyRecycler!!.layoutManager = LinearLayoutManager(activity!!.baseContext)
        groupNoData = view.findViewById(R.id.state_layout)
        refreshLayout = view.findViewById(R.id.refreshLayout)
    }

    override fun inintData() {
        val spUtils = SPUtils.getInstance()
        // The request uses the token and meid stored in SharedPreferences through SPUtils.
        val token = spUtils.getString("token")
        val meid = spUtils.getString("meid")
        couponPresenter!!.getCouponData("N",meid,token)

        // Every call to inintData sets this listener again and replaces the previous one. A
        // refresh therefore repeats both the request and the registration.
        refreshLayout?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                inintData()
                // The refresh indicator closes after 2000 ms whether or not the request has
                // answered.
                refreshLayout.finishRefresh(2000)
            }

        })

    }

}
