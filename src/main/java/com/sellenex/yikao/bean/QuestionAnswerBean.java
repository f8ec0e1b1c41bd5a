/*
 * Pairs a short label with a message text, and keeps a static list of four sample pairs labelled A
 * to D that is built once when the class is first initialized.
 */
package com.sellenex.yikao.bean;

import java.util.ArrayList;

public class QuestionAnswerBean {

    /**
     * mData is public, static and mutable, so every caller shares one list; adding or removing
     * entries changes it for all users for the rest of the process.
     */
    public static ArrayList<QuestionAnswerBean> mData = new ArrayList<>();
    static {
        QuestionAnswerBean qab1 = new QuestionAnswerBean("A", "一板市场");
        mData.add(qab1);
        QuestionAnswerBean qab2 = new QuestionAnswerBean("B", "二板市场");
        mData.add(qab2);
        QuestionAnswerBean qab3 = new QuestionAnswerBean("C", "三板市场");
        mData.add(qab3);
        QuestionAnswerBean qab4 = new QuestionAnswerBean("D", "四板市场");
        mData.add(qab4);
    }

    private String current;
    private String message;

    public QuestionAnswerBean(String current,String message){
        this.current = current;
        this.message = message;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
