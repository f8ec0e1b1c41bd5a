/*
 * Pays for one order with balance, WeChat or Alipay. inintData reads order_no and total_price from
 * the intent and asks PayOrederPresenter for the order, which fills the balance label and the
 * course list. The pay button picks the request from the checked radio button. Balance payment is
 * settled in a single call. The other two methods first fetch payment parameters through httpPay
 * and then hand them to the platform SDK. After Alipay returns, handler asks PayPresenter to check
 * out_trade_no with the server, and that check chooses between the success and failure pages.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.sellenex.yikao.R
import com.sellenex.yikao.alipay.AlipayOrder
import com.sellenex.yikao.alipay.PayResult
import com.sellenex.yikao.bean.CheckRechargeOrderBean
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.bean.MyOrderBean
import com.sellenex.yikao.bean.PayBean
import com.sellenex.yikao.bean.RechargeBean
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.presenter.OrderDataBean
import com.sellenex.yikao.presenter.PayOrederPresenter
import com.sellenex.yikao.presenter.PayPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.PayOrederView
import com.sellenex.yikao.view.PayView
import com.sellenex.yikao.wxapi.WeChatPay
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class PayOrederActivity : BaseActivity<PayOrederPresenter>(), PayOrederView, PayView {
    var ivBack: ImageView? = null
    var tvOrderNo: TextView? = null
    var tvPrice: TextView? = null
    var rbBalance: RadioButton? = null
    var rbWechat: RadioButton? = null
    var rbAlipay: RadioButton? = null
    var tvPay: TextView? = null
    var rvRecycler: RecyclerView? = null
    var payOrederPresenter: PayOrederPresenter? = null
    var payPresenter: PayPresenter? = null
    var order_no: String? = null
    var total_price: String? = null
    /**
     * This is set from the httpPay reply and read by handler; it stays null until
     * CallSucessHttpPayInfo runs.
     */
    var out_trade_no: String? = null

    // 支付宝的结果 (PayTask 在子线程返回) 回到主线程, 再向服务器查询这笔支付
    val handler = Handler(Looper.getMainLooper()) { msg ->
        val resultStatus = PayResult(msg.obj as Map<String, String>?).resultStatus
        // msg.obj is the map returned by PayTask.payV2. The status only chooses the log text; the
        // server query runs either way, so the page outcome comes from CallSuccessPaysInfo or
        // CallFailPaysInfo.
        LogUtils.e(if (TextUtils.equals(resultStatus, "9000")) "支付成功" else "支付失败")
        payPresenter?.postPayResule(out_trade_no)
        // Returning true marks the message as handled by this callback.
        true
    }

    override fun getLayout(): Int {
        return R.layout.activity_payoreder
    }

    override fun createPresenter() {
        // Two presenters serve this page. payPresenter is used only for the payment check after
        // Alipay.
        payOrederPresenter = PayOrederPresenter(this)
        payPresenter = PayPresenter(this)
    }

    override fun inintView() {
        ivBack = findViewById(R.id.iv_payoreder_back)
        tvOrderNo = findViewById(R.id.tv_payoreder_orderno)
        tvPrice = findViewById(R.id.tv_payoreder_price)
        rbBalance = findViewById(R.id.rb_payoreder_balance)
        rbWechat = findViewById(R.id.rb_payoreder_wechat)
        rbAlipay = findViewById(R.id.rb_payoreder_alipay)
        tvPay = findViewById(R.id.tv_payoreder_pay)
        rvRecycler = findViewById(R.id.rv_payoreder_recycler)
        rvRecycler?.layoutManager = LinearLayoutManager(this)
    }

    override fun inintListener() {
        ivBack?.setOnClickListener { finish() }
        tvPay?.setOnClickListener {
            val instance = SPUtils.getInstance()
            val token = instance.getString("token")
            val meid = instance.getString("meid")
            // Without a token the login page opens and no payment starts. Otherwise the checks run
            // in the order balance, WeChat, Alipay, and nothing happens if no option is checked.
            if (TextUtils.isEmpty(token)) {
                startActivity(Intent(this, LogionActivity::class.java))
            } else if (rbBalance?.isChecked == true) {
                payOrederPresenter?.balancePay(total_price, order_no, meid, token)
            } else if (rbWechat?.isChecked == true) {
                // The WeChat branch sends "1" and the Alipay branch sends "3" as the first httpPay
                // argument; both use the same price, order and login values.
                payOrederPresenter?.httpPay("1", total_price, order_no, meid, token)
            } else if (rbAlipay?.isChecked == true) {
                payOrederPresenter?.httpPay("3", total_price, order_no, meid, token)
            }
        }
    }

    override fun inintData() {
        // Both extras may be null. The labels then show "null", because Kotlin string
        // concatenation prints null that way.
        order_no = intent.getStringExtra("order_no")
        total_price = intent.getStringExtra("total_price")
        tvOrderNo?.text = "订单号：" + order_no
        tvPrice?.text = "应付金额：￥ " + total_price
        val instance = SPUtils.getInstance()
        payOrederPresenter?.getOrderInfo(order_no, instance.getString("token"), instance.getString("meid"))
    }

    override fun onFail(message: String?) {
    }

    override fun CallSucessOrderInfo(orderUidBean: OrderDataBean?) {
        if (orderUidBean != null) {
            rbBalance?.text = "余额支付（可用余额：￥ " + orderUidBean.balance + "）"
            // orderUidBean.cinfo supplies the course rows, and a new adapter replaces the old one
            // each time this callback fires.
            rvRecycler?.adapter = object : CommonAdapter<MyOrderBean.OrderinfoBean.CinfoBean>(this, R.layout.iteam_recommended, orderUidBean.cinfo) {
                override fun convert(holder: ViewHolder?, t: MyOrderBean.OrderinfoBean.CinfoBean?, position: Int) {
                    Glide.with(this@PayOrederActivity).load(t?.cover_image).into(holder!!.getView(R.id.iv_iteam_icon))
                    holder.setText(R.id.tv_iteam_title, t?.course_name)
                    holder.setText(R.id.tv_iteam_msg, "￥" + t?.price)
                    holder.setText(R.id.tv_iteam_person_num, "" + t?.hits)
                }
            }
        }
    }

    override fun CallFaillOrderInfo(throwable: Throwable?) {
        // Matching the class name in toString picks out DataResultException, so only its server
        // message is shown; other errors show nothing here.
        if (throwable.toString().contains("DataResultException")) {
            ToastUtils.showShort((throwable as DataResultException).msg)
        }
    }

    override fun CallSucessBalancePayInfo(jiuCuoBean: JiuCuoBean?) {
        if (jiuCuoBean != null) {
            ToastUtils.showShort(jiuCuoBean.msg)
            // The message is shown for any state, but only state 1 opens the success page. Calling
            // finish before startActivity takes this page off the back stack.
            if (jiuCuoBean.state == 1) {
                finish()
                startActivity(Intent(this, SucessPayActivity::class.java))
            }
        }
    }

    override fun CallFaillBalancePayInfo(throwable: Throwable?) {
        if (throwable.toString().contains("DataResultException")) {
            ToastUtils.showShort((throwable as DataResultException).msg)
        }
        // The failure page opens for every error, whether or not a message was shown.
        startActivity(Intent(this, FaillPayActivity::class.java))
    }

    override fun CallSucessHttpPayInfo(payBean: PayBean?) {
        if (payBean != null) {
            // The trade number is kept so the Alipay result check can refer to this trade.
            out_trade_no = payBean.out_trade_no
            // Only the WeChat and Alipay buttons call httpPay, so the else branch serves Alipay.
            if (rbWechat?.isChecked == true) {
                WeChatPay(this).pay(payBean.appid, payBean.partnerid, payBean.prepayid, payBean.noncestr,
                        payBean.timestamp, payBean.packages, payBean.sign)
            } else {
                val payInfo = AlipayOrder.payInfo(payBean)
                // payV2 blocks, so it runs on a new thread. Its result map is posted to handler,
                // which runs on the main looper.
                Thread { handler.sendMessage(handler.obtainMessage(0, PayTask(this).payV2(payInfo, true))) }.start()
            }
        }
    }

    override fun CallFaillHttpPayInfo(throwable: Throwable?) {
        if (throwable.toString().contains("DataResultException")) {
            ToastUtils.showShort((throwable as DataResultException).msg)
        }
        startActivity(Intent(this, FaillPayActivity::class.java))
    }

    // 本页不充值: PayPresenter 在这里只查询支付结果 (postPayResule)
    override fun CallSucessPayInfo(rechargeBean: RechargeBean?) {
    }

    override fun CallFailPayInfo(throwable: Throwable?) {
    }

    // 服务器确认已支付
    override fun CallSuccessPaysInfo(checkRechargeOrderBean: CheckRechargeOrderBean?) {
        ToastUtils.showShort("支付成功")
        finish()
        startActivity(Intent(this, SucessPayActivity::class.java))
    }

    // 未支付
    override fun CallFailPaysInfo(throwable: Throwable?) {
        // A null throwable leaves the page open. Any error closes it and shows the failure page.
        if (throwable != null) {
            finish()
            startActivity(Intent(this, FaillPayActivity::class.java))
        }
    }
}
