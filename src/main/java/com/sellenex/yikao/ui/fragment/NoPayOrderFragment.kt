/*
 * Shows the unpaid ("N") order list in a pull-to-refresh list, with a StateLayout switching
 * between content and empty views. createPresenter builds and attaches the presenter, and
 * inintView binds the views. inintData then reads token and meid from SPUtils and requests the
 * list, whose result returns through CallSucessNoOrderData or CallFaillNoOrderData. Each order row
 * nests a list of its courses and offers two actions: cancel goes through the presenter and
 * reloads on success, and pay opens PayOrederActivity. The presenter is dereferenced with !!, so
 * createPresenter must run before inintData and any click.
 */
package com.sellenex.yikao.ui.fragment

import android.content.Intent
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.bean.MyOrderBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.NoPayOrderPresenter
import com.sellenex.yikao.ui.activity.PayOrederActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.NoPayOrderView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/*
 *未付款界面fragemnt
 *
 */

class NoPayOrderFragment : BaseFragment(), NoPayOrderView {
    /**
     * A null bean does nothing. Otherwise its msg is toasted and the unpaid list is requested
     * again with freshly read token and meid.
     */
    override fun CallSuccessCancelOrderInfo(jiuCuoBean: JiuCuoBean?) {
        if (jiuCuoBean!=null) {
            ToastUtils.showShort(jiuCuoBean.msg)
            var preferences: SPUtils = SPUtils.getInstance()
            var token = preferences.getString("token")
            var meid = preferences.getString("meid")
            noPayOrderPresenter!!.getmygoodsorder("N", token, meid)
        }
    }

    var handeler: Handler? = null
    var noPayOrderPresenter: NoPayOrderPresenter? = null
    /**
     * A null bean throws on the !!. An empty orderinfo shows the empty view. Otherwise a new
     * adapter over orderinfo replaces whatever rvRecycler held.
     */
    override fun CallSucessNoOrderData(myOrderBean: MyOrderBean?) {
        if (myOrderBean!!.orderinfo.size > 0) {
            groupNoData?.showContentView()
            myCommonAdapter = object : CommonAdapter<MyOrderBean.OrderinfoBean>(activity, R.layout.iteam_npayorder, myOrderBean.orderinfo) {
                override fun convert(holder: ViewHolder?, t: MyOrderBean.OrderinfoBean?, position: Int) {
                    if (t != null) {

                        groupNoData?.showContentView()
                        holder?.setText(R.id.tv_nopayorder_num, "订单号：" + t.order_no)
                        // tvPays, tvCancel, rvRecyclers and ivIcon are overwritten on every bind,
                        // so they only point at the most recently bound row. The click listeners
                        // still act per row because they capture t, not these fields.
                        tvPays = holder?.getView<TextView>(R.id.tv_nopayorder_pay)
                        holder?.setText(R.id.tv_nopayorder_money, "总计金额：￥" + t.total_price)
                        tvCancel = holder?.getView<TextView>(R.id.tv_nopayorder_cancel)
                        tvCancel!!.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                var preferences: SPUtils = SPUtils.getInstance()
                                var token = preferences.getString("token")
                                var meid = preferences.getString("meid")
                                noPayOrderPresenter!!.cancelOrder(t.order_no, token, meid)
                            }
                        })
                        tvPays?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                // PayOrederActivity receives the row's order_no and total_price as
                                // extras.
                                intents = Intent(MyApplication.getInstance(), PayOrederActivity::class.java)
                                intents?.putExtra("order_no", t.order_no)
                                intents?.putExtra("total_price", t.total_price)
                                startActivity(intents)
                            }
                        })
                        rvRecyclers = holder?.getView<RecyclerView>(R.id.rv_nopayordder_recycler)
                        // A fresh layout manager and adapter are set on the nested list each time
                        // a row is bound, so a recycled row shows this order's cinfo.
                        rvRecyclers?.setLayoutManager(LinearLayoutManager(this@NoPayOrderFragment.context))
                        rvRecyclers?.adapter = object : CommonAdapter<MyOrderBean.OrderinfoBean.CinfoBean>(this@NoPayOrderFragment.activity, R.layout.iteam_recommended, t.cinfo) {
                            override fun convert(holder: ViewHolder?, t: MyOrderBean.OrderinfoBean.CinfoBean?, position: Int) {
                                if (t != null) {
                                    ivIcon = holder?.getView<ImageView>(R.id.iv_iteam_icon)
                                    // The same drawable serves as the placeholder while loading
                                    // and as the fallback when cover_image fails.
                                    val options: RequestOptions = RequestOptions().
                                            error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                                            .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                                    // Glide.with(fragment) ties the request to this fragment's
                                    // lifecycle.
                                    Glide.with(this@NoPayOrderFragment)
                                            .load(t.cover_image)
                                            .apply(options)
                                            .into(ivIcon!!)
                                    holder?.setText(R.id.tv_iteam_title, t.course_name)
                                    holder?.setText(R.id.tv_iteam_person_num, "" + t.hits)

                                }

                            }

                        }
                    } else {


                        // A null item switches the whole state layout to the empty view, not just
                        // this row.
                        groupNoData?.showEmptyView()
                    }

                }

            }
            rvRecycler?.adapter = myCommonAdapter
        } else {
            groupNoData?.showEmptyView()

        }
    }

    override fun CallFaillNoOrderData(throwable: Throwable?) {
        // A load failure is shown the same way as having no orders.
        groupNoData?.showEmptyView()
    }

    var swipeReFrash: SmartRefreshLayout? = null
    var rvRecycler: RecyclerView? = null
    var intents: Intent? = null
    var rvRecyclers: RecyclerView? = null
    var groupNoData: StateLayout? = null

    var tvCancel: TextView? = null
    var myCommonAdapter: CommonAdapter<MyOrderBean.OrderinfoBean>? = null

    var tvPays: TextView? = null
    var ivIcon: ImageView? = null
//布局
    override fun getLayoutId(): Int {
        return R.layout.frgment_nopayorder
    }

//view
    override fun inintView(view: View) {
        swipeReFrash = view.findViewById<SmartRefreshLayout>(R.id.swipe_refrash)
        rvRecycler = view.findViewById<RecyclerView>(R.id.recy_nopayorder_recycler)
        groupNoData = view.findViewById<StateLayout>(R.id.state_layout)
        rvRecycler?.setLayoutManager(LinearLayoutManager(MyApplication.getInstance()));
        // Nested scrolling and focus are turned off so the outer list does not take part in nested
        // scrolling or grab focus.
        rvRecycler?.setNestedScrollingEnabled(false);
        rvRecycler?.setHasFixedSize(true);
        rvRecycler?.setFocusable(false);
    }

//数据
    override fun inintData() {
        var preferences: SPUtils = SPUtils.getInstance()
        var token = preferences.getString("token")
        var memid = preferences.getString("meid")
        // token and memid are read once here and captured by the refresh listener below, so a
        // pull-to-refresh reuses these values rather than rereading SPUtils.
        noPayOrderPresenter!!.getmygoodsorder("N", token, memid)

        swipeReFrash?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout?) {

                // The spinner closes 2000 ms after the pull, whether or not the new data has
                // arrived.
                swipeReFrash?.finishRefresh(2000)
                noPayOrderPresenter!!.getmygoodsorder("N", token, memid)

            }
        })


    }

    override fun CallFailCancelOrderInfo(throwable: Throwable?) {
        // The throwable is ignored, and the user sees only a fixed failure toast.
        ToastUtils.showShort("取消订单失败")


    }

    override fun createPresenter() {
        super.createPresenter()
        // Attaching this fragment as the NoPayOrderView is how the Call* callbacks reach this
        // class.
        noPayOrderPresenter = NoPayOrderPresenter(activity)
        noPayOrderPresenter!!.attachView(this)
    }

    override fun onFail(message: String?) {
    }


}
