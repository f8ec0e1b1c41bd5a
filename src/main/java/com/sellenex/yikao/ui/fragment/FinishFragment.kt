/*
 * Shows finished questions as one vertical list, with a date header row above each run of items
 * from the same day. inintView binds the state layout, the list and the refresh layout.
 * createPresenter attaches the presenter, and inintData then asks it for data with the saved
 * token. The presenter reports back through CallSucessGetAskListInfo or CallFaillGetAskListInfo.
 * On success, the item list and header positions are rebuilt, and a new adapter is installed whose
 * click handler maps a row back to its source item and opens its details, or the login screen if
 * there is no token.
 */
package com.sellenex.yikao.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.MultAdapater
import com.sellenex.yikao.bean.AskQuestionListBean
import com.sellenex.yikao.bean.TestBean
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.OngoingPrsenter
import com.sellenex.yikao.ui.activity.FinishAskDetailsActivity
import com.sellenex.yikao.ui.activity.LogionActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.OngoingView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import java.text.SimpleDateFormat

class FinishFragment : BaseFragment(), OngoingView {
    private var rvDat: RecyclerView? = null
    private var maltAdapter: MultAdapater? = null
    /**
     * Copied from the clicked row; headers are built with true and question rows with false, so
     * only false rows open details.
     */
    private var booleanComMeg: Boolean? = false
    private var str: String? = null
    /**
     * Adapter positions of the header rows, added in ascending order while mDatas is built; the
     * click handler uses them to map rows back to the source list.
     */
    private var list: ArrayList<Int>? = null
    var refreshLayout: SmartRefreshLayout? = null
    private var ongoingPrsenter: OngoingPrsenter? = null
    private var nodataGroup: StateLayout? = null
    private var intent: Intent? = null
    /**
     * Flat adapter rows: headers and questions in display order; cleared at the start of each
     * non-empty load.
     */
    private val mDatas = java.util.ArrayList<TestBean>()
    override fun CallFaillGetAskListInfo(e: Throwable?) {
        // The cast below depends on this check. Any other error shows the empty view.
        if (e.toString().contains("DataResultException")) {
            ToastUtils.showShort((e as DataResultException).msg)
            nodataGroup?.showEmptyView()
        } else {
            nodataGroup?.showEmptyView()
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun CallSucessGetAskListInfo(askQuestionListBean: AskQuestionListBean?) {
        if (askQuestionListBean != null) {
            if (askQuestionListBean.finishedasklist!=null){
                if (askQuestionListBean.finishedasklist.size > 0) {
                    nodataGroup?.showContentView()
                    // Reset all three on every load so a refresh starts its grouping fresh instead
                    // of continuing from the previous day or header positions.
                    list = ArrayList()
                    mDatas.clear()
                    str = null
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    for (i in askQuestionListBean.finishedasklist.indices) {
                        // tw_time is taken as seconds and scaled to milliseconds, then cut to day
                        // precision so all times within one day compare equal; toLong throws if
                        // the text is not numeric.
                        val millis2Date =
                            format.format(TimeUtils.millis2Date(askQuestionListBean.finishedasklist[i].tw_time.toLong() * 1000))
                        // A header is added only when an item's day differs from the one before
                        // it. Items from the same day are grouped only if they arrive next to each
                        // other.
                        if (str == null) {
                            str = millis2Date
                            mDatas.add(TestBean(millis2Date, true))
                            list?.add(mDatas.size - 1)
                        } else if (!str.equals(millis2Date)) {
                            str = millis2Date
                            mDatas.add(TestBean(millis2Date, true))
                            list?.add(mDatas.size - 1)
                        }
                        mDatas.add(TestBean(askQuestionListBean.finishedasklist[i].info.trim().toString(), false))
                    }
                    // A new adapter is made per load, so the click listener below always closes
                    // over the latest response.
                    maltAdapter =
                        MultAdapater(MyApplication.getInstance(), mDatas)
                    rvDat?.adapter = maltAdapter
                    maltAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                            // Checked before the header test, so when no token is saved even a
                            // header tap opens login.
                            if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                intent = Intent(MyApplication.getInstance(), LogionActivity::class.java)
                                startActivity(intent!!)
                                return
                            }
                            booleanComMeg = mDatas[position].isComMeg
                            if (booleanComMeg == false) {
                                // Count the date header rows before this position to map it back to the source list
                                var index = 0
                                if (list != null) {
                                    for (i in list!!.indices) {
                                        if (position > list!![i]) {
                                            index++
                                        }
                                    }
                                }
                                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                    intent = Intent(MyApplication.getInstance(), LogionActivity::class.java)
                                    startActivity(intent!!)
                                } else {
                                    intent = Intent(MyApplication.getInstance(), FinishAskDetailsActivity::class.java)
                                    // Example: rows H0, A1, A2, H3, B4 give list [0, 3]; tapping
                                    // row 4 counts two headers, so the id comes from
                                    // finishedasklist[2], and row 1 maps to [0].
                                    intent!!.putExtra(
                                        "id",
                                        askQuestionListBean.finishedasklist[position - index].id
                                    )
                                    // Nothing starts if the fragment is no longer attached to an
                                    // activity.
                                    activity?.startActivity(intent)
                                }
                            }
                        }

                        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                            // Returning false leaves long presses unconsumed.
                            return false
                        }
                    })
                } else {
                    nodataGroup?.showEmptyView()
                }
            }else{
                nodataGroup?.showEmptyView()
            }

        } else {
            nodataGroup?.showEmptyView()
        }
    }

    override fun createPresenter() {
        super.createPresenter()
        // The presenter gets the hosting activity; attachView registers this fragment to receive
        // the success and failure callbacks above.
        ongoingPrsenter = OngoingPrsenter(activity)
        ongoingPrsenter?.attachView(this)
    }

    override fun onFail(message: String?) {
    }

    override fun inintData() {
        var string = SPUtils.getInstance().getString("token")
        // The first request uses the token read here, while each refresh reads it again, so a
        // login made later is picked up on the next pull.
        ongoingPrsenter?.getData(string)
        refreshLayout?.setOnRefreshListener {
            // Requests the list again and ends the refresh animation after 2000 ms.
            ongoingPrsenter?.getData(SPUtils.getInstance().getString("token"))
            refreshLayout?.finishRefresh(2000)
        }
    }

    override fun getLayoutId(): Int {
        // The layout must contain state_layout, rv_ongoing_data and refreshLayout, which inintView
        // looks up.
        return R.layout.fragment_ongoing
    }

    override fun inintView(view: View) {
        nodataGroup = view.findViewById(R.id.state_layout)
        rvDat = view.findViewById(R.id.rv_ongoing_data)
        // A vertical linear layout, one row per header or question.
        rvDat?.setLayoutManager(LinearLayoutManager(activity?.baseContext))
        refreshLayout = view.findViewById(R.id.refreshLayout)
    }
}
