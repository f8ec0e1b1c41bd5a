/*
 * Shows one live course's details and lets the user buy it or book it. On each resume, inintData
 * is called only when both token and meid are stored; it reads the course id from the intent and
 * asks GetLivePresenter for details. The presenter answers through the GetLiveView callbacks.
 * CallSucessGetLiveInfo fills the views and sets up tvUse. It may also ask for the booking state,
 * which CallSucessGetLiveSateInfo turns into a button label and click action. Clicks on the button
 * start the cart or booking calls, whose results come back in the other success callbacks.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.GetLiveBean
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.GetLivePresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.GetLiveView

/**
 * 直播课程
 */
class GetLiveActivity : BaseActivity<GetLivePresenter>(),GetLiveView {
    override fun CallFaillAddShooppingTypeInfo(e: Throwable?) {

    }

    override fun CallFaillGetAppointmentInfo(e: Throwable?) {
    }

    override fun CallFaillGetLiveInfo(e: Throwable?) {
    }

    override fun CallFaillGetLiveSateInfo(e: Throwable?) {
    }

    /**
     * Only state 1 shows the toast; any other state, or a null bean, gives no feedback.
     */
    override fun CallSuccessAddShooppingTypeInfo(jiuCuoBean: JiuCuoBean?) {
        if(jiuCuoBean!=null){
            if(jiuCuoBean.state==1){
                ToastUtils.showShort("加入购物车成功，赶快去看看吧！")
            }
        }
    }

    /**
     * The server message replaces the button label, so after a booking the button shows that text
     * instead of the earlier label.
     */
    override fun CallSucessGetAppointmentInfo(jiuCuoBean: JiuCuoBean?) {
        if(jiuCuoBean!=null){
            tvUse?.text=jiuCuoBean.msg
            ToastUtils.showShort(jiuCuoBean.msg)

        }
    }

    override fun onFail(message: String?) {

    }

    //领取直播信息
    var getLivePresenter: GetLivePresenter? = null
    /**
     * This is set in inintData from the "courseIds" extra and is used by the buy and booking
     * clicks, so it stays null if the extra is missing.
     */
    var course_id:String?=null
    override fun createPresenter() {
        getLivePresenter = GetLivePresenter(this)
    }


    /**
     * The details are fetched again on every resume. For example, after returning from
     * LogionActivity with a new token, the screen reloads and the button state is refreshed.
     */
    override fun onResume() {
        super.onResume()

        var spinstance=SPUtils.getInstance()
        var token= spinstance.getString("token")
        var meid=spinstance.getString("meid")

        if(!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(meid)){
            inintData()
        }


    }


    /**
     * For "N", the click handler reads token and meid again at click time, so a login done after
     * this answer is used. For "Y", only the label changes and any earlier click handler stays
     * attached.
     */
    override fun CallSucessGetLiveSateInfo(jiuCuoBean: JiuCuoBean?) {
        if(jiuCuoBean!=null){
            if(jiuCuoBean?.msg.equals("N")){
                tvUse?.text="预约"
                tvUse?.setOnClickListener {

                    var spinstance=SPUtils.getInstance()
                    var token= spinstance.getString("token")
                    var meid=spinstance.getString("meid")
                    if (TextUtils.isEmpty(token)){
                        startActivity(Intent(this,LogionActivity::class.java))
                        return@setOnClickListener
                    }
                    // Booking sends the course id taken from the intent, while the state query in
                    // CallSucessGetLiveInfo sends getLiveBean.course_id.
                    getLivePresenter?.appointment(course_id,token,meid)


                }
            }else if(jiuCuoBean?.msg.equals("Y")){
                tvUse?.text="已预约"
            }
        }


    }

    @SuppressLint("SetTextI18n")
    override fun CallSucessGetLiveInfo(getLiveBean: GetLiveBean?) {
        if(getLiveBean!=null){

            var spinstance=SPUtils.getInstance()
            var token= spinstance.getString("token")
            var meid=spinstance.getString("meid")
            // The login screen is opened, but the views below are still filled in.
            if (TextUtils.isEmpty(token)){
                startActivity(Intent(this,LogionActivity::class.java))
            }


            val options = RequestOptions().error(
                ContextCompat.getDrawable(
                    MyApplication.getInstance(),
                    R.drawable.kechengxiangqingtu
                )
            )
                .placeholder(
                    ContextCompat.getDrawable(
                        MyApplication.getInstance(),
                        R.drawable.kechengxiangqingtu
                    )
                )
            // The !! throws if inintView found no view for aciv_classdetails_img.
            Glide.with(this).load(getLiveBean.cover_image).apply(options).into(acivImg!!)

            tvTitle?.text=getLiveBean.course_name

            tvNum?.text=getLiveBean.hits
            tvPrice?.text="￥"+getLiveBean.price
            // Relative links and images in the intro HTML resolve against this base URL.
            webContent?.loadDataWithBaseURL(
                "http://www.courses.example",
                getLiveBean.intro,
                "text/html",
                "utf-8",
                null
            )

            // A paid course ("N") gets a buy button; a free one ("Y") asks the server, once logged
            // in, whether it is already booked, and that answer arrives in CallSucessGetLiveSateInfo.
            if(getLiveBean.is_free == "N"){
                tvUse?.text="购买"
                tvUse?.setOnClickListener {
                     // This checks the token read when the details arrived, not at click time. A
                     // user who logged in since then is sent to login until the next resume
                     // reloads the data.
                     if (TextUtils.isEmpty(token)){
                         startActivity(Intent(this,LogionActivity::class.java))
                         return@setOnClickListener
                     }
                     getLivePresenter?.addShopping("V",course_id,meid,token)

                }
            }else if("Y" == getLiveBean.is_free){
                tvUse?.text="预约"
                if (!TextUtils.isEmpty(token)){
                    getLivePresenter?.getIsAppointment(getLiveBean.course_id,token,meid)
                }

            }


        }

    }

    override fun getLayout(): Int {
        return R.layout.activity_getlives
    }
    var ivBack: ImageView? = null
    var ivShopping: ImageView? = null
    var acivImg: AppCompatImageView? = null
    var tvTitle: TextView? = null
    var tvNum: TextView? = null
    var tvPrice: TextView? = null
    var webContent: WebView? = null
    var tvUse : TextView? =null

    override fun inintListener() {
        super.inintListener()
        ivBack?.setOnClickListener {
            finish()
        }

        ivShopping?.setOnClickListener {
            startActivity(Intent(this,ShoppingActivity::class.java))
        }

    }

    override fun inintData() {

        // Re-read on every resume, so course_id always matches the current intent.
        course_id=intent.getStringExtra("courseIds")
        var meid=SPUtils.getInstance().getString("meid")
        // Sets the intro WebView to start at a 90 percent scale.
        webContent?.setInitialScale(90)
        getLivePresenter?.getDetails("v", course_id,meid)
    }

    override fun inintView() {
        ivBack = findViewById(R.id.iv_classdetails_back)
        ivShopping = findViewById(R.id.iv_classdetails_shopping)
        acivImg = findViewById(R.id.aciv_classdetails_img)
        tvTitle = findViewById(R.id.tv_classdetail_title)
        tvNum = findViewById(R.id.tv_classdetails_people_num)
        tvPrice = findViewById(R.id.tv_classdetails_price)
        webContent = findViewById(R.id.web_classtype_content)
        tvUse = findViewById(R.id.tv_live_sates)
    }


}
