package com.sellenex.yikao.modle.beans;

/**
 * 购买结果 (Order/suborder 原始返回): msg 为 "购买成功" 时成功
 */
public class BuySuccessBean {
    private String data;
    private String msg;

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
