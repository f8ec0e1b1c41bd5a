/*
 * Runs a recharge screen: the user types an amount, picks WeChat or Alipay, and the presenter is
 * asked to create an order. When the order comes back through CallSucessPayInfo, its trade number
 * is kept and the chosen payment SDK is started. The Alipay result is handed from a worker thread
 * to the main-thread handler, which asks the presenter to check the order by that trade number.
 * The later CallSuccessPaysInfo or CallFailPaysInfo callback closes this screen and opens the
 * matching result screen. The iteam field carries the chosen channel from the tap through to the
 * order callback.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sellenex.yikao.R
import com.sellenex.yikao.alipay.AlipayOrder
import com.sellenex.yikao.alipay.PayResult
import com.sellenex.yikao.bean.CheckRechargeOrderBean
import com.sellenex.yikao.bean.RechargeBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.PayPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.PayView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class PayMoneyActivity : BaseActivity<PayPresenter?>(), PayView {
    var avatar: String? = null
    var moneys: String? = null
    var names: String? = null
    var tvName: TextView? = null
    var tvMoney: TextView? = null
    var acivIcon: AppCompatImageView? = null
    var tvPay: TextView? = null
    /**
     * Set in createPresenter; every presenter call uses ?. so it does nothing until then.
     */
    var payPrensenter: PayPresenter? = null
    var etMoney: EditText? = null
    var token: String? = null
    /**
     * 1 means WeChat and 2 means Alipay; starts at 1, is changed by the two row clicks, and is
     * read both when Pay is tapped and when the order arrives.
     */
    var iteam: Int? = 1
    var rlWechat: RelativeLayout? = null
    var rlAlipay: RelativeLayout? = null
    var rbWechat: RadioButton? = null
    var rbAlipay: RadioButton? = null
    var acivBack: AppCompatImageView? = null
    var phones: String? = null
    var meid: String? = null
    var payResult: PayResult? = null
    var resultInfo: String? = null
    var resultStatus: String? = null
    /**
     * Filled from the returned order before the SDK starts, so the handler can send the same
     * number back for checking.
     */
    var out_trade_no: String? = null
    private val SDK_PAY_FLAG = 1
    /**
     * Created without an explicit Looper while the activity is built, so it is bound to the main
     * thread and handleMessage runs there even though the Alipay call posts from a worker thread.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            when (msg?.what) {
                SDK_PAY_FLAG -> {
                    result = msg.obj as Map<String, String>?
                    payResult = PayResult(result)
                    resultInfo = payResult?.result
                    resultStatus = payResult?.resultStatus
                    // Both branches call postPayResule, so the order is checked whatever the
                    // status is; the status equal to "9000" only picks the log line marked as
                    // success.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("支付成功")
                        payPrensenter?.postPayResule(out_trade_no)
                    } else {
                        LogUtils.e("支付失败")
                        payPrensenter?.postPayResule(out_trade_no)
                    }
                }
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.activitiy_paymoey
    }

    override fun inintView() {
        rlWechat = findViewById(R.id.rl_paymoney_wechat)
        rlAlipay = findViewById(R.id.rl_paymoney_alipay)
        rbWechat = findViewById(R.id.rb_paymoney_wechat)
        rbAlipay = findViewById(R.id.rb_paymoney_alipay)
        acivBack = findViewById(R.id.aciv_paymoney_back)
        acivIcon = findViewById(R.id.aciv_paymoney_icon)
        tvName = findViewById(R.id.tv_paymoney_name)
        tvMoney = findViewById(R.id.tv_paymoney_usemoney)
        tvPay = findViewById(R.id.tv_paymoney_pay)
        etMoney = findViewById(R.id.et_paymoney_money)
    }

    override fun createPresenter() {
        payPrensenter = PayPresenter(this)
    }

    override fun inintListener() {
        acivBack?.setOnClickListener { finish() }
        rlWechat?.setOnClickListener {
            rbAlipay?.isChecked = false
            rbWechat?.isChecked = true
            iteam = 1
        }
        rlAlipay?.setOnClickListener {
            rbWechat?.isChecked = false
            rbAlipay?.isChecked = true
            iteam = 2
        }
        tvPay?.setOnClickListener {
            // The amount is parsed with toInt, so it is taken as whole yuan; an empty field stops
            // with a toast before any parsing.
            moneyss = etMoney?.text.toString().trim()
            if (TextUtils.isEmpty(moneyss)) {
                ToastUtils.showShort("请输入充值的金额!")
            } else {
                if (moneyss!!.toInt() <= 0) {
                    ToastUtils.showShort("支付金额必须大于0元!")
                } else {
                    if (iteam == 1) {
                        weitachPay()
                    } else if (iteam == 2) {
                        AliPay()
                    }
                }
            }
        }
    }

    private fun AliPay() {
        // Alipay is requested with channel code "3" and WeChat with "1", each with the token and
        // meid loaded in inintData.
        payPrensenter?.payMoney("3", moneyss, token, meid)
    }

    var moneyss: String? = null
    private fun weitachPay() {
        payPrensenter?.payMoney("1", moneyss, token, meid)
    }

    @SuppressLint("SetTextI18n")
    override fun inintData() {
        // Reads the stored profile; token and meid kept here are later sent with every payMoney
        // request.
        val instance = SPUtils.getInstance()
        avatar = instance.getString("avatar")
        names = instance.getString("name")
        moneys = instance.getString("money")
        token = instance.getString("token")
        meid = instance.getString("meid")
        if (!TextUtils.isEmpty(avatar)) {
            val options = RequestOptions()
                    .error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.pingfanshijie))
                    .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.pingfanshijie))
            // Shows the default picture at once; Glide also uses it as placeholder and on load
            // error.
            acivIcon?.setImageDrawable(MyApplication.getInstance().resources.getDrawable(R.drawable.pingfanshijie))
            Glide.with(this).load(avatar).apply(options).into(acivIcon as ImageView)
        }
        // With no stored balance the amount is masked instead of showing an empty value.
        if (!TextUtils.isEmpty(moneys)) {
            tvMoney?.text = "可用余额：" + moneys + " 元"
        } else {
            tvMoney?.text = "可用余额：***** 元"
        }
        // Falls back to the stored phone number when no name is saved.
        if (!TextUtils.isEmpty(names)) {
            tvName?.text = names
        } else {
            phones = SPUtils.getInstance().getString("phone")
            tvName?.text = phones
        }
    }

    override fun onFail(message: String?) {}
    /**
     * finish only schedules the destroy, so the success screen started after it still opens.
     */
    override fun CallSuccessPaysInfo(checkRechargeOrderBean: CheckRechargeOrderBean?) {
        ToastUtils.showShort("充值成功")
        finish()
        startActivity(Intent(this, SucessPayActivity::class.java))
    }

    /**
     * A null throwable leaves the screen open and nothing happens.
     */
    override fun CallFailPaysInfo(throwable: Throwable?) {
        if (throwable != null) {
            finish()
            startActivity(Intent(this, FaillPayActivity::class.java))
        }
    }

    /**
     * A null order is ignored; otherwise the channel is chosen from iteam as it stands when this
     * callback runs.
     */
    override fun CallSucessPayInfo(rechargeBean: RechargeBean?) {
        if (rechargeBean != null) {
            out_trade_no = rechargeBean.out_trade_no
            if (iteam == 1) {
                WeChatPay(rechargeBean)
            } else if (iteam == 2) {
                Alipay(rechargeBean)
            }
        }
    }

    var msgApi: IWXAPI? = null
    private fun WeChatPay(data: RechargeBean) {
        // The app id comes from the server order and is registered before the version check and
        // the request.
        msgApi = WXAPIFactory.createWXAPI(this, data.appid)
        msgApi?.registerApp(data.appid)
        // 支持支付的最低微信版本
        if (msgApi!!.wxAppSupportAPI >= 570425345) {
            val req = PayReq()
            req.appId = data.appid //应用id
            req.partnerId = data.partnerid //商户号
            req.prepayId = data.prepayid //预支付码
            req.packageValue = data.packages //扩展字段
            req.nonceStr = data.noncestr //随机字符串
            // PayReq takes the timestamp as a string, so the numeric value is converted here.
            req.timeStamp = data.timestamp.toString() //时间戳
            req.extData = "app data"
            req.sign = data.sign //签名
            msgApi?.sendReq(req)
        } else {
            ToastUtils.showShort("当前微信版本不支持支付")
        }
    }

    /**
     * Written on the worker thread in Alipay and again on the main thread in the handler.
     */
    var result: Map<String, String>? = null
    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, with true asking the
     * SDK to show its loading view, and the result map is posted to the handler as SDK_PAY_FLAG.
     */
    private fun Alipay(rechargeBean: RechargeBean) {
        val finalPayInfo: String = AlipayOrder.payInfo(rechargeBean)
        val runnable = Runnable {
            val payTask = PayTask(this@PayMoneyActivity)
            result = payTask.payV2(finalPayInfo, true)
            val message = Message()
            message.what = SDK_PAY_FLAG
            message.obj = result
            handler.sendMessage(message)
        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * Unlike CallFailPaysInfo, this only toasts the error text and keeps the screen open so the
     * user can try again.
     */
    override fun CallFailPayInfo(throwable: Throwable?) {
        if (throwable != null) {
            ToastUtils.showShort(throwable.message)
        }
    }
}
