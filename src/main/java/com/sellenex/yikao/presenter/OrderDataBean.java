/*
 * Adds a balance field to the order-list item type; the payment screen reads it to label the
 * balance option.
 */
package com.sellenex.yikao.presenter;

import com.sellenex.yikao.bean.MyOrderBean;

/**
 * 订单信息: 与订单列表的一项相同 (order_no, total_price, cinfo), 另有会员余额
 */
public class OrderDataBean extends MyOrderBean.OrderinfoBean {
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
