package com.sellenex.yikao.bean;

/**
 * 订单支付: 与充值相同的支付字段 (微信 appid...sign, 支付宝 out_trade_no...alipayName)
 */
public class PayBean extends RechargeBean {
}
