/*
 * Describes one result row as three Strings, a number, a type text and a result text, and offers a
 * static list of six fixed rows numbered "1" to "6" that is filled once during class
 * initialization.
 */
package com.sellenex.yikao.bean;

import java.util.ArrayList;

public class ResultBean {

    /**
     * A shared public mutable ArrayList whose order is the insertion order of the static block, so
     * index 0 holds num "1" and index 5 holds num "6"; changes made by one caller are seen by all.
     */
    public static ArrayList<ResultBean> mData = new ArrayList<>();
    static {
        ResultBean rb1 = new ResultBean("1", "单选题（每题一分，共计100题）","答对100题 共计100分");
        mData.add(rb1);
        ResultBean rb2 = new ResultBean("2", "多选题（每题一分，共计100题）","答对100题 共计100分");
        mData.add(rb2);
        ResultBean rb3 = new ResultBean("3", "判断题（每题一分，共计100题）","答对100题 共计100分");
        mData.add(rb3);
        ResultBean rb4 = new ResultBean("4", "综合题（每题一分，共计100题）","答对100题 共计100分");
        mData.add(rb4);
        ResultBean rb5 = new ResultBean("5", "案例分析题（每题一分，共计100题）","答对100题 共计100分");
        mData.add(rb5);
        ResultBean rb6 = new ResultBean("6", "计算分析题（每题一分，共计100题）","答对100题 共计100分");
        mData.add(rb6);
    }

    private String num;
    private String type;
    private String result;

    public ResultBean(String num,String type,String result){
        this.num = num;
        this.type = type;
        this.result = result;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
