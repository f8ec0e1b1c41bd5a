/*
 * Plain holder for the fields of a question to be asked: member id, question type, method, text,
 * token, a numeric tw_time and a type. It contains no logic; each value stays null, or 0 for
 * tw_time, until set.
 */
package com.sellenex.yikao.bean;

public class AskQuestion {

    private String decode;
    private String memid;
    private String ask_type;
    private String method;
    private String info;
    private String token;
    /**
     * An int here, while FinishAskQuestionBean keeps its tw_time as a String, so code converting
     * between the two must change the type.
     */
    private int tw_time;
    private String type;

    public String getDecode() {
        return decode;
    }

    public void setDecode(String decode) {
        this.decode = decode;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getAsk_type() {
        return ask_type;
    }

    public void setAsk_type(String ask_type) {
        this.ask_type = ask_type;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTw_time() {
        return tw_time;
    }

    public void setTw_time(int tw_time) {
        this.tw_time = tw_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
