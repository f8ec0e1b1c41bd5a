/*
 * Lists the user's unfinished questions grouped under date headings, with pull-to-refresh.
 * createPresenter builds an OngoingPrsenter and attaches this fragment to it. inintData sends the
 * stored token, and the presenter answers through CallSucessGetAskListInfo or
 * CallFaillGetAskListInfo. A success rebuilds a flat list that mixes heading and question entries,
 * plus an index of where the headings sit. A click handler uses that index to map a row back to
 * its question before opening the details screen or the login screen.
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
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.MultAdapater
import com.sellenex.yikao.bean.AskQuestionListBean
import com.sellenex.yikao.bean.TestBean
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.OngoingPrsenter
import com.sellenex.yikao.ui.activity.AskDetailsActivity
import com.sellenex.yikao.ui.activity.LogionActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.OngoingView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * 正在进行-未完成的提问
 */
class OngoingFragment : BaseFragment(), OngoingView {
    var nodataGroup: StateLayout? = null
    override fun getLayoutId(): Int = R.layout.fragment_ongoing

    var rvDat: RecyclerView? = null
    override fun inintView(view: View) {
        nodataGroup = view.findViewById(R.id.state_layout)
        rvDat = view.findViewById(R.id.rv_ongoing_data)
        rvDat?.layoutManager = LinearLayoutManager(MyApplication.getInstance())
        refreshLayout = view.findViewById(R.id.refreshLayout)
    }

    override fun inintData() {
        val instance = SPUtils.getInstance()
        val token = instance.getString("token")
        // Because of the safe call, nothing is requested if createPresenter has not yet set the
        // presenter.
        ongoingPrsenter?.getData(token)
        // Pulling requests the list again and closes the spinner after 2000 ms.
        refreshLayout?.setOnRefreshListener { refreshlayout ->
            ongoingPrsenter?.getData(SPUtils.getInstance().getString("token"))
            refreshlayout.finishRefresh(2000)
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun CallSucessGetAskListInfo(askQuestionListBean: AskQuestionListBean?) {
        if (askQuestionListBean != null) {
            if (askQuestionListBean.nofinishedasklist != null) {
                if (askQuestionListBean.nofinishedasklist.size > 0) {
                    nodataGroup?.showContentView()
                    // Each response starts from fresh collections and clears str. str holds the
                    // previous question's date, so a heading is inserted only when the date
                    // changes.
                    mDatas = ArrayList<TestBean>()
                    list = ArrayList<Int>()
                    str = null
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                    for (i in askQuestionListBean.nofinishedasklist.indices) {
                        // tw_time is treated as seconds since the epoch and scaled to
                        // milliseconds. It is then formatted as a day in the device's default time
                        // zone.
                        val date = TimeUtils.millis2Date(askQuestionListBean.nofinishedasklist[i].tw_time.toLong() * 1000L)
                        val format = dateFormat.format(date)
                        // For three questions on days A, A and B, this builds mDatas = [A heading,
                        // q0, q1, B heading, q2] and list = [0, 3]. Only consecutive equal dates
                        // are merged, so an unsorted list can repeat a heading.
                        if (str == null) {
                            str = format
                            mDatas?.add(TestBean(format, true))
                            list?.add(mDatas?.size!! - 1)
                        } else {
                            //已添加过时间
                            if (str != format) {
                                str = format
                                mDatas?.add(TestBean(format, true))
                                list?.add(mDatas?.size!! - 1)
                            }
                        }
                        mDatas?.add(TestBean(askQuestionListBean.nofinishedasklist[i].info, false))
                    }
                    multAdapater = MultAdapater(MyApplication.getInstance(), mDatas)
                    rvDat?.adapter = multAdapater
                    multAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                            // Headings are added with true as the second TestBean argument. Only
                            // entries whose isComMeg() is false go on to open anything.
                            boolranComMesg = mDatas?.get(position)?.isComMeg()
                            if (!boolranComMesg!!) {
                                var ig = 0
                                // ig counts the headings above the clicked row, so position - ig
                                // is the question's index in nofinishedasklist. With list = [0,
                                // 3], row 4 gives ig = 2 and opens question 2, and row 1 gives ig
                                // = 1 and opens question 0.
                                for (i in list?.indices!!) {
                                    //list表示时间数据集合
                                    if (position > list?.get(i)!!) {
                                        ig++
                                    }
                                }
                                //以下为跳转判断
                                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                    startActivity(Intent(MyApplication.getInstance(), LogionActivity::class.java))
                                } else {
                                    intent = Intent(MyApplication.getInstance(), AskDetailsActivity::class.java)
                                    // The details screen receives the question id, and
                                    // isHaveAnswer is always false because every entry comes from
                                    // the unfinished list.
                                    intent?.putExtra("id", askQuestionListBean.nofinishedasklist[position - ig].id)
                                    intent?.putExtra("isHaveAnswer", false)
                                    startActivity(intent)
                                }
                            }
                        }

                        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                            return false
                        }

                    })
                } else {
                    nodataGroup?.showEmptyView()
                }

            } else {
                nodataGroup?.showEmptyView()
            }
        } else {
            nodataGroup?.showEmptyView()
        }
    }


    override fun onFail(message: String?) {
    }

    override fun CallFaillGetAskListInfo(t: Throwable?) {
        // Only failures whose string form mentions DataResultException switch to the empty view.
        // Any other error, or a null throwable, leaves the current display as it is.
        if (t.toString().contains("DataResultException")) {
            val dre = t as DataResultException
            nodataGroup?.showEmptyView()
        }
    }


    override fun createPresenter() {

        super.createPresenter()
        ongoingPrsenter = OngoingPrsenter(activity)
        ongoingPrsenter?.attachView(this)
    }

    /**
     * The click handler reads mDatas and list after each success has rebuilt them, so replacing
     * them elsewhere would change which question a row opens.
     */
    var ongoingPrsenter: OngoingPrsenter? = null
    var multAdapater: MultAdapater? = null
    var mDatas: ArrayList<TestBean>? = null
    var list: ArrayList<Int>? = null
    var str: String? = null
    var boolranComMesg: Boolean? = false

    var intent: Intent? = null
    var refreshLayout: SmartRefreshLayout? = null
    var data: String? = null
}
