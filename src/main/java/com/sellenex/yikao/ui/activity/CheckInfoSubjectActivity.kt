/*
 * Lets the user pick one course sort from a list and returns it to the caller. inintData asks
 * CheckInfoSubjectPresenter for the sort data. CallSucessFindInfo then fills the RecyclerView with
 * the sort names, leaving out two excluded names. Tapping a row marks it selected and restyles the
 * start button. Tapping the start button finishes the screen with result code 102, carrying the
 * chosen name and sort_id.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.CheckAdapater
import com.sellenex.yikao.bean.FindBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.CheckInfoSubjectPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.utils.OnItemClickListener
import com.sellenex.yikao.view.CheckInfoSubjectView

class CheckInfoSubjectActivity : BaseActivity<CheckInfoSubjectPresenter>(), CheckInfoSubjectView {
    var titleList: ArrayList<String>? = null
    var recyCheck: RecyclerView? = null
    var adapater: CheckAdapater? = null
    /**
     * selectedPosition starts at 0, but currentCheck stays null until a row is tapped, so the
     * start button does nothing before then.
     */
    var selectedPosition: Int? = 0
    var currentCheck: Int? = null
    private lateinit var tvStart: TextView
    var namess: String? = null
    var checkSubjectPresenter: CheckInfoSubjectPresenter? = null
    override fun CallSucessFindInfo(findBean: FindBean?) {
        if (findBean != null) {
            titleList = ArrayList<String>()
            val list = findBean.getCourse_sort()
            // sorts shown in the list, in the same order as titleList
            val shownSorts = ArrayList<FindBean.CourseSortBean>()
            // Throws if course_sort is null. Two sort names are dropped, so for [A, 在线直播, B] the
            // list shows A and B, and position 1 maps to B in shownSorts.
            for (i in 0 until list!!.size) {
                if ("在线直播" != list.get(i).getSort_name()) {
                    if ("公开课程" != list.get(i).getSort_name()) {
                        titleList?.add(list.get(i).getSort_name())
                        shownSorts.add(list.get(i))
                    }
                }
            }
            adapater = CheckAdapater(this, R.layout.iteam_subjectcheck, titleList)
            recyCheck?.setAdapter(adapater)
            adapater!!.setOnItemClickListener(object : OnItemClickListener {
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                    adapater!!.setSelectedPosition(position)
                    selectedPosition = adapater!!.selectedPosition
                    adapater!!.notifyItemChanged((selectedPosition)!!)
                    currentCheck = selectedPosition
                    // The start button gets this background on the first tap and keeps it
                    // afterwards.
                    tvStart.setBackgroundDrawable(MyApplication.getInstance().resources.getDrawable(R.drawable.shape_checksubject_check_start_bg, null))
                    // Refreshes every row other than the new one, so the previously highlighted
                    // row redraws as unselected.
                    for (j in 0 until titleList!!.size) {
                        if (selectedPosition == null || j != selectedPosition) {
                            adapater!!.notifyItemChanged((j))
                        }
                    }

                }

            })
            tvStart.setOnClickListener({
                // currentCheck indexes both titleList and shownSorts, which were filled together,
                // so the returned name and sort_id belong to the same sort.
                if (currentCheck == null) return@setOnClickListener
                val data = Intent().putExtra("name", titleList!!.get(currentCheck!!)).putExtra("sort_id", shownSorts.get(currentCheck!!).getSort_id())
                setResult(102, data)
                finish()
            })
        }

    }

    override fun CallFaillFindInfo(e: Throwable?) {

    }

    override fun onFail(message: String?) {

    }

    override fun getLayout(): Int {
        return R.layout.activity_cehcksubject
    }

    override fun createPresenter() {

        checkSubjectPresenter = CheckInfoSubjectPresenter(this)
    }

    override fun inintListener() {

    }

    override fun inintData() {
        namess = intent.getStringExtra("namess")
        // Relies on createPresenter having set the presenter first; otherwise the !! throws. The
        // reply arrives in CallSucessFindInfo or CallFaillFindInfo.
        checkSubjectPresenter!!.getFindData()

    }

    override fun inintView() {
        recyCheck = findViewById(R.id.recy_subject_recyclerview)
        // The layout manager is set here because the adapter only arrives later, with the
        // presenter's reply.
        recyCheck?.layoutManager = LinearLayoutManager(baseContext)
        tvStart = findViewById(R.id.tv_subject_start)
    }


}
