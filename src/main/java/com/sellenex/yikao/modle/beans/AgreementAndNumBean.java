/*
 * Holds two string values, order_no and xieyi, each read and written through its own getter and
 * setter, both null until set.
 */
package com.sellenex.yikao.modle.beans;

public class AgreementAndNumBean {

    private String order_no;
    private String xieyi;

    public String getXieyi() {
        return xieyi;
    }

    public void setXieyi(String xieyi) {
        this.xieyi = xieyi;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
