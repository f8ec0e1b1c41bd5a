/*
 * Plain holder for the result of a finished question. It keeps the question text, its time, a
 * finished flag, and a nested HfinfoBean with a text and an hf_time. Every value is a String, and
 * hfinfo stays null until set.
 */
package com.sellenex.yikao.bean;

public class FinishAskQuestionBean {

    private String info;
    /**
     * A String here, unlike the int tw_time in AskQuestion.
     */
    private String tw_time;
    private String is_finished;
    /**
     * May be null, so callers should check it before reading getInfo or getHf_time.
     */
    private HfinfoBean hfinfo;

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

    public HfinfoBean getHfinfo() {
        return hfinfo;
    }

    public void setHfinfo(HfinfoBean hfinfo) {
        this.hfinfo = hfinfo;
    }

    public static class HfinfoBean {

        private String info;
        private String hf_time;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getHf_time() {
            return hf_time;
        }

        public void setHf_time(String hf_time) {
            this.hf_time = hf_time;
        }
    }
}
