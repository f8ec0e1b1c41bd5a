/*
 * Turns a RechargeBean into the string that is passed to the Alipay PayTask. payInfo copies the
 * payment fields, and getOrderInfo joins them as key="value" pairs in a fixed order, followed by
 * fixed service settings. sign signs that exact string through SignUtils, and the URL-encoded
 * signature and sign_type are then appended.
 */
package com.sellenex.yikao.alipay

import com.sellenex.yikao.bean.RechargeBean
import com.sellenex.yikao.utils.SignUtils

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 支付宝订单串: 由服务器返回的支付字段拼成并签名, 交给 PayTask (充值与订单支付共用)
 */
object AlipayOrder {
    @JvmStatic
    fun payInfo(rechargeBean: RechargeBean): String {
        val body = rechargeBean.body
        val notify_url = rechargeBean.notify_url
        val out_trade_no = rechargeBean.out_trade_no
        val subject = rechargeBean.subject
        val total_fee = rechargeBean.total_fee.toString()
        val partnerid = rechargeBean.partnerid.toString()
        val alipayName = rechargeBean.alipayName.toString()
        val orderInfo = getOrderInfo(partnerid, alipayName, subject, body, total_fee, notify_url, out_trade_no)
        /**
         * 特别注意，这里的签名逻辑需要放在服务端，切勿将私钥泄露在代码中！
         */
        val sign = sign(orderInfo)
        // If UTF-8 encoding is unavailable, the raw signature is used as it is.
        var payInfo = sign
        try {
            payInfo = URLEncoder.encode(sign, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // The appended sign and sign_type are not part of the signed content, so orderInfo must
        // not change after signing. The result ends like
        // ...&return_url="m.alipay.com"&sign="..."&sign_type="RSA".
        payInfo = "$orderInfo&sign=\"$payInfo\"&" + signType
        return payInfo
    }

    private val signType: String
        private get() = "sign_type=\"RSA\""

    private fun sign(content: String): String {
        return SignUtils.sign(content, "YOUR_ALIPAY_PRIVATE_KEY")
    }

    private fun getOrderInfo(partnerid: String, alipayName: String, subject: String, body: String, price: String, notify_url: String, out_trade_no: String): String {
        // Values go between double quotes without escaping, and every pair after the first starts
        // with &; e.g. a price of 0.01 becomes &total_fee="0.01".
        var orderInfo = ""
        // 签约合作者身份ID
        orderInfo += "partner=" + "\"" + partnerid + "\""
        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + alipayName + "\""
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\""
        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\""
        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\""
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\""
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + notify_url + "\""
        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\""
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\""
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\""
        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\""
        // 扩展功能参数，表示点击完成后的同步跳转页面。
        orderInfo += "&return_url=\"m.alipay.com\""
        return orderInfo
    }
}
