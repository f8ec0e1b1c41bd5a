/*
 * Captures one answered question as six strings, all set at once by the constructor and each
 * changeable later through a setter. It implements Serializable, so instances can be written with
 * Java object serialization.
 */
package com.sellenex.yikao.modle.beans;

import java.io.Serializable;

public class SaveTopicBean implements Serializable{

    private String bj;
    private String correct_answer;
    private String error;
    private String exam_type;
    private String myanswer;
    private String pe_id;

    /**
     * The only constructor takes six Strings in the order bj, correct_answer, error, exam_type,
     * myanswer, pe_id. Because they all share one type, swapped arguments still compile, so the
     * order must be matched exactly.
     */
    public SaveTopicBean(String bj, String correct_answer, String error, String exam_type, String myanswer, String pe_id) {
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
