/*
 * Lets the user pick one exam subject from a list fetched by the presenter, then hands the choice
 * back to the calling screen. inintData reads the currently chosen title from the launching intent
 * and asks the presenter for the subject list. CallSucessLiatDataInfo turns each entry's sort_name
 * into a short display title, fills the RecyclerView and highlights the row whose title equals the
 * passed-in one. Row taps move the highlight and record the index in currentCheck. The start
 * button returns that entry's title, sort_id and artsortid with result code 102.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.CheckAdapater
import com.sellenex.yikao.bean.ClasssListBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.CheckSubjectPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.utils.OnItemClickListener
import com.sellenex.yikao.view.CheckSubjectView

class CheckSubjectActivity : BaseActivity<CheckSubjectPresenter>(), CheckSubjectView {


    private var recyCheck: RecyclerView? = null
    private var checkSubjectPresenter: CheckSubjectPresenter? = null
    /**
     * Index of the chosen row in both titleList and the fetched list. It stays null until a title
     * matches or a row is tapped, and the start button does nothing while it is null.
     */
    private var currentCheck: Int? = null
    var titleList: ArrayList<String>? = null
    private var currentChecks: String? = null
    private var adapater: CheckAdapater? = null
    private var selectedPosition: Int? = 0
    private lateinit var  tvStart: TextView

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun CallSucessLiatDataInfo(classsListBean: ClasssListBean?) {
        if (classsListBean != null) {
            // titleList gets exactly one entry per list item, in the same order, so one index is
            // valid for both lists when the start button looks up sort_id and artsortid.
            titleList= ArrayList()
            tvStart.setBackgroundDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.shape_checksubject_check_start_bg))
            val list = classsListBean.next_array
            for (i in list!!.indices) {
                val name = list[i].sort_name
                if ("CMA" == name) {
                    titleList?.add(name)
                } else if ("经济师考试" == name) {
                    titleList?.add("经济师")
                } else {
                    // Other titles are shortened to their first four characters
                    titleList?.add(name!!.take(4))
                }
            }
            adapater = CheckAdapater(this, R.layout.iteam_subjectcheck, titleList)
            recyCheck?.adapter = adapater
            // Matching is exact and compares against the shortened titles, so the incoming
            // currentCheck extra must already be in that form; if several titles match, the last
            // one wins.
            for (i in titleList!!.indices) {
                if (currentChecks.equals(titleList?.get(i), ignoreCase = false)) {
                    adapater!!.selectedPosition = i
                    currentCheck = i
                }
            }
            adapater!!.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                    adapater!!.selectedPosition = position
                    selectedPosition = adapater!!.selectedPosition
                    // This redraws the newly selected row, and the loop below then redraws every
                    // other row so the previously highlighted one loses its highlight.
                    adapater!!.notifyItemChanged(selectedPosition!!)
                    currentCheck = selectedPosition
                    for (i in titleList!!.indices) {
                        if (selectedPosition == null || i != selectedPosition) {
                            adapater!!.notifyItemChanged(i)
                        }
                    }
                }
            })

            tvStart.setOnClickListener {
                if (currentCheck == null) return@setOnClickListener
                val intent = Intent()
                intent.putExtra("name", titleList!![currentCheck as Int])
                intent.putExtra("sort_id", list[currentCheck as Int].sort_id)
                intent.putExtra("artsortid", list[currentCheck as Int].artsortid)
                // Stores under "check_name" the same shortened title that is sent back as the name
                // extra.
                SPUtils.getInstance().put("check_name", titleList!![currentCheck as Int])
                this@CheckSubjectActivity.setResult(102, intent)
                this@CheckSubjectActivity.finish()

            }
        }
    }

    override fun createPresenter() {
        checkSubjectPresenter = CheckSubjectPresenter(this)
    }

    override fun inintData() {
        currentChecks = intent.getStringExtra("currentCheck")
        // The request is skipped silently when createPresenter has not run, since the presenter
        // field is null until then.
        checkSubjectPresenter?.getExites("c", 0)
    }

    override fun inintView() {
        recyCheck = findViewById(R.id.recy_subject_recyclerview)
        recyCheck?.layoutManager = LinearLayoutManager(baseContext)
        tvStart = findViewById(R.id.tv_subject_start)
    }


    /**
     * Failures are ignored, so no list appears and the start button never gets a click listener.
     */
    override fun CallFaillLiatDataInfo(e: Throwable?) {

    }

    override fun getLayout(): Int {
        return R.layout.activity_cehcksubject
    }

    override fun inintListener() {

    }

    override fun onFail(message: String?) {

    }
}
