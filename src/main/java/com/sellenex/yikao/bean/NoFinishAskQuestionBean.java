/*
 * Carries three String values through plain accessors; is_finished is text, not a boolean, so
 * callers compare it against a string, and every field is null until set.
 */
package com.sellenex.yikao.bean;

public class NoFinishAskQuestionBean {
    private String info;
    private String tw_time;
    private String is_finished;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTw_time() {
        return tw_time;
    }

    public void setTw_time(String tw_time) {
        this.tw_time = tw_time;
    }

    public String getIs_finished() {
        return is_finished;
    }

    public void setIs_finished(String is_finished) {
        this.is_finished = is_finished;
    }
}
