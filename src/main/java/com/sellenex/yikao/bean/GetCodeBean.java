/*
 * Holds an int state, a message and a single data string. The state defaults to 0 and the strings
 * to null until set.
 */
package com.sellenex.yikao.bean;

public class GetCodeBean {
    private int state;
    private String msg;
    private String data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
