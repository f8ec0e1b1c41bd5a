package com.sellenex.yikao.presenter;

/**
 * 订单信息
 */
public class OrderDataBean {
}
