/*
 * Generic wrapper that pairs an int state and a message string with a payload of any type T, so
 * one class can carry data of different shapes.
 */
package com.sellenex.yikao.bean;

public class BaseResponse<T> {
    private int state;
    private String msg;
    /**
     * Stays null until setData is called.
     */
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
