/*
 * Shows one finished question and its single reply. inintData reads the question id and the stored
 * token. With no token it opens LogionActivity instead of loading; otherwise it asks the presenter
 * for the details. The presenter answers through one of three callbacks: content with the bean, an
 * error view for a throwable, or, for a failed response, either the login screen or a toast. Time
 * fields arrive as numbers of seconds and are multiplied by 1000 before being formatted as
 * year-month-day.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.BaseResponse
import com.sellenex.yikao.bean.FinishAskQuestionBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.FinshAskDetailsPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.FinishAskDetailsView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.text.SimpleDateFormat

class FinishAskDetailsActivity : BaseActivity<FinshAskDetailsPresenter>(),FinishAskDetailsView {
    private var rvAnswer: RecyclerView? = null
    private var tvAsk: TextView? = null
    private var groupAnswers: StateLayout? = null
    private var ivBack: ImageView? = null
    /**
     * Rebuilt on each successful load so that it holds exactly one reply, the bean's hfinfo.
     */
    var list: ArrayList<FinishAskQuestionBean.HfinfoBean>? = null
    private var tvSms:AppCompatImageView?=null
    private var tvTime: TextView? = null
    private var tvMsg: TextView? = null
    private var finishaskDetailsPresenter: FinshAskDetailsPresenter? = null


    override fun getLayout(): Int =R.layout.activity_ask_details

    override fun createPresenter() {
        // Every call into the presenter goes through ?., so if this has not run, no request is
        // sent and the screen stays as laid out.
        finishaskDetailsPresenter = FinshAskDetailsPresenter(this)
    }

    override fun inintView() {

        tvAsk = findViewById(R.id.tv_details_ask)
        rvAnswer = findViewById(R.id.recy_details_answer)
        // The list uses a vertical LinearLayoutManager built with the application context.
        rvAnswer?.setLayoutManager(LinearLayoutManager(MyApplication.getInstance()))
        rvAnswer?.setHasFixedSize(true)
        rvAnswer?.setNestedScrollingEnabled(false)
        groupAnswers = findViewById(R.id.state_layout)
        ivBack = findViewById(R.id.iv_details_left)
        tvTime = findViewById(R.id.tv_details_time)
        tvMsg = findViewById(R.id.tv_details_msg)
        tvSms = findViewById(R.id.aciv_details_sms)
    }

    override fun inintListener() {
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        // Opens TsalkingActivity with no extras.
        tvSms?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(MyApplication.getInstance(),TsalkingActivity::class.java)
                startActivity(intent)
            }
        })
    }

    override fun inintData() {
        val intent = intent
        // id may be null when the extra is missing; it is passed to the presenter as is.
        val id = intent.getStringExtra("id")
        val token = SPUtils.getInstance().getString("token")
        // isEmpty is true for both null and "". In that case only the login screen opens, and this
        // activity stays open beneath it.
        if (TextUtils.isEmpty(token)){
            val intent = Intent(MyApplication.getInstance(),LogionActivity::class.java)
            startActivity(intent)
        }else{
            finishaskDetailsPresenter?.getAskDetalis(id,token)
        }


    }

    override fun onFail(message: String?) {

    }

    @SuppressLint("SimpleDateFormat")
    override fun CallSucessFinishAskDetails(finishAskQuestionBean: FinishAskQuestionBean?) {
        if (finishAskQuestionBean!=null){
            groupAnswers?.showContentView()
            // The question text and the message line both show the same info field.
            tvAsk?.setText(finishAskQuestionBean.info)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            // tw_time is parsed as seconds, so "1500000000" becomes 1500000000000 ms before
            // formatting in the device time zone. A null or non-numeric value throws
            // NumberFormatException.
            val time = simpleDateFormat.format(TimeUtils.millis2Date(java.lang.Long.parseLong(finishAskQuestionBean.tw_time) * 1000))
            tvTime?.setText(time)
            tvMsg?.setText(finishAskQuestionBean.info)
            list = ArrayList()
            list?.add(finishAskQuestionBean.hfinfo)
            // The adapter binds each HfinfoBean in list to a details_answer_iteam row.
            rvAnswer?.setAdapter(object : CommonAdapter<FinishAskQuestionBean.HfinfoBean>(this,R.layout.details_answer_iteam,list) {
                override fun convert(holder: ViewHolder?, t: FinishAskQuestionBean.HfinfoBean?, position: Int) {

                    // Rows are skipped when the item or holder is null.
                    if (t!=null&&holder!=null){

                        // Every reply shows the same fixed name, whatever the bean holds.
                        holder!!.setText(R.id.tv_details_name, "客服小姐姐")

                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                        // hf_time goes through the same seconds-to-milliseconds conversion as
                        // tw_time.
                        val time = simpleDateFormat.format(TimeUtils.millis2Date(java.lang.Long.parseLong(t!!.hf_time) * 1000))
                        holder!!.setText(R.id.tv_details_answer_time, time)
                        holder!!.setText(R.id.tv_details_answer_answer, t.info)
                    }

                }

            })
        }else{
            // A null bean counts as no data rather than as an error.
            groupAnswers?.showEmptyView()
        }

    }

    override fun CallFaillFinishAskDetails(e: Throwable?) {
        // Any thrown failure swaps the whole layout to its error view.
        groupAnswers?.showErrorView()
    }

    override fun CallFaillsFinishAskDetails(finishAskQuestionBean: BaseResponse<FinishAskQuestionBean>?) {

        if (finishAskQuestionBean!=null){
            // State 2 sends the user to log in. Any other state shows the server's msg. A null
            // response does nothing.
            if (finishAskQuestionBean.state == 2){
                startActivity(Intent(MyApplication.getInstance(), LogionActivity::class.java))

            }else{
                ToastUtils.showShort(finishAskQuestionBean.msg)
            }

        }

    }
}
