/*
 * Records one answered item as six Strings set together by the constructor, keeping the given
 * answer alongside the correct one, and implements Serializable so instances can be written
 * through Java serialization.
 */
package com.sellenex.yikao.bean;

import java.io.Serializable;

/**
 * Serialization compatibility rests on the computed serialVersionUID, which changes when fields
 * are added or removed, so altering the field list stops earlier serialized instances from being
 * read back.
 */
public class SaveTopicBean implements Serializable{
    private String bj;
    private String correct_answer;
    private String error;
    private String exam_type;
    private String myanswer;
    private String pe_id;

    /**
     * 构造方法
     */
    public SaveTopicBean(String bj, String correct_answer, String error, String exam_type, String myanswer, String pe_id) {
        // Arguments are stored in parameter order with no checks; all six share the String type,
        // so passing them in the wrong order compiles and silently swaps values.
        this.bj = bj;
        this.correct_answer = correct_answer;
        this.error = error;
        this.exam_type = exam_type;
        this.myanswer = myanswer;
        this.pe_id = pe_id;
    }

    public String getBj() {
        return bj;
    }

    public void setBj(String bj) {
        this.bj = bj;
    }

    public String getCorrect_answer() {
        return correct_answer;
    }

    public void setCorrect_answer(String correct_answer) {
        this.correct_answer = correct_answer;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public String getMyanswer() {
        return myanswer;
    }

    public void setMyanswer(String myanswer) {
        this.myanswer = myanswer;
    }

    public String getPe_id() {
        return pe_id;
    }

    public void setPe_id(String pe_id) {
        this.pe_id = pe_id;
    }

}
