/*
 * Shows the user's question-bank courses as a pull-to-refresh list, and opens a course's question
 * bank when a course that is open and has time left is tapped. createPresenter attaches a
 * TitleLibPresenter. inintData asks it for data using the saved token and meid, and it answers
 * through CallSucessClassInfo or CallFaillClassInfo. Those either build a new adapter or switch
 * the StateLayout to its empty view. Every onResume starts an auto refresh, and the refresh
 * listener set in inintData calls inintData again. Row appearance and click outcome follow the
 * same rules on remaining_time and is_close.
 */
package com.sellenex.yikao.ui.fragment

import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.MyQuestionsBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.TitleLibPresenter
import com.sellenex.yikao.ui.activity.QuestionBankActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.TitleLibView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class TitleLibFragment : BaseFragment(), TitleLibView {

    /**
     * A new adapter is built on each successful load rather than updated in place.
     */
    var adapater: CommonAdapter<MyQuestionsBean>? = null

    var refreshLayout: SmartRefreshLayout? = null

    var rvRecycler: RecyclerView? = null

    var titleLibPresenter: TitleLibPresenter? = null

    var groupNodat: StateLayout? = null

    var ivIcon: ImageView? = null

    /**
     * Holds the tapped course's remaining_time string, and retime keeps its part before the first
     * dot.
     */
    var times: String? = null

    var retime: String? = null

    var intents: Intent? = null

    /**
     * A null list, an empty list and a failed call all end in the empty view. Only a non-empty
     * list builds an adapter over that list and sets it on the recycler.
     */
    override fun CallSucessClassInfo(myQuestionsBean: List<MyQuestionsBean>?) {
        if (myQuestionsBean != null) {
            if (!myQuestionsBean.isEmpty()) {
                groupNodat?.showContentView()

                adapater = object : CommonAdapter<MyQuestionsBean>(
                        MyApplication.getInstance(),
                        R.layout.iteam_recommended,
                        myQuestionsBean
                ) {

                    @RequiresApi(Build.VERSION_CODES.M)
                    override fun convert(holder: ViewHolder?, t: MyQuestionsBean?, position: Int) {
                        if (t != null) {
                            groupNodat?.showContentView()
                            ivIcon = holder?.getView(R.id.iv_iteam_icon)
                            val options =
                                    RequestOptions().error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu)).placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                            // The placeholder and the error image are the same drawable, so a
                            // cover that fails to load looks the same as one still loading.
                            Glide.with(this@TitleLibFragment).load(t.cover_image).apply(options).into(ivIcon!!)
                            //课程名称
                            holder?.setText(R.id.tv_iteam_title, t.course_name)
                            //剩余时间
                            var remaining_time = t.remaining_time
                            // The message is cleared first because rows are recycled, and only the
                            // open-course branch sets it again; without this, text from another
                            // course could remain.
                            holder?.setText(R.id.tv_iteam_msg, "")
                            // remaining_time is a string parsed as a double, and a non-numeric
                            // value throws NumberFormatException. Zero or less, such as "0.0",
                            // gives the grey person icon and hit count, the same look as a closed
                            // course.
                            if (remaining_time.toDouble() <= 0) {
                                holder?.setImageResource(R.id.iv_iteam_person_icon, R.drawable.ren)
                                holder?.setTextColor(R.id.tv_iteam_person_num, resources.getColor(R.color.nocheck_bottom_color))
                                holder?.setText(R.id.tv_iteam_person_num, t.hits.toString())
                            } else {
                                // Time is left here; "Y" means the course is closed, and "N" gets
                                // the green enter-study look.
                                if (t.is_close == "Y") {

                                    holder?.setImageResource(R.id.iv_iteam_person_icon, R.drawable.ren)
                                    holder?.setTextColor(R.id.tv_iteam_person_num, resources.getColor(R.color.nocheck_bottom_color))
                                    holder?.setText(R.id.tv_iteam_person_num, t.hits.toString())
                                } else {
                                    // An is_close value other than "Y" or "N" changes nothing
                                    // beyond the cleared message.
                                    if (t.is_close == "N") {
                                        holder?.setImageResource(R.id.iv_iteam_person_icon, R.drawable.jinruxuexi)
                                        // The text shown is re_time, not remaining_time.
                                        holder?.setText(R.id.tv_iteam_msg, "剩余时间 ： ${t.re_time}")
                                        holder?.setText(R.id.tv_iteam_person_num, "进入学习")
                                        holder?.setTextColor(R.id.tv_iteam_person_num, resources.getColor(R.color.green))

                                    }
                                }

                            }
                        } else {
                            groupNodat?.showEmptyView()
                        }


                    }
                }


                rvRecycler?.adapter = adapater
                // The click rules mirror convert. Used-up time is checked first, then a closed
                // course, and only "N" with time left starts QuestionBankActivity. position
                // indexes the same list the adapter shows.
                adapater!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    var intent: Intent? = null

                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                        // As in convert, a non-numeric remaining_time throws here.
                        var remaining_time = myQuestionsBean[position].remaining_time
                        if (remaining_time.toDouble() <= 0) {
                            ToastUtils.showShort("课时已用完！")
                        } else {
                            if (myQuestionsBean[position].is_close == "Y") {
                                ToastUtils.showShort("课程已关闭！")
                            } else {
                                if (myQuestionsBean[position].is_close == "N") {
                                    intent = Intent(MyApplication.getInstance(), QuestionBankActivity::class.java)
                                    intent!!.putExtra("courseName", myQuestionsBean[position].course_name)
                                    intent!!.putExtra("paperIds", myQuestionsBean[position].paper_id)
                                    times = myQuestionsBean[position].remaining_time
                                    // Keeps the whole-number part, so "35.75" becomes "35". A
                                    // value with no dot passes through unchanged.
                                    retime = times!!.split(".")[0]
                                    intent!!.putExtra("retime",retime)
                                    intent!!.putExtra("courseIds", myQuestionsBean[position].course_id)
                                    // Started through the host activity, so nothing starts while
                                    // activity is null.
                                    activity?.startActivity(intent)
                                }
                            }

                        }
                    }

                    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {

                        // Returning true consumes long presses, so they have no further effect.
                        return true
                    }
                })

            } else {
                groupNodat?.showEmptyView()
            }
        } else {
            groupNodat?.showEmptyView()
        }
    }

    override fun CallFaillClassInfo(throwable: Throwable?) {
        groupNodat?.showEmptyView()
    }

    override fun createPresenter() {
        super.createPresenter()
        // The presenter receives the host activity. inintData uses !! on titleLibPresenter, so
        // this must run before any load.
        titleLibPresenter = TitleLibPresenter(activity)
        titleLibPresenter!!.attachView(this)
    }

    override fun onFail(message: String?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_titleelib
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to this screen, including after coming back from
        // QuestionBankActivity.
        refreshLayout?.autoRefresh()
    }

    override fun inintData() {

        val sPutils = SPUtils.getInstance()
        val token = sPutils.getString("token")
        val meid = sPutils.getString("meid")
        // Unless both a token and a meid are saved, no request is made and the empty view is
        // shown.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(meid)) {
            groupNodat?.showEmptyView()
        } else {
            titleLibPresenter!!.getTitleLibData("mc", token, meid)
        }
        // This is registered again on every load, and each new listener replaces the previous one.
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                inintData()
                // Ends the refresh animation after a 2000 ms delay, whenever the request answers.
                layout.finishRefresh(2000)
            }

        })
    }

    override fun inintView(view: View) {
        rvRecycler = view.findViewById(R.id.rv_titlelib_recycler)
        groupNodat = view.findViewById(R.id.state_layout)
        rvRecycler?.layoutManager = LinearLayoutManager(MyApplication.getInstance())
        rvRecycler?.isNestedScrollingEnabled = false
        refreshLayout = view.findViewById(R.id.refreshLayout)
    }
}
