/*
 * Fetches the user's orders for the "Y" order query and shows each order as a card with its
 * number, total price and a nested list of its items (cover image, price, hits). Views are looked
 * up in inintView, and the presenter is created and attached in createPresenter. inintData then
 * sends the request with the stored token and meid. The presenter answers through
 * CallSucessMyOrderInfo or CallFaillMyOrderInfo, which switch the StateLayout between its content
 * and empty views. Pull-to-refresh only plays the animation and never fetches again.
 */
package com.sellenex.yikao.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.MyOrderCompletBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.PayOrderPresenter
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.PayOrderView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import android.support.v4.content.ContextCompat

/**
 * Description:订单支付
 */
class PayOrderFragment : BaseFragment(), PayOrderView {

    /**
     * Set only in createPresenter; inintData dereferences it with !!, so createPresenter must run
     * first.
     */
    var payOrderPresenter: PayOrderPresenter? = null
    var rvRecycler: RecyclerView? = null
    /**
     * Shared by every nested row bind and overwritten each time, so it only holds the image view
     * of the row bound most recently.
     */
    var ivIcon: ImageView? = null
    var groupNoData: StateLayout? = null
    var swipe_refrash: SmartRefreshLayout? = null

    /**
     * The message is ignored and no view changes here; order failures arrive through
     * CallFaillMyOrderInfo instead.
     */
    override fun onFail(message: String?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_payorder
    }

    override fun createPresenter() {
        super.createPresenter()
        // The presenter gets the hosting activity, so this call needs the fragment to be attached.
        payOrderPresenter = PayOrderPresenter(activity)
        payOrderPresenter!!.attachView(this)
    }

    /**
     * The token and meid are read from the default SPUtils store on every call and passed
     * unchecked, together with the fixed "Y" argument.
     */
    override fun inintData() {
        val spUtils = SPUtils.getInstance()
        val token = spUtils.getString("token")
        val meid = spUtils.getString("meid")
        payOrderPresenter!!.getOrderData("Y", token, meid)
        // The listener is attached only if inintView already found the layout, because of the
        // null-safe call.
        swipe_refrash?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                // The refresh ends after a 2000 ms delay without calling getOrderData, so the list
                // stays as it is until the request is sent again.
                swipe_refrash?.finishRefresh(2000)
            }
        })
    }

    override fun inintView(view: View) {
        rvRecycler = view.findViewById(R.id.recy_payorder_recycler)
        groupNoData = view.findViewById(R.id.state_layout)
        // activity!! throws if the fragment is detached when the views are set up.
        rvRecycler?.layoutManager = LinearLayoutManager(activity!!.baseContext)
        swipe_refrash = view.findViewById(R.id.swipe_refrash)
    }

    /**
     * Any non-null result shows the content view, even when orderinfo is empty, and every call
     * replaces the previous adapter with a new one.
     */
    override fun CallSucessMyOrderInfo(myOrderCompletBean: MyOrderCompletBean?) {
        if (myOrderCompletBean != null) {
            groupNoData?.showContentView()
            rvRecycler?.adapter =
                    object : CommonAdapter<MyOrderCompletBean.OrderinfoBean>(
                        activity,
                        R.layout.iteam_payorder,
                        myOrderCompletBean?.orderinfo
                    ) {
                        override fun convert(
                            holder: ViewHolder?,
                            t: MyOrderCompletBean.OrderinfoBean?,
                            position: Int
                        ) {
                            // Rows with a null order stay blank, because setText is skipped and
                            // their nested list keeps whatever it held before.
                            if (t != null) {
                                groupNoData?.showContentView()
                                holder?.setText(R.id.tv_payorder_num, "订单号：" + t!!.order_no)
                                holder?.setText(R.id.tv_payorder_price, "￥" + t.total_price)
                                // Each time an order row is bound, a new layout manager and
                                // adapter are built over that order's cinfo, replacing those of
                                // the recycled row.
                                val rvNested: RecyclerView? = holder?.getView(R.id.rv_payordder_recycler)
                                rvNested?.layoutManager =
                                        LinearLayoutManager(context)
                                rvNested?.adapter =
                                        object :
                                            CommonAdapter<MyOrderCompletBean.OrderinfoBean.CinfoBean>(
                                                activity,
                                                R.layout.iteam_recommended,
                                                t?.cinfo
                                            ) {
                                            override fun convert(
                                                holder: ViewHolder?,
                                                t: MyOrderCompletBean.OrderinfoBean.CinfoBean?,
                                                position: Int
                                            ) {
                                                // This is assigned before the null check; ivIcon!!
                                                // below is only reached for non-null items, after
                                                // this assignment.
                                                ivIcon =
                                                        holder?.getView(R.id.iv_iteam_icon)
                                                if (t != null) {
                                                    //fragment中加载图片
                                                    val options = RequestOptions()
                                                        .error(
                                                            ContextCompat.getDrawable(
                                                                MyApplication.getInstance(),
                                                                R.drawable.kechengxiangqingtu
                                                            )
                                                        )
                                                        .placeholder(
                                                            ContextCompat.getDrawable(
                                                                MyApplication.getInstance(),
                                                                R.drawable.kechengxiangqingtu
                                                            )
                                                        )

                                                    // Glide is tied to this fragment's lifecycle, so
                                                    // loads stop with the fragment, and the same
                                                    // drawable is shown while loading and on error.
                                                    Glide.with(this@PayOrderFragment)
                                                        .load(t!!.cover_image)
                                                        .apply(options)
                                                        .into(ivIcon!!)
                                                    holder?.setText(
                                                        R.id.tv_iteam_title,
                                                        "￥" + t.price
                                                    )
                                                    // Joining with "" turns the number into text, so
                                                    // hits 12 is shown as "12".
                                                    holder?.setText(
                                                        R.id.tv_iteam_person_num,
                                                        "" + t.hits
                                                    )
                                                }
                                            }
                                        }
                            }
                        }
                    }

        } else {
            // A null result is shown the same way as a failed request.
            groupNoData?.showEmptyView()
        }
        // This asks the list to redraw after its adapter is replaced or the state view changes.
        rvRecycler?.invalidate()
    }

    /**
     * Every error shows the empty view; the throwable is not logged or shown.
     */
    override fun CallFaillMyOrderInfo(throwable: Throwable?) {
        groupNoData?.showEmptyView()

    }


}
