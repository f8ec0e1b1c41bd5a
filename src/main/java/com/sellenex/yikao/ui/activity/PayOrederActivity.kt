package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.bean.PayBean
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.presenter.OrderDataBean
import com.sellenex.yikao.presenter.PayOrederPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.PayOrederView

class PayOrederActivity : BaseActivity<PayOrederPresenter>(), PayOrederView {
    var ivBack: ImageView? = null
    var tvOrderNo: TextView? = null
    var tvPrice: TextView? = null
    var rbBalance: RadioButton? = null
    var rbWechat: RadioButton? = null
    var rbAlipay: RadioButton? = null
    var tvPay: TextView? = null
    var payOrederPresenter: PayOrederPresenter? = null
    var order_no: String? = null
    var total_price: String? = null

    override fun getLayout(): Int {
        return R.layout.activity_payoreder
    }

    override fun createPresenter() {
        payOrederPresenter = PayOrederPresenter(this)
    }

    override fun inintView() {
        ivBack = findViewById(R.id.iv_payoreder_back)
        tvOrderNo = findViewById(R.id.tv_payoreder_orderno)
        tvPrice = findViewById(R.id.tv_payoreder_price)
        rbBalance = findViewById(R.id.rb_payoreder_balance)
        rbWechat = findViewById(R.id.rb_payoreder_wechat)
        rbAlipay = findViewById(R.id.rb_payoreder_alipay)
        tvPay = findViewById(R.id.tv_payoreder_pay)
    }

    override fun inintListener() {
        ivBack?.setOnClickListener { finish() }
        tvPay?.setOnClickListener {
            val instance = SPUtils.getInstance()
            val token = instance.getString("token")
            val meid = instance.getString("meid")
            if (TextUtils.isEmpty(token)) {
                startActivity(Intent(this, LogionActivity::class.java))
            } else if (rbBalance?.isChecked == true) {
                payOrederPresenter?.balancePay(total_price, order_no, meid, token)
            } else if (rbWechat?.isChecked == true) {
                payOrederPresenter?.httpPay("1", total_price, order_no, meid, token)
            } else if (rbAlipay?.isChecked == true) {
                payOrederPresenter?.httpPay("3", total_price, order_no, meid, token)
            }
        }
    }

    override fun inintData() {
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
    }

    override fun CallFaillOrderInfo(throwable: Throwable?) {
        if (throwable.toString().contains("DataResultException")) {
            ToastUtils.showShort((throwable as DataResultException).msg)
        }
    }

    override fun CallSucessBalancePayInfo(jiuCuoBean: JiuCuoBean?) {
        if (jiuCuoBean != null) {
            ToastUtils.showShort(jiuCuoBean.msg)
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
        startActivity(Intent(this, FaillPayActivity::class.java))
    }

    override fun CallSucessHttpPayInfo(payBean: PayBean?) {
        startActivity(Intent(this, FaillPayActivity::class.java))
    }

    override fun CallFaillHttpPayInfo(throwable: Throwable?) {
        if (throwable.toString().contains("DataResultException")) {
            ToastUtils.showShort((throwable as DataResultException).msg)
        }
        startActivity(Intent(this, FaillPayActivity::class.java))
    }
}
