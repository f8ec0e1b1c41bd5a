/*
 * Shows one question's details. inintData reads the "id" extra and the saved token, hides the
 * answer label and asks AskDetailsPresenter for the question. The success callback fills the
 * question text, message and a yyyy-MM-dd date. inintView sets up an image grid and an answer
 * list; both have scrolling handed to the parent. Failure callbacks do nothing.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.ImgsAdapater
import com.sellenex.yikao.bean.AnswerBean
import com.sellenex.yikao.bean.NoFinishAskQuestionBean
import com.sellenex.yikao.presenter.AskDetailsPresenter
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.AskDetailsView

import java.text.SimpleDateFormat
import java.util.ArrayList

class AskDetailsActivity : BaseActivity<MainPresenter>(), AskDetailsView {
    override fun CallFaillAskDetalisInfo(e: Throwable?) {
    }

    var tvTime: TextView? = null
    var tvMsg: TextView? = null
    var tvAsk:TextView?= null
    var rvImg: RecyclerView? = null
    var rvAnswer: RecyclerView? = null
    var groupAnswers: StateLayout? = null
    var ivBack: ImageView? = null
    var tv_details_answer: TextView? = null
    //问题详情
    var askDetailsPresenter: AskDetailsPresenter? = null
    var myAdapater: ImgsAdapater? = null
    private val answerList: ArrayList<AnswerBean> = ArrayList()
    var isHaveAnswer: Boolean? = false

    override fun onFail(message: String?) {

    }

    override fun getLayout(): Int = R.layout.activity_ask_details


    @SuppressLint("SimpleDateFormat")
    override fun CallSucessAskDetalisInfo(noFinishAskQuestionBean: NoFinishAskQuestionBean?) {
        if (noFinishAskQuestionBean !=null){
            tvAsk?.setText(noFinishAskQuestionBean.info)
            // The formatter uses the device's default locale and time zone, so the same timestamp
            // can show a different day on different devices.
            val simple: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            // tw_time is in seconds and is scaled to milliseconds, e.g. 86400 becomes 86400000 ms,
            // one day after the epoch.
            val times: Long = (noFinishAskQuestionBean.tw_time.toLong() * 1000)
            val date: String = simple.format(TimeUtils.millis2Date(times))
            tvTime?.setText(date)
            tvMsg?.setText(noFinishAskQuestionBean.info)
        }
    }

    /**
     * inintData calls the presenter with a safe call, so the request is skipped silently if this
     * has not run.
     */
    override fun createPresenter() {
        askDetailsPresenter = AskDetailsPresenter(this)
    }

    override fun inintListener() {
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }

        })
    }

    override fun inintData() {
        val intent = getIntent()
        // A missing "id" extra yields null, which is passed to the presenter unchanged.
        val itemId: String? = intent.getStringExtra("id")
        val msp = SPUtils.getInstance()
        val token = msp.getString("token")
        tv_details_answer?.setVisibility(View.GONE)
        askDetailsPresenter?.getAskDetalis(itemId,token)

    }

    override fun inintView() {
        rvImg = findViewById(R.id.rv_detail_imgs)
        // A three-column grid; fixed size and disabled nested scrolling let the enclosing scroll
        // container do the scrolling.
        rvImg?.setLayoutManager(GridLayoutManager(this, 3))
        tvAsk = findViewById(R.id.tv_details_ask)
        rvImg?.setHasFixedSize(true)
        rvImg?.setNestedScrollingEnabled(false)
        rvAnswer = findViewById(R.id.recy_details_answer)
        rvAnswer?.setLayoutManager(LinearLayoutManager(this))
        rvAnswer?.setHasFixedSize(true)
        rvAnswer?.setNestedScrollingEnabled(false)
        groupAnswers = findViewById(R.id.state_layout)
        ivBack = findViewById(R.id.iv_details_left)
        tvTime = findViewById(R.id.tv_details_time)
        tvMsg = findViewById(R.id.tv_details_msg)
        tv_details_answer = findViewById(R.id.tv_details_answer)
    }
}
