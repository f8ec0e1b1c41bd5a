/*
 * Runs a timed answering session over a paper of questions that AnswerPresenter loads. inintData
 * reads the paper, course, type and remaining time from the launching Intent and asks the
 * presenter for the questions. CallSucessIteamListInfo then builds mDataList with one
 * SaveTopicBean per question, starts a one-second Handler countdown and wires the bottom
 * navigation. setIteam draws the question at currentIteam either as HTML in WebViews or as plain
 * text with RadioButtons or CheckBoxes, and the option listeners write the chosen letters and a
 * yes/no verdict into the matching mDataList entry. The back key or back icon passes mDataList and
 * the remaining seconds to saveexam, and its callbacks close the screen.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.support.constraint.Group
import android.support.design.widget.BottomNavigationView
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.DatikaBean
import com.sellenex.yikao.bean.IteamListBean
import com.sellenex.yikao.bean.SaveTopicBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.AnswerPresenter
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.AnswerView

/**
 * Navigation state lives in fields, so currentIteam must be a valid index into both
 * iteamListBean.paper and mDataList before setIteam or any option listener runs.
 */
class AnswerActivity : BaseActivity<MainPresenter>(), AnswerView {


    private var bottomNavigationView: BottomNavigationView? = null
    var groupFirst: Group? = null
    var ivBack: ImageView? = null
    /**
     * Holds the launching Intent in inintData, then is reassigned to the CardActivity Intent each
     * time the card item is tapped.
     */
    var intents: Intent? = null
    var paperIds: String? = null
    var courseIds: String? = null
    private var types: String? = null
    /**
     * Remaining time as text from the Intent. startTime parses it into reTimes, which the handler
     * lowers by one per 1000 ms tick.
     */
    private var retime: String? = null
    private var tvAll: TextView? = null
    private var tvType: TextView? = null
    private var tvQuestion: TextView? = null
    private var tvResult: TextView? = null
    private var tvContents: TextView? = null
    private var tvCurrents: TextView? = null
    private var rgGroup: RadioGroup? = null
    /**
     * Number of questions in the paper, so the last valid index is sieet - 1. For example, 20
     * questions give indices 0 to 19.
     */
    private var sieet: Int? =0
    /**
     * Zero-based index of the shown question, shared by paper and mDataList. It is changed only by
     * the last/next handlers and by the answer-card result.
     */
    private var currentIteam: Int? =0
    /**
     * One-based position of the stored single-choice answer (A = 1 ... H = 8), where 0 means none.
     * It is reset to 0 before each setIteam, so the previous question's choice is not checked
     * again.
     */
    private var item: Int? =0
    /**
     * Zero-based index of the checked RadioButton inside rgGroup: 0 stands for A, 1 for B, and so
     * on.
     */
    var selectedPosition: Int? =0
    private var answerPresenter: AnswerPresenter? = null
    var radioButton: RadioButton? = null
    private var tvSave: TextView? = null
    private var textView: TextView? = null
    private var iteamListBean: IteamListBean? = null
    private var putongAnswer: Group? = null
    private var webAnswer: WebView? = null
    private var groupWebAnswer: Group? = null
    private var groupWebResult: Group? = null
    private var webResult: WebView? = null
    /**
     * True while the shown question is HTML. It decides whether the parsing button toggles the web
     * explanation group or groupFirst.
     */
    private var resultBoolean : Boolean?=false
    private var mDataList: ArrayList<SaveTopicBean>? = null
    private var llGroup : LinearLayout?=null
    /**
     * Save returned result data. This screen and QuestionBankActivity are closed, then
     * ResultActivity is opened with the type and the data2 list.
     */
    override fun CallBackSimulationRecordAnswerData(bean: DatikaBean?) {
        finish()
        ActivityUtils.finishActivity(QuestionBankActivity::class.java)
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra("type",types)
        intent.putExtra("data", bean?.data2 as ArrayList<DatikaBean.Data2Bean>)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
    /**
     * Save succeeded without result data, so this screen and QuestionBankActivity are closed and
     * no result screen is shown.
     */
    override fun CallBackSimulationRecordAnswerisnullData(result: String?) {
        finish()
        LogUtils.e("返回数据成功")
        ActivityUtils.finishActivity(QuestionBankActivity::class.java)
    }
    /**
     * Entry point once the question list arrives. A null response, a null paper or an empty paper
     * each show a toast and finish. Otherwise mDataList is built before the first setIteam,
     * because setIteam and its helpers index mDataList by currentIteam.
     */
    @RequiresApi(21)
    override fun CallSucessIteamListInfo(iteamListBeans: IteamListBean?) {
        if (iteamListBeans != null) {
            if (iteamListBeans.paper!=null){
                if (iteamListBeans.paper!=null&&iteamListBeans.paper.size>0){
                    sieet = iteamListBeans.paper?.size
                    // The countdown starts only here, so it never runs when no questions come
                    // back.
                    startTime()
                    iteamListBean = iteamListBeans
                    // mDataList holds one entry per question, at the same index as paper. Every
                    // entry starts with the question's stored mark (is_bj), an empty answer and
                    // verdict, and carries the correct answer, type and question id.
                    mDataList = ArrayList()
                    for (i in 0 until iteamListBeans.paper.size) {
                        mDataList?.add(SaveTopicBean(iteamListBeans.paper[i].is_bj, iteamListBeans.paper[i].correct_answer, "", iteamListBeans.paper[i].exam_type, "", iteamListBeans.paper[i].pe_id))
                    }
                    item=0
                    // The label of the first question follows its mark, as the last/next handlers do
                    if ("Y" == mDataList?.get(currentIteam as Int)?.bj){
                        tvSave?.setText("已标记")
                    }
                    setIteam(iteamListBeans)
                    // The navigation listener is registered only after a successful load. It
                    // captures this response, so every redraw uses the same paper.
                    bottomNavigationView?.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
                        override fun onNavigationItemSelected(it: MenuItem): Boolean {
                            when (it.getItemId()) {
                                R.id.action_last -> {
                                    //上一题
                                    groupFirst?.visibility = View.GONE
                                    // On the first question the index stays put and a toast shows.
                                    // Otherwise it steps back one, relabels the mark button from
                                    // that entry's bj and redraws.
                                    if (currentIteam==0){
                                        ToastUtils.showShort("不好意思,已经是第一道题目了!")
                                    }else{
                                        currentIteam=(currentIteam as Int)-1
                                        if ("N" == mDataList?.get(currentIteam as Int)?.bj){
                                            tvSave?.setText("标记")
                                        }else{
                                            tvSave?.setText("已标记")
                                        }
                                        // addView and addChildView append buttons, so both
                                        // containers must be emptied first or the old options
                                        // would stay under the new ones. checkAnanswer is cleared
                                        // so multi-choice letters don't carry over.
                                        llGroup?.removeAllViews()
                                        rgGroup?.removeAllViews()
                                        item=0
                                        checkAnanswer = ""
                                        setIteam(iteamListBeans)
                                    }

                                }
                                R.id.action_card -> {
                                    // Passes mDataList and the current reTimes to the answer card
                                    // with request code 101. onActivityResult reacts only when the
                                    // card answers with result code 102.
                                    intents = Intent(this@AnswerActivity, CardActivity::class.java)
                                    intents?.putExtra("paperid",paperIds)
                                    intents?.putExtra("courseid",courseIds)
                                    intents?.putExtra("gettype",types)
                                    intents?.putExtra("reTime",reTimes)
                                    intents?.putExtra("recdata",mDataList)
                                    startActivityForResult(intents,101)
                                }
                                R.id.action_next -> {
                                    //下一题
                                    groupFirst?.visibility = View.GONE
                                    // With sieet = 20, tapping next at currentIteam 19 shows the
                                    // toast and returns without moving.
                                    if (currentIteam==sieet?.minus(1)){
                                        ToastUtils.showShort("不好意思,已经是最后一道题目了!")
                                        return true
                                    }
                                    // This label is overwritten just below once the next entry's
                                    // bj is read.
                                    tvSave?.setText("标记")
                                    currentIteam=(currentIteam as Int)+1
                                    if ("N" == mDataList?.get(currentIteam as Int)?.bj){
                                        tvSave?.setText("标记")
                                    }else{
                                        tvSave?.setText("已标记")
                                    }
                                    llGroup?.removeAllViews()
                                    rgGroup?.removeAllViews()
                                    checkAnanswer = ""
                                    item=0
                                    setIteam(iteamListBeans)
    
                                }
                                R.id.action_parsing -> {
                                    //解析
                                    if (resultBoolean==true){
                                        if (groupWebResult?.visibility==View.VISIBLE){
                                            groupWebResult?.visibility=View.GONE
                                        }else{
                                            groupWebResult?.visibility=View.VISIBLE
                                        }
                                    }else if (resultBoolean==false){
                                        if (groupFirst?.visibility==View.VISIBLE){
                                            groupFirst?.visibility=View.GONE
                                        }else{
                                            groupFirst?.visibility=View.VISIBLE
                                        }
                                    }


                                }
                                else -> {
                                }
                            }
                            // Returning true for every item lets the tapped item show as selected.
                            return true
                        }
                    })
                }else{
                    ToastUtils.showShort("没有返回试题!")
                    finish()
                }
            }else{
                ToastUtils.showShort("没有返回试题!")
                finish()
            }
        }else{
            ToastUtils.showShort("没有返回试题!")
            finish()
        }
    }

    /**
     * A failed load is ignored: no toast, no finish, and the countdown never starts because
     * startTime runs only on success.
     */
    override fun CallFaillIteamListInfo(e: Throwable?) {
    
    }

    /**
     * Removes pending what = 0 messages so the countdown stops posting once the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        isDoing = false
        handler.removeMessages(0)
    }

    /**
     * Pauses the decrement while the screen is not visible. Ticks keep arriving each second but
     * leave reTimes unchanged.
     */
    override fun onStop() {
        super.onStop()
        isDoing = false

    }

    /**
     * Same pause as onStop. Whichever of the two runs first already stops the counting.
     */
    override fun onPause() {
        super.onPause()
        isDoing = false
    }

    /**
     * Counting resumes only while the screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        isDoing = true
    }
    /**
     * 倒计时
     */
    var reTimes : Int ?=null
    var msg : Message?=null
    var msgs : Message?=null
    /**
     * Null until the first onResume. The handler decrements only when this is exactly true.
     */
    var isDoing : Boolean ?=null
    /**
     * Parses retime into reTimes and sends the first what = 0 message at once. Each later tick is
     * scheduled by the handler itself.
     */
    private fun startTime() {
        reTimes = retime?.toInt()
        msg = Message.obtain()
        msg?.what = 0
        handler.sendMessage(msg)
    }
    /**
     * Each what = 0 message lowers reTimes by one if the screen is visible, then schedules the
     * next one 1000 ms later while reTimes is still above 0. With reTimes = 3 in the foreground,
     * ticks at 0 s, 1 s and 2 s give 2, 1, 0, and then posting stops.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg != null && msg.what == 0) {
                if (isDoing==true){
                    reTimes=reTimes!!-1
                }
                // Reaching 0 ends the chain. Nothing else happens here when time runs out; the
                // value is only reported to the card and to saveexam.
                if (reTimes!!>0){
                    msgs=Message.obtain()
                    msgs?.what=0
                    LogUtils.e("倒计时 $reTimes")
                    sendMessageDelayed(msgs, 1000)
                }
            }
        }
    }

    /**
     * Returning from the answer card with result 102 jumps to the chosen position. A missing extra
     * falls back to 0, the first question. The containers are then cleared and the question
     * redrawn as in the last/next handlers.
     */
    @RequiresApi(21)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == 102) { //从答题卡中返回
            currentIteam = data?.getIntExtra("position", 0)
            if ("N" == mDataList?.get(currentIteam as Int)?.bj){
                tvSave?.setText("标记")
            }else{
                tvSave?.setText("已标记")
            }
            rgGroup?.removeAllViews()
            llGroup?.removeAllViews()
            item=0
            checkAnanswer = ""
            setIteam(iteamListBean as IteamListBean)
        }
    }

    /**
     * Draws the question at currentIteam. A title containing "<p>" goes to the two WebViews;
     * otherwise plain text is shown, and the exam_type values 多选 and 综合 go to moreResult while
     * every other type goes to singleResult. Both branches hide the explanation groups. The caller
     * must clear rgGroup and llGroup beforehand.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(21)
    fun setIteam(iteamListBeans: IteamListBean) {

        iteamListBeans.paper.run {
            tvType?.text = this[currentIteam as Int].exam_type
            // For example, currentIteam 4 in a 20-question paper shows "5" and "/20".
            tvAll?.text = "/" + this.size
            tvCurrents?.text = "" + ((currentIteam as Int) + 1)
            var titles = this[currentIteam as Int].exam_title
            // For HTML questions no option views are built here, so mDataList gets no answer or
            // verdict from this screen for them.
            if (titles.contains("<p>")) {
                resultBoolean=true
                putongAnswer?.visibility=View.GONE
                groupWebAnswer?.visibility=View.VISIBLE
                groupWebResult?.visibility=View.GONE
                groupFirst?.visibility=View.GONE
                // The title and explanation are loaded as HTML with a base URL, so relative links
                // and images resolve against that host.
                webAnswer?.loadDataWithBaseURL("http://www.exam-site.example", titles, "text/html", "utf-8", null)
                webResult?.loadDataWithBaseURL("http://www.exam-site.example",  this[currentIteam as Int].exam_explain, "text/html", "utf-8", null)
            } else {
                resultBoolean=false
                putongAnswer?.visibility=View.VISIBLE
                groupWebAnswer?.visibility=View.GONE
                groupWebResult?.visibility=View.GONE
                groupFirst?.visibility=View.GONE
                tvQuestion?.text = this[currentIteam as Int].exam_title
                tvContents?.text = this[currentIteam as Int].exam_explain
                // The correct answer text goes into textView, next to the explanation.
                val results = this[currentIteam as Int].correct_answer
                textView?.text = results
                if (iteamListBeans.paper[currentIteam as Int].exam_type != "多选") {
                    if (iteamListBeans.paper[currentIteam as Int].exam_type != "综合") {
                        singleResult(iteamListBeans, results, this)
                    } else {
                        moreResult(iteamListBeans)
                    }
                } else {
                    moreResult(iteamListBeans)
                }
            }
                // Set again on each redraw, but it reads currentIteam at click time. It flips the
                // entry's bj between "Y" and "N", and that bj then travels with mDataList to the
                // card and to saveexam. ISSAVE mirrors the last toggle.
                tvSave?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        if ("Y" == mDataList?.get(currentIteam as Int)?.bj){
                            ISSAVE = false
                            tvSave?.setText("标记")
                            mDataList?.get(currentIteam as Int)?.setBj("N")
                        }else{
                            ISSAVE = true
                            tvSave?.setText("已标记")
                            mDataList?.get(currentIteam as Int)?.setBj("Y")
                        }
                    }
                })
        }
    }


    /**
     * Letters picked for the current multi-choice question, in click order (for example "CA").
     * moreResult seeds it from the stored answer, and every navigation clears it.
     */
    private var checkAnanswer = ""
    var ISSAVE : Boolean?=false
    /**
     * Maps the stored letter to item so addView can check it again. It builds RadioButtons only
     * when there are more than one option and installs the listener that records the choice. With
     * null or a single option the result text is blanked and no buttons appear.
     */
    @RequiresApi(21)
    private fun singleResult(iteamListBeans: IteamListBean, result: String?, paperBean: List<IteamListBean.PaperBean>) {
        var result = result
        llGroup?.setVisibility(View.GONE)
        rgGroup?.setVisibility(View.VISIBLE)
        // For example, a stored "C" sets item 3, and addView then checks the third button (index
        // 2).
        if (!TextUtils.isEmpty(mDataList?.get(currentIteam as Int)?.myanswer)) {
            if ("A" == mDataList?.get(currentIteam as Int)?.myanswer.toString()) {
                item=1
            } else if ("B" == mDataList?.get(currentIteam as Int)?.myanswer.toString()) {
                item=2
            } else if ("C" == mDataList?.get(currentIteam as Int)?.myanswer.toString()) {
                item=3
            } else if ("D" == mDataList?.get(currentIteam as Int)?.myanswer.toString()) {
                item=4
            } else if ("E" == mDataList?.get(currentIteam as Int)?.myanswer.toString()) {
                item=5
            } else if ("F" == mDataList?.get(currentIteam as Int)?.myanswer.toString()) {
                item=6
            } else if ("G" == mDataList?.get(currentIteam as Int)?.myanswer.toString()) {
                item=7
            } else if ("H" == mDataList?.get(currentIteam as Int)?.myanswer.toString()) {
                item=8
            }
        }
        if (iteamListBeans.paper[currentIteam as Int].answer_options != null&& iteamListBeans.paper[currentIteam as Int].answer_options.size>1) {
            tvResult?.text = "答错了" + "  正确答案：" + ""
            addView(rgGroup, iteamListBeans.paper[currentIteam as Int].answer_options)
            rgGroup?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    // The correct answer is read again when the choice is made, from the list
                    // passed in, so it always matches the current question.
                    result=paperBean[currentIteam as Int].correct_answer
                    selectedPosition = group?.indexOfChild(group.findViewById(checkedId))
                    // Each block pairs a letter with its button index. When the correct letter
                    // matches the picked index, the verdict becomes "yes", the letter is stored
                    // and the method returns. For example, correct "B" with index 1 picked gives
                    // "yes" and "B".
                    if ("A" == result) {
                        if (selectedPosition != null && selectedPosition!! == 0) {
                            tvResult?.setText("答对了" + "  正确答案：" + "")
                            mDataList?.get(currentIteam as Int)?.setError("yes")
                            mDataList?.get(currentIteam as Int)?.myanswer = "A"
                            return
                        }
                    }
                    if ("B" == result) {
                        if (selectedPosition != null && selectedPosition!! == 1) {
                            tvResult?.setText("答对了" + "  正确答案：" + "")
                            mDataList?.get(currentIteam as Int)?.setError("yes")
                            mDataList?.get(currentIteam as Int)?.myanswer = "B"
                            return
                        }
                    }
                    if ("C" == result) {
                        if (selectedPosition != null && selectedPosition!! == 2) {
                            tvResult?.setText("答对了" + "  正确答案：" + "")
                            mDataList?.get(currentIteam as Int)?.setError("yes")
                            mDataList?.get(currentIteam as Int)?.myanswer = "C"
                            return
                        }
                    }
                    if ("D" == result) {
                        if (selectedPosition != null && selectedPosition!! == 3) {
                            tvResult?.setText("答对了" + "  正确答案：" + "")
                            mDataList?.get(currentIteam as Int)?.setError("yes")
                            mDataList?.get(currentIteam as Int)?.myanswer = "D"
                            return
                        }
                    }
                    if ("E" == result) {
                        if (selectedPosition != null && selectedPosition!! == 4) {
                            tvResult?.setText("答对了" + "  正确答案：" + "")
                            mDataList?.get(currentIteam as Int)?.setError("yes")
                            mDataList?.get(currentIteam as Int)?.myanswer = "E"
                            return
                        }
                    }
                    if ("F" == result) {
                        if (selectedPosition != null && selectedPosition!! == 5) {
                            tvResult?.setText("答对了" + "  正确答案：" + "")
                            mDataList?.get(currentIteam as Int)?.setError("yes")
                            mDataList?.get(currentIteam as Int)?.myanswer = "F"
                            return
                        }
                    }
                    if ("G" == result) {
                        if (selectedPosition != null && selectedPosition!! == 6) {
                            tvResult?.setText("答对了" + "  正确答案：" + "")
                            mDataList?.get(currentIteam as Int)?.setError("yes")
                            mDataList?.get(currentIteam as Int)?.myanswer = "G"
                            return
                        }
                    }
                    if ("H" == result) {
                        if (selectedPosition != null && selectedPosition!! == 7) {
                            tvResult?.setText("答对了" + "  正确答案：" + "")
                            mDataList?.get(currentIteam as Int)?.setError("yes")
                            mDataList?.get(currentIteam as Int)?.myanswer = "H"
                            return
                        }
                    }
                    // Reached only when no block matched, so the answer is wrong. The picked
                    // letter is still stored, so the choice is redrawn later. For example, correct
                    // "B" with index 3 picked gives "no" and "D".
                    tvResult?.setText("答错了" + "  正确答案：" + "")
                    mDataList?.get(currentIteam as Int)?.setError("no")
                    if (selectedPosition == 0) {
                        mDataList?.get(currentIteam as Int)?.myanswer = "A"
                    } else if (selectedPosition == 1) {
                        mDataList?.get(currentIteam as Int)?.myanswer = "B"
                    } else if (selectedPosition == 2) {
                        mDataList?.get(currentIteam as Int)?.myanswer = "C"
                    } else if (selectedPosition == 3) {
                        mDataList?.get(currentIteam as Int)?.myanswer = "D"
                    } else if (selectedPosition == 4) {
                        mDataList?.get(currentIteam as Int)?.myanswer = "E"
                    } else if (selectedPosition == 5) {
                        mDataList?.get(currentIteam as Int)?.myanswer = "F"
                    } else if (selectedPosition == 6) {
                        mDataList?.get(currentIteam as Int)?.myanswer = "G"
                    } else if (selectedPosition == 7) {
                        mDataList?.get(currentIteam as Int)?.myanswer = "H"
                    }
                }
            })
        } else {
            tvResult?.setText("")
        }
    }
    /**
     * Multi-choice path, also used for 综合. It seeds checkAnanswer from the stored answer, builds
     * pre-checked CheckBoxes through addChildView, and then attaches one listener per box that
     * rebuilds the letters, the verdict and the stored answer on every toggle.
     */
    @RequiresApi(21)
    private fun moreResult(iteamListBeans: IteamListBean) {
        llGroup?.setVisibility(View.VISIBLE)
        rgGroup?.setVisibility(View.GONE)
        if (!TextUtils.isEmpty(mDataList?.get(currentIteam as Int)?.myanswer)) {
            // A stored answer has chars' form, such as "A,C". The commas stay in checkAnanswer and
            // are removed before comparing.
            checkAnanswer = mDataList?.get(currentIteam as Int)?.myanswer as String
        }
        if (iteamListBeans.paper[currentIteam as Int].answer_options != null && iteamListBeans.paper[currentIteam as Int].answer_options.size>1) {
            tvResult?.text = "答错了" + "  正确答案：" + ""
            // The boxes are checked inside addChildView before the listeners below are attached,
            // so restoring a saved answer does not append its letters a second time.
            addChildView(llGroup, iteamListBeans.paper[currentIteam as Int].answer_options,mDataList?.get(currentIteam as Int)?.myanswer.toString())
            for (index: Int in iteamListBeans.paper[currentIteam as Int].answer_options.indices) {
                (llGroup?.getChildAt(index) as CheckBox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        if (index == 0) {
                            if (isChecked) {
                                checkAnanswer = checkAnanswer + "A"
                            } else {
                                checkAnanswer = checkAnanswer.replace("A", "")
                            }
                        } else if (index == 1) {
                            if (isChecked) {
                                checkAnanswer = checkAnanswer + "B"
                            } else {
                                checkAnanswer = checkAnanswer.replace("B", "")
                            }
                        } else if (index == 2) {
                            if (isChecked) {
                                checkAnanswer = checkAnanswer + "C"
                            } else {
                                checkAnanswer = checkAnanswer.replace("C", "")
                            }
                        } else if (index == 3) {
                            if (isChecked) {
                                checkAnanswer = checkAnanswer + "D"
                            } else {
                                checkAnanswer = checkAnanswer.replace("D", "")
                            }
                        } else if (index == 4) {
                            if (isChecked) {
                                checkAnanswer = checkAnanswer + "E"
                            } else {
                                checkAnanswer = checkAnanswer.replace("E", "")
                            }
                        } else if (index == 5) {
                            if (isChecked) {
                                checkAnanswer = checkAnanswer + "F"
                            } else {
                                checkAnanswer = checkAnanswer.replace("F", "")
                            }
                        } else if (index == 6) {
                            if (isChecked) {
                                checkAnanswer = checkAnanswer + "G"
                            } else {
                                checkAnanswer = checkAnanswer.replace("G", "")
                            }
                        } else if (index == 7) {
                            if (isChecked) {
                                checkAnanswer = checkAnanswer + "H"
                            } else {
                                checkAnanswer = checkAnanswer.replace("H", "")
                            }
                        }
                        // Both sides are compared without commas. For example, correct "A,C"
                        // becomes "AC", and picks "CA" have the same length and contain both A and
                        // C, so the verdict is "yes".
                        if (checkAnswer(iteamListBeans.paper[currentIteam as Int].correct_answer.replace(",", ""),
                                        checkAnanswer.replace(",", ""))) {
                            tvResult?.setText("答对了" + "  正确答案：" + "")
                            mDataList?.get(currentIteam as Int)?.setError("yes")
                        } else {
                            tvResult?.setText("答错了" + "  正确答案：" + "")
                            mDataList?.get(currentIteam as Int)?.setError("no")
                        }
                        // Stores the picks in sorted, comma-joined form, so "CA" is saved as
                        // "A,C".
                        val tempPrescriptions = chars(checkAnanswer)
                            mDataList?.get(currentIteam as Int)?.myanswer = tempPrescriptions
                    }
                })
            }
        } else {
            tvResult?.text = ""
        }
    }

    /**
     * Sorts the letters alphabetically and joins them with commas. For example, "CA" has its
     * commas stripped, the bucket pass puts 'A' then 'C' into cs, the letters are written back as
     * "AC", and the join gives "A,C". A single letter comes back unchanged, and an empty string
     * gives "".
     */
    private fun chars(string: String): String {
        //正确的字符串
        var yourSequence = ""
        //先把待处理的字符转换成char数组
        val replace: String = string.replace(",", "")
        val modeLength = replace.length
        val yourchar = replace.toCharArray()
        val cs = CharArray(modeLength)
        //声明两个指针,一个指向待处理好的数据,一个遍历
        var yourIndex=0
        var j=0
        // Counting pass over the 26 letters: the upper and lower case of one letter share a bucket
        // and keep their input order. Characters outside a–z and A–Z are not copied into cs.
        for (i in 0..25) {
            for (z in 0 until modeLength) {
                if (yourchar[z] - 'a' == i || yourchar[z] - 'A' == i) {
                    cs[j++] = yourchar[z]
                }
            }
        }
        // Letters are replaced by the sorted ones in order, while other characters keep their
        // positions.
        for (i in 0 until modeLength) {
            if (yourchar[i]in 'a'..'z' || yourchar[i]in 'A'..'Z') {
                yourchar[i] = cs[yourIndex++]
            }
        }
        //把答案转换成字符串
        val bf = StringBuilder()
        for (i in yourchar.indices) {
            //当长度只有一个的时候,就直接输出即可(确保长度为1时不会数组越界)
            if (yourchar.size == 1) {
                bf.append(yourchar[i])
                //当最后i移动到长度list.length-1时,确保取到了排序后的最后一个元素
            } else if (i == yourchar.size - 1) {
                bf.append(yourchar[i])
                yourSequence = bf.toString()
                //i只有不是Se分割符的时候才输出
            } else if (!("," == yourchar[i].toString() + "")) {
                bf.append(yourchar[i])
                bf.append(",")
            }
        }
        // The value is taken here after the loop, so the assignment inside the loop has no effect
        // on the result.
        yourSequence = bf.toString()
        bf.delete(0, bf.length)
        return yourSequence
    }
    /**
     * True when the lengths match and every character of the correct answer appears in the given
     * one, regardless of order. For example, "ABD" against "DBA" is true, "AB" against "AC" fails
     * on B, and two empty strings are true.
     */
    private fun checkAnswer(correctAnswer: String, yourAnswer: String): Boolean {
        if (correctAnswer.length != yourAnswer.length) {
            return false
        } else {
            val modeLength = correctAnswer.length
            for (eachXuan in 0 until modeLength) {
                val currentXuan = correctAnswer[eachXuan].toString()
                if (!yourAnswer.contains(currentXuan)) {
                    return false
                }
            }
        }
        return true
    }
    /**
     * Shows the stored verdict if there is one, then creates one CheckBox per option, checked when
     * the letter for its index appears in resultAnswer. Each box is styled and added in option
     * order, so child index equals option index, as the listener loop in moreResult relies on.
     */
    @TargetApi(21)
    @RequiresApi(21)
    private fun addChildView(llGroup: LinearLayout?, answer_options: List<IteamListBean.PaperBean.AnswerOptionsBean>, resultAnswer: String) {
        if (llGroup != null) {
            if (!TextUtils.isEmpty(mDataList?.get(currentIteam as Int)?.error)) {
                if ("yes" == mDataList?.get(currentIteam as Int)?.error) {
                    tvResult?.text = "答对了" + "  正确答案：" + ""
                } else {
                    tvResult?.text = "答错了" + "  正确答案：" + ""
                }
            }
            var cbs: CheckBox? = null
            for (i in answer_options.indices) {
                cbs = CheckBox(this)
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
                setCheckBoxAttribute(cbs, answer_options, i)
                llGroup.addView(cbs)
            }
        }
    }
    /**
     * Reassigned for every button, and each button receives its own fresh LayoutParams instance.
     */
    var layoutParamss :ViewGroup.LayoutParams? = null

    /**
     * Hides the standard box, shows R.drawable.radio on the right as the indicator, and fills the
     * row width. Option i is labeled with its letter plus the field named for that letter from
     * answer_options[i]. Options past the eighth get no text.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(21)
    private fun setCheckBoxAttribute(cbs: CheckBox, answer_options: List<IteamListBean.PaperBean.AnswerOptionsBean>, i: Int) {
        cbs.setPadding(0, 16, 0, 16)
        layoutParamss=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cbs.setLayoutParams(layoutParamss)
        val drawable = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.radio)
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        cbs.setCompoundDrawables(null, null, drawable, null)
        cbs.setButtonDrawable(ColorDrawable(Color.TRANSPARENT))
        cbs.background = ContextCompat.getDrawable(MyApplication.getInstance(), android.R.color.transparent)
        when (i) {
            0 -> cbs.text = "A. " + answer_options[i].a
            1 -> cbs.text = "B. " + answer_options[i].b
            2 -> cbs.text = "C. " + answer_options[i].c
            3 -> cbs.text = "D. " + answer_options[i].d
            4 -> cbs.text = "E. " + answer_options[i].e
            5 -> cbs.text = "F. " + answer_options[i].f
            6 -> cbs.text = "G. " + answer_options[i].g
            7 -> cbs.text = "H. " + answer_options[i].h
        }
    }

    /**
     * Shows the stored verdict if there is one, then adds one RadioButton per option. The button
     * whose one-based position equals item is checked after it is added, so the group records it
     * as its checked button.
     */
    @RequiresApi(21)
    private fun addView(rgGroup: RadioGroup?, answer_options: List<IteamListBean.PaperBean.AnswerOptionsBean>) {
        if (rgGroup != null) {
            if (!TextUtils.isEmpty(mDataList?.get(currentIteam as Int)?.error)) {
                if ("yes" == mDataList?.get(currentIteam as Int)?.error) {
                    tvResult?.text = "答对了" + "  正确答案：" + ""
                } else {
                    tvResult?.text = "答错了" + "  正确答案：" + ""
                }
            }
            for (i in answer_options.indices) {
                radioButton = RadioButton(this)
                setRaidBtnAttribute(radioButton!!, answer_options, i)
                rgGroup.addView(radioButton)
                if (item != null && item == i + 1) {
                    radioButton?.isChecked = true
                }
            }
        }
    }
    /**
     * Same styling and lettering as setCheckBoxAttribute, but for RadioButtons.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(21)
    private fun setRaidBtnAttribute(radioButton: RadioButton, answer_options: List<IteamListBean.PaperBean.AnswerOptionsBean>, i: Int) {
        radioButton.setPadding(0, 16, 0, 16)
        layoutParamss=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        radioButton.setLayoutParams(layoutParamss)
        val drawable = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.radio)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        radioButton.setCompoundDrawables(null, null, drawable, null)
        radioButton.buttonDrawable = ContextCompat.getDrawable(MyApplication.getInstance(), android.R.color.transparent)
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



    override fun getLayout(): Int {
        return R.layout.activitiy_answer
    }
    /**
     * The presenter gets this activity as its view, so its callbacks land in the AnswerView
     * methods above.
     */
    override fun createPresenter() {
        answerPresenter = AnswerPresenter(this)
    }

    /**
     * The Back key is consumed; other keys get the default handling. With a token and meid present
     * the answers and remaining time are saved through the presenter, and the screen is closed by
     * the save callbacks. Without them it just finishes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        val dataUtil = SPUtils.getInstance()
        val token = dataUtil.getString("token")
        val meid = dataUtil.getString("meid")
        if (!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(meid)) {
            // For type "5", courseIds is sent in both id slots; every other type sends paperIds
            // first.
            if (types=="5"){
                answerPresenter?.saveexam(courseIds, courseIds, types!!, reTimes, mDataList, token,meid)
            }else{
                answerPresenter?.saveexam(paperIds, courseIds, types!!, reTimes, mDataList, token,meid)
            }

        }else{
            finish()
        }
        return true
    }
    /**
     * The back icon runs the same save as the back key. Without a token or meid it just finishes.
     */
    override fun inintListener() {
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dataUtil = SPUtils.getInstance()
                val token = dataUtil.getString("token")
                val meid = dataUtil.getString("meid")
                if (!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(meid)) {
                    if (types=="5"){
                        answerPresenter?.saveexam(courseIds, courseIds, types!!, reTimes, mDataList, token,meid)
                    }else{
                        answerPresenter?.saveexam(paperIds, courseIds, types!!, reTimes, mDataList, token,meid)
                    }

                }else{
                    finish()
                }
            }
        })
    }
    /**
     * Reads the "paperIds", "courseIds", "types" and "retime" extras and requests the question
     * list. The rest of the screen waits for CallSucessIteamListInfo.
     */
    override fun inintData() {
        intents = getIntent()
        paperIds = intents?.getStringExtra("paperIds")
        courseIds = intents?.getStringExtra("courseIds")
        types = intents?.getStringExtra("types")
        retime =intents?.getStringExtra("retime")
        val dataUtil = SPUtils.getInstance()
        val meid = dataUtil.getString("meid")
        val token = dataUtil.getString("token")
        answerPresenter?.getIteamList(types, paperIds, courseIds, meid, token)

    }

    /**
     * Binds the views. Every later use goes through ?., so a view missing from the layout is
     * skipped without error.
     */
    override fun inintView() {
        bottomNavigationView = findViewById(R.id.bnv_answer_bottom)
        bottomNavigationView?.itemIconTintList = null
        groupFirst = findViewById(R.id.group_first)
        ivBack = findViewById(R.id.iv_answer_left)
        tvAll = findViewById(R.id.tv_answer_all)
        tvType = findViewById(R.id.tv_answer_type)
        tvQuestion = findViewById(R.id.tv_answer_question)
        tvResult = findViewById(R.id.tv_answer_result)
        textView = findViewById(R.id.tv_answer_results)
        tvContents = findViewById(R.id.view_answer_result_content)
        tvCurrents = findViewById(R.id.tv_answer_current)
        rgGroup = findViewById(R.id.rg_group)
        tvSave= findViewById(R.id.aciv_answer_sms)

        putongAnswer = findViewById(R.id.putong_answer)
        webAnswer = findViewById(R.id.web_anser)
        groupWebAnswer = findViewById(R.id.group_web_anser)
        groupWebResult = findViewById(R.id.group_web_result)
        webResult = findViewById(R.id.web_result)
        llGroup=findViewById(R.id.ll_group)
    }

    /**
     * Presenter failures are ignored here.
     */
    override fun onFail(message: String?) {

    }


}
