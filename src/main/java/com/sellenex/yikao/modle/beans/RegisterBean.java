/*
 * Mixes seven string fields with three int fields, each read and written through a matching getter
 * and setter with no validation.
 */
package com.sellenex.yikao.modle.beans;

/*
个人资料注册之后的信息
 */
public class RegisterBean {

    private String ovrnd;
    private String nick_name;
    private String mobile_phone;
    /**
     * post_time is an int, so it defaults to 0 rather than null when never set and can hold at
     * most 2147483647; a caller cannot tell an unset value from a real zero.
     */
    private int post_time;
    private String post_ip;
    private String last_login_ip;
    /**
     * login_nums is an int with no increment method here, so a caller must read, add and set it,
     * as in setLogin_nums(getLogin_nums() + 1).
     */
    private int login_nums;
    private int last_login_time;
    private String zhuce_shebei;
    /**
     * token is a plain String returned exactly as stored; nothing here clears or checks it.
     */
    private String token;

    public String getOvrnd() {
        return ovrnd;
    }

    public void setOvrnd(String ovrnd) {
        this.ovrnd = ovrnd;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public int getPost_time() {
        return post_time;
    }

    public void setPost_time(int post_time) {
        this.post_time = post_time;
    }

    public String getPost_ip() {
        return post_ip;
    }

    public void setPost_ip(String post_ip) {
        this.post_ip = post_ip;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public int getLogin_nums() {
        return login_nums;
    }

    public void setLogin_nums(int login_nums) {
        this.login_nums = login_nums;
    }

    public int getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(int last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getZhuce_shebei() {
        return zhuce_shebei;
    }

    public void setZhuce_shebei(String zhuce_shebei) {
        this.zhuce_shebei = zhuce_shebei;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
