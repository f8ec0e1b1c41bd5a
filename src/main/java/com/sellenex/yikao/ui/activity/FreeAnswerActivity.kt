/*
 * Runs a free-practice quiz that shows one question of a paper at a time and grades each answer as
 * soon as it changes. inintData asks the presenter for the paper. CallSucessIteamListInfo builds
 * mDataList, a per-question record of mark flag, chosen answer and right/wrong result, then wires
 * the bottom navigation buttons. setIteam draws the question at currentIteam. "多选" and "综合"
 * questions get checkboxes in llGroup; every other type gets radio buttons in rgGroup. Before each
 * redraw the caller must empty both containers and reset iteam and checkAnanswer, because the
 * builders append views and read those fields.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.constraint.Group
import android.support.design.widget.BottomNavigationView
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.IteamListBean
import com.sellenex.yikao.bean.SaveTopicBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.FreeAnswerPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.FreeAnswerView
import java.io.Serializable

/**
 * 自由模式
 */
class FreeAnswerActivity : BaseActivity<FreeAnswerPresenter>(), FreeAnswerView {
    /**
     * Zero-based index into the paper list and into mDataList; every render and grading step reads
     * it.
     */
    private var currentIteam: Int? = 0//当前题
    private var ivBack: ImageView? = null
    private var tvCurrents: TextView? = null
    private var tvAll: TextView? = null
    private var tvType: TextView? = null
    /**
     * Set to true or false by the mark toggle in setIteam.
     */
    private var results: Boolean = false
    /**
     * Question count, null until the list has loaded; the next button compares against it.
     */
    private var sieet: Int? = 0
    private var bottomNavigationView: BottomNavigationView? = null
    private var freeAnswerPresenter: FreeAnswerPresenter? = null
    private var paperId: String? = null
    private var courseId: String? = null
    private var tvQuestion: TextView? = null
    private var tvResult: TextView? = null
    private var tvAnswerResults: TextView? = null//答案
    private var rgGroup: RadioGroup? = null
    private var tvContents: TextView? = null
    private var radioButton: RadioButton? = null
    /**
     * Shared params object, replaced for every option view that is built.
     */
    private var layoutParamss: ViewGroup.LayoutParams? = null
    private var tvSave: TextView? = null
    /**
     * One entry per paper question, in the same order, so currentIteam indexes both lists.
     */
    private var mDataList: ArrayList<SaveTopicBean>? = null
    private var iteamListBean: IteamListBean? = null
    private var groupFirst: Group? = null
    /**
     * One-based position of the radio button to pre-check when a single-choice question is
     * redrawn; 0 matches no button.
     */
    private var iteam: Int? = 0//单选初始化位置
    private var llGroup: LinearLayout? = null
    /**
     * Letters of the checked boxes on the current multi-choice question, without commas, for
     * example "AC".
     */
    private var checkAnanswer: String = ""
    /**
     * 我的选择
     */
    private var selectedPosition: Int? = 0

    /**
     * Presenter success callback: stores the paper, seeds the answer records, shows the current
     * question and only then enables the bottom navigation.
     */
    override fun CallSucessIteamListInfo(iteamListBeans: IteamListBean?) {
        //返回题目数量

        sieet = iteamListBeans?.paper?.size
        //记录题目的数据
        iteamListBeans?.let { it ->
            iteamListBean=it
            // Each record starts with "N" (unmarked), the question's correct answer, exam type and
            // pe_id, and empty strings in the other two slots.
            mDataList = ArrayList()
            run {
                var i = 0
                val len = it.paper.size
                while (i < len) {
                    val correct_answer = it.paper[i].correct_answer//正确答案
                    val exam_type = it.paper[i].exam_type
                    val pe_id = it.paper[i].pe_id
                    mDataList?.add(SaveTopicBean("N", correct_answer, "", exam_type, "", pe_id))
                    i++
                }
            }
            //初始化单选的位置
            iteam = 0
            // Draws the question at currentIteam, which is 0 on first load.
            setIteam(it)
            // Registered only after data arrives, so the bottom buttons do nothing before the
            // paper loads; the handler captures the loaded bean as it.
            bottomNavigationView?.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
                @SuppressLint("SetTextI18n")
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.action_card -> {
                            // Sends the answer records to the answer card with request code 101;
                            // onActivityResult expects result code 102 with a "position" extra to
                            // jump to.
                            intents = Intent(this@FreeAnswerActivity, CardActivity::class.java)
                            intents?.putExtra("paperid", paperId)
                            intents?.putExtra("courseid", courseId)
                            intents?.putExtra("gettype", "0")
                            intents?.putExtra("remtime", "")
                            intents?.putExtra("recdata", mDataList as Serializable?)
                            startActivityForResult(intents, 101)
                        }
                        R.id.action_last -> {
                            // Hides the explanation group whenever the question changes, so each
                            // question starts with its explanation closed.
                            groupFirst?.visibility = View.GONE
                            if (currentIteam == 0) {
                                ToastUtils.showShort("不好意思,已经是第一道题目了!")
                            } else {
                                // Steps back one question and restores the mark label from that
                                // question's bj flag.
                                currentIteam = currentIteam!! - 1
                                var biaoji = ""
                                biaoji = mDataList?.get(currentIteam!!)?.bj.toString()
                                if ("N" == biaoji) {
                                    tvSave?.text = "标记"
                                } else {
                                    tvSave?.text = "已标记"
                                }
                                // Both containers must be emptied first because addView and
                                // addChildView append, and moreResult casts every child of llGroup
                                // to CheckBox.
                                llGroup?.removeAllViews()
                                rgGroup?.removeAllViews()
                                //初始化单选的位置
                                iteam = 0
                                checkAnanswer = ""
                                setIteam(it)

                            }
                        }
                        R.id.action_next -> {
                            groupFirst?.visibility = View.GONE

                            // With 5 questions sieet is 5, so index 4 is the last one and next
                            // only shows a toast.
                            if (currentIteam == sieet?.minus(1)) {

                                ToastUtils.showShort("不好意思,已经是最后一道题目了!"
                                )
                            } else {
                                tvSave?.text = "标记"
                                // Steps forward one question; the label set just above is then
                                // replaced by the value from bj.
                                currentIteam = currentIteam!! + 1
                                var biaoji = ""
                                biaoji = mDataList?.get(currentIteam!!)?.bj.toString()
                                if ("N" == biaoji) {
                                    tvSave?.text = "标记"
                                } else {
                                    tvSave?.text = "已标记"
                                }
                                llGroup?.removeAllViews()
                                checkAnanswer = ""
                                rgGroup?.removeAllViews()
                                //初始化单选的位置
                                iteam = 0
                                setIteam(it)
                            }
                        }
                        // Toggles the explanation group that holds the correct answer and the
                        // analysis text.
                        R.id.action_parsing -> {
                            if (groupFirst != null && groupFirst!!.visibility == View.VISIBLE) {
                                groupFirst?.visibility = View.GONE
                            } else {
                                groupFirst?.visibility = View.VISIBLE
                            }
                        }
                    }
                    // Returning true lets the navigation view treat the tapped item as selected.
                    return true
                }
            })
        }

    }

    /**
     * 设置当前题目
     */
    @SuppressLint("SetTextI18n")
    fun setIteam(iteamListBeans: IteamListBean) {
        // Fills the header, question, answer and explanation for currentIteam, which must be a
        // valid index into paper.
        val paperBean = iteamListBeans.paper
        tvType?.text = paperBean[currentIteam!!].exam_type//当前题型
        // For index 2 of a 10-question paper this shows "3" and "/10".
        tvAll?.text = "/" + paperBean.size//全部题目题目
        tvCurrents?.text = "" + (currentIteam!! + 1)//当前题目
        tvQuestion?.text = paperBean[currentIteam!!].exam_title//题目
        tvContents?.text = paperBean[currentIteam!!].exam_explain//解析
        val correctAnswer = paperBean[currentIteam!!].correct_answer//正确答案
        tvAnswerResults?.text = correctAnswer
        //多选和综合
        if (iteamListBeans.paper?.get(currentIteam!!)?.exam_type == "多选" || iteamListBeans.paper?.get(currentIteam!!)?.exam_type == "综合") {
            // Multi-choice and composite questions use the checkbox path; every other exam_type
            // falls through to the radio path.
            moreResult(iteamListBeans)

        } else {
            singleResult(iteamListBeans, correctAnswer, paperBean)
        }


        //设置标记
        tvSave?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The click listener is replaced on every redraw but reads currentIteam at click
                // time, so it flips bj between "Y" and "N" for whichever question is showing.
                if ("Y" == mDataList?.get(currentIteam!!)?.bj) {
                    results = false
                    tvSave?.text = "标记"
                    mDataList?.get(currentIteam!!)?.bj = "N"
                } else {
                    results = true
                    tvSave?.text = "已标记"
                    mDataList?.get(currentIteam!!)?.bj = "Y"

                }
            }
        })
    }

    //单选题目的功能
    @SuppressLint("SetTextI18n")
    private fun singleResult(iteamListBeans: IteamListBean, correctAnswer: String, paperBean: List<IteamListBean.PaperBean>) {


        // Shows the radio group and hides the checkbox container for this question type.
        llGroup?.visibility = View.GONE
        rgGroup?.visibility = View.VISIBLE
        // Restores an earlier choice: letter A–H becomes iteam 1–8, and addView checks the button
        // whose i + 1 equals it. Empty or other values leave iteam at 0.
        val xzm = mDataList?.get(currentIteam!!)?.myanswer
        if (!TextUtils.isEmpty(xzm)) {
            when (xzm) {
                "A" -> {
                    iteam = 1
                }
                "B" -> {
                    iteam = 2
                }
                "C" -> {
                    iteam = 3
                }
                "D" -> {
                    iteam = 4
                }
                "E" -> {
                    iteam = 5
                }
                "F" -> {
                    iteam = 6
                }
                "G" -> {
                    iteam = 7
                }
                "H" -> {
                    iteam = 8
                }
            }
        }
        // The option buttons are built before the new listener is attached below.
        addView(rgGroup, paperBean[currentIteam!!].answer_options)

        rgGroup?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

                val correct_key = paperBean[currentIteam!!].correct_answer
                // Buttons are added in option order, so child index 0 is A, 1 is B, and so on.
                selectedPosition = group?.indexOfChild(group.findViewById(checkedId))
                // Right only when the correct letter matches the chosen position. With correct
                // "C", index 2 stores error "yes" and myanswer "C". Index 1 falls to the else
                // branch and stores "no" and "B".
                if ("A" == correct_key && selectedPosition == 0) {

                    tvResult?.text = "答对了  正确答案："
                    mDataList?.get(currentIteam!!)?.error = "yes"
                    mDataList?.get(currentIteam!!)?.myanswer = "A"
                } else if ("B" == correct_key && selectedPosition == 1) {


                    tvResult?.text = "答对了  正确答案："
                    mDataList?.get(currentIteam!!)?.error = "yes"
                    mDataList?.get(currentIteam!!)?.myanswer = "B"
                } else if ("C" == correct_key && selectedPosition == 2) {

                    tvResult?.text = "答对了  正确答案："
                    mDataList?.get(currentIteam!!)?.error = "yes"
                    mDataList?.get(currentIteam!!)?.myanswer = "C"
                } else if ("D" == correct_key && selectedPosition == 3) {


                    tvResult?.text = "答对了  正确答案："
                    mDataList?.get(currentIteam!!)?.error = "yes"
                    mDataList?.get(currentIteam!!)?.myanswer = "D"
                } else if ("E" == correct_key && selectedPosition == 4) {


                    tvResult?.text = "答对了  正确答案："
                    mDataList?.get(currentIteam!!)?.error = "yes"
                    mDataList?.get(currentIteam!!)?.myanswer = "E"
                } else if ("F" == correct_key && selectedPosition == 5) {


                    tvResult?.text = "答对了  正确答案："
                    mDataList?.get(currentIteam!!)?.error = "yes"
                    mDataList?.get(currentIteam!!)?.myanswer = "F"
                } else if ("G" == correct_key && selectedPosition == 6) {


                    tvResult?.text = "答对了  正确答案："
                    mDataList?.get(currentIteam!!)?.error = "yes"
                    mDataList?.get(currentIteam!!)?.myanswer = "G"
                } else if ("H" == correct_key && selectedPosition == 7) {


                    tvResult?.text = "答对了  正确答案："
                    mDataList?.get(currentIteam!!)?.error = "yes"
                    mDataList?.get(currentIteam!!)?.myanswer = "H"
                } else {
                    tvResult?.text = "答错了  正确答案："
                    mDataList?.get(currentIteam!!)?.error = "no"
                    // Positions outside 0–7, or null, map to null, and then the stored answer
                    // stays as it was.
                    val resAnswer = when (selectedPosition) {
                        0 -> "A"
                        1 -> "B"
                        2 -> "C"
                        3 -> "D"
                        4 -> "E"
                        5 -> "F"
                        6 -> "G"
                        7 -> "H"
                        else -> null
                    }
                    if (resAnswer != null) {
                        mDataList?.get(currentIteam!!)?.myanswer = resAnswer
                    }

                }

            }

        })
    }

    private fun moreResult(iteamListBeans: IteamListBean) {
        // Shows the checkbox container and hides the radio group for multi-choice and composite
        // questions.
        llGroup?.visibility = View.VISIBLE
        rgGroup?.visibility = View.GONE
        // Rebuilds the boxes, pre-checked from the saved answer string such as "A,C".
        addChildView(llGroup, iteamListBeans.paper?.get(currentIteam!!)?.answer_options, mDataList?.get(currentIteam!!)?.myanswer.toString())
        // Seeds the running letters from the saved answer, so "A,C" becomes "AC" and later toggles
        // continue from the restored state.
        checkAnanswer = (mDataList?.get(currentIteam!!)?.myanswer ?: "").replace(",", "")

        // The listeners are attached after addChildView has already checked the restored boxes, so
        // the restore does not append letters a second time. i.key is the option index.
        for (i in iteamListBeans.paper?.get(currentIteam!!)?.answer_options!!.indices.associateWith { Unit }) {
            (llGroup?.getChildAt(i.key) as (CheckBox)).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // Checking box i appends its letter and unchecking removes it. Checking A then
                    // C gives "AC"; then unchecking A gives "C".
                    when (i.key) {
                        0 -> {
                            if (isChecked == true) {
                                checkAnanswer += "A"
                            } else {
                                checkAnanswer = checkAnanswer.replace("A", "")
                            }
                        }
                        1 -> {
                            if (isChecked == true) {
                                checkAnanswer += "B"
                            } else {
                                checkAnanswer = checkAnanswer.replace("B", "")
                            }
                        }
                        2 -> {
                            if (isChecked == true) {
                                checkAnanswer += "C"
                            } else {
                                checkAnanswer = checkAnanswer.replace("C", "")
                            }
                        }
                        3 -> {
                            if (isChecked == true) {
                                checkAnanswer += "D"
                            } else {
                                checkAnanswer = checkAnanswer.replace("D", "")
                            }
                        }
                        4 -> {
                            if (isChecked == true) {
                                checkAnanswer += "E"
                            } else {
                                checkAnanswer = checkAnanswer.replace("E", "")
                            }
                        }
                        5 -> {
                            if (isChecked == true) {
                                checkAnanswer += "F"
                            } else {
                                checkAnanswer = checkAnanswer.replace("F", "")
                            }
                        }
                        6 -> {
                            if (isChecked == true) {
                                checkAnanswer += "G"
                            } else {
                                checkAnanswer = checkAnanswer.replace("G", "")
                            }
                        }
                        7 -> {
                            if (isChecked == true) {
                                checkAnanswer += "H"
                            } else {
                                checkAnanswer = checkAnanswer.replace("H", "")
                            }
                        }

                    }
                    // Regrades after every toggle. A correct answer of "A,C" is compared as "AC"
                    // against the running letters, in any order.
                    val correct_key = iteamListBeans.paper[currentIteam!!].correct_answer
                       if (checkAnswer(correct_key.replace(",",""),checkAnanswer.replace(",",""))) {
                           tvResult?.text = "答对了  正确答案："
                           mDataList?.get(currentIteam!!)?.error = "yes"
                       }else{
                           tvResult!!.text = "答错了  正确答案："
                           mDataList?.get(currentIteam!!)?.error = "no"
                       }
                    // Stores the answer sorted and comma-joined, so "CA" is saved as "A,C" and the
                    // next restore reads it back.
                    mDataList?.get(currentIteam!!)?.myanswer = chars(checkAnanswer)
                }

            })
        }

    }

    /**
     * Order-insensitive match: both strings need the same length and every correct letter must
     * appear in myanswer. "AC" vs "CA" is true; "AC" vs "A" fails on length; "AC" vs "AB" fails
     * because C is absent.
     */
    private fun checkAnswer(correct_key: String, myanswer: String): Boolean {
        if(correct_key.length==myanswer.length){
            for (it in correct_key.indices){
            if(!myanswer.contains(correct_key[it].toString())){
                return false
            }       }
        }else{
            return false
        }
        return true
    }


    /**
     * Builds one radio button per option and checks the one whose one-based position equals iteam.
     */
    private fun addView(rgGroup: RadioGroup?, answer_options: List<IteamListBean.PaperBean.AnswerOptionsBean>) {
        for (i in answer_options.indices) {
            if (rgGroup != null) {
                radioButton = RadioButton(this@FreeAnswerActivity)
                setRaidBtnAttribute(radioButton!!, answer_options, i)
                rgGroup.addView(radioButton)
                if (iteam?.toInt() == i + 1) {
                    radioButton?.isChecked = true
                }
            }
        }
    }

    /**
     * Full width (-1) and content height (-2). The button indicator is made transparent and
     * R.drawable.radio is drawn on the right instead. setBounds is needed because
     * setCompoundDrawables uses the drawable's bounds as they are. Index 0 shows field a with
     * prefix "A. ", and so on up to index 7; later indices get no text.
     */
    @SuppressLint("SetTextI18n")
    private fun setRaidBtnAttribute(radioButton: RadioButton, answer_options: List<IteamListBean.PaperBean.AnswerOptionsBean>, i: Int) {
        radioButton.setPadding(0, 16, 0, 16)
        layoutParamss = ViewGroup.LayoutParams(-1, -2)
        radioButton.layoutParams = layoutParamss
        val drawable = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.radio)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        radioButton.setCompoundDrawables(null, null, drawable, null)
        radioButton.setButtonDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), android.R.color.transparent))
        radioButton.background = ContextCompat.getDrawable(MyApplication.getInstance(), android.R.color.transparent)
        when (i) {
            0 -> radioButton.text = "A. " + answer_options[i].a
            1 -> radioButton.text = "B. " + answer_options[i].b
            2 -> radioButton.text = "C. " + answer_options[i].c
            3 -> radioButton.text = "D. " + answer_options[i].d
            4 -> radioButton.text = "E. " + answer_options[i].e
            5 -> radioButton.text = "F. " + answer_options[i].f
            6 -> radioButton.text = "G. " + answer_options[i].g
            7 -> radioButton.text = "H. " + answer_options[i].h
        }
    }

    /**
     * Load failure is ignored here, so the screen stays empty and navigation stays unregistered.
     */
    override fun CallFaillIteamListInfo(throwable: Throwable?) {


    }

    override fun getLayout(): Int {
        return R.layout.activitiy_answer
    }

    /**
     * Keeps the presenter in a field; inintData calls it with ?., so no request is sent while the
     * field is null.
     */
    override fun createPresenter() {
        freeAnswerPresenter = FreeAnswerPresenter(this)
    }

    /**
     * The back arrow simply closes the screen.
     */
    override fun inintListener() {
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Reads "paperIds" and "courseIds" from the starting intent, plus meid and token from
     * SharedPreferences, then requests the question list with type "0".
     */
    override fun inintData() {
        intents = intent
        paperId = intents?.getStringExtra("paperIds")
        courseId = intents?.getStringExtra("courseIds")
        val sp = SPUtils.getInstance()
        val meid = sp.getString("meid")
        val token = sp.getString("token")
        freeAnswerPresenter?.getIteamList("0", paperId, courseId, meid, token)
    }

    /**
     * Holds the incoming intent in inintData and is later reused for the outgoing intent to the
     * answer card.
     */
    var intents: Intent? = null

    /**
     * 回调数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 101 with result 102 triggers a jump; a missing "position" extra means the
        // first question. iteamListBean is set by then, because the card can only be opened after
        // the list has loaded.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == 102) {

            currentIteam = data?.getIntExtra("position", 0)
            rgGroup?.removeAllViews()
            llGroup?.removeAllViews()
            checkAnanswer = ""
            //初始化单选的位置
            iteam = 0
            setIteam(iteamListBean!!)
        }
    }

    /**
     * Restores the right/wrong label from the stored error value ("yes" or "no"); an empty value
     * leaves the label as it is. Then box i is checked when the saved answer contains letter i,
     * for example "A,C" checks boxes 0 and 2.
     */
    private fun addChildView(llGroup: LinearLayout?, answerOptions: MutableList<IteamListBean.PaperBean.AnswerOptionsBean>?, resultAnswer: String) {
        llGroup?.let {
            val results = mDataList?.get(currentIteam!!)?.error
            if (!TextUtils.isEmpty(results)) {
                if ("yes" == results) {
                    tvResult!!.text = "答对了  正确答案："
                } else if ("no" == results) {
                    tvResult!!.text = "答错了  正确答案："

                }

            }
            for (i in answerOptions?.indices!!) {
                val cbs = CheckBox(this)
                if (!TextUtils.isEmpty(resultAnswer)) {
                    if (i == 0 && resultAnswer.contains("A")) {
                        cbs.isChecked = true
                    } else if (i == 1 && resultAnswer.contains("B")) {
                        cbs.isChecked = true
                    } else if (i == 2 && resultAnswer.contains("C")) {
                        cbs.isChecked = true
                    } else if (i == 3 && resultAnswer.contains("D")) {
                        cbs.isChecked = true
                    } else if (i == 4 && resultAnswer.contains("E")) {
                        cbs.isChecked = true
                    } else if (i == 5 && resultAnswer.contains("F")) {
                        cbs.isChecked = true
                    } else if (i == 6 && resultAnswer.contains("G")) {
                        cbs.isChecked = true
                    } else if (i == 7 && resultAnswer.contains("H")) {
                        cbs.isChecked = true
                    }

                }
                setCheckBoxAttribute(cbs, answerOptions, i)
                llGroup.addView(cbs)
            }
        }

    }

    /**
     * Styled the same way as the radio options, except that the hidden indicator is a transparent
     * ColorDrawable.
     */
    private fun setCheckBoxAttribute(cbs: CheckBox, answerOptions: MutableList<IteamListBean.PaperBean.AnswerOptionsBean>, i: Int) {
        cbs.setPadding(0, 16, 0, 16)
        layoutParamss = ViewGroup.LayoutParams(-1, -2)
        cbs.layoutParams = layoutParamss
        var drawable = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.radio)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        cbs.setCompoundDrawables(null, null, drawable, null)
        cbs.setButtonDrawable(ColorDrawable(Color.TRANSPARENT))
        cbs.background = ContextCompat.getDrawable(MyApplication.getInstance(), android.R.color.transparent)
        when (i) {
            0 -> cbs.text = "A. " + answerOptions[i].a
            1 -> cbs.text = "B. " + answerOptions[i].b
            2 -> cbs.text = "C. " + answerOptions[i].c
            3 -> cbs.text = "D. " + answerOptions[i].d
            4 -> cbs.text = "E. " + answerOptions[i].e
            5 -> cbs.text = "F. " + answerOptions[i].f
            6 -> cbs.text = "G. " + answerOptions[i].g
            7 -> cbs.text = "H. " + answerOptions[i].h
        }
    }

    /**
     * Binds the layout's views; a null icon tint list lets the navigation icons keep their own
     * colours.
     */
    override fun inintView() {
        bottomNavigationView = findViewById(R.id.bnv_answer_bottom)
        bottomNavigationView?.itemIconTintList = null
        groupFirst = findViewById(R.id.group_first)
        ivBack = findViewById(R.id.iv_answer_left)
        tvCurrents = findViewById(R.id.tv_answer_current)
        tvAll = findViewById(R.id.tv_answer_all)
        tvType = findViewById(R.id.tv_answer_type)
        tvQuestion = findViewById(R.id.tv_answer_question)
        tvResult = findViewById(R.id.tv_answer_result)
        tvAnswerResults = findViewById(R.id.tv_answer_results)
        tvContents = findViewById(R.id.view_answer_result_content)
        rgGroup = findViewById(R.id.rg_group)
        tvSave = findViewById(R.id.aciv_answer_sms)
        llGroup = findViewById(R.id.ll_group)
    }


    /**
     * View failure callback; nothing is done with the message.
     */
    override fun onFail(message: String?) {
    }

    /**
     * 字符排序
     */
    private fun chars(inputs: String): String{
        // Sorts answer letters alphabetically, ignoring case, and rejoins them with commas. For
        // "C,A", commas are stripped to "CA". The first pass collects 'A' at c = 0 and 'C' at c =
        // 2, giving "AC". The second pass writes these back into the letter slots. The join gives
        // "A,C".
        val inputStr = inputs.replace(",", "")
        val length = inputStr.length
        val input = inputStr.toCharArray()
        val result_ = CharArray(length)
        var tmp = 0
        // Scans the input once per alphabet position, so letters come out in order A–Z and equal
        // letters keep their input order.
        for (c in 0..25) {
            for (i in 0 until length) {
                if (input[i] - 'a' == c || input[i] - 'A' == c) {
                    result_[tmp++] = input[i]
                }
            }
        }
        tmp = 0
        // Puts the sorted letters back only into positions that held letters.
        for (i in 0 until length) {
            if ('a' <= input[i] && 'z' >= input[i] || 'A' <= input[i] && 'Z' >= input[i]) {
                input[i] = result_[tmp++]
            }
        }
        // Adds a comma after every character except the last; a one-letter answer like "B" stays
        // "B", and an empty input gives "".
        val buf = StringBuilder()
        for (i in input.indices) {
            val s = input[i]
            if (input.size == 1) {
                buf.append(s)
            } else if (i == input.size - 1) {
                buf.append(s)
            } else if (!",".equals(s)) {
                buf.append(s)
                buf.append(",")
            }
        }
        val answer = buf.toString()
        buf.delete(0, buf.length)
        return answer
    }



}
