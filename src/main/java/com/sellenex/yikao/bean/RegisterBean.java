/*
 * Reply of Register/reg; only msg is mapped, and Gson drops every other key.
 */
package com.sellenex.yikao.bean;

public class RegisterBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
