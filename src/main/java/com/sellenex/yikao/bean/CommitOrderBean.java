/*
 * Holds an order number and its total price, both as strings; the price must be parsed before any
 * arithmetic.
 */
package com.sellenex.yikao.bean;

public class CommitOrderBean {
    private String order_no;
    private String total_price;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
