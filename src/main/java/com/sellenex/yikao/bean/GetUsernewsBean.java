/*
 * Holds a user profile: avatar, balance, phone number, nickname, signature, a ture_name value, sex
 * and ID card number. All are strings with plain accessors and no validation, so any field left
 * unset reads as null.
 */
package com.sellenex.yikao.bean;

public class GetUsernewsBean {
    private String avatar;
    /**
     * The balance is text, so parse it before any arithmetic or comparison.
     */
    private String balance;
    /**
     * The phone number is a string, so leading zeros or a plus sign stay exactly as given.
     */
    private String mobile_phone;
    private String nick_name;
    private String signature;
    private String ture_name;
    private String sex;
    private String idcard;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTure_name() {
        return ture_name;
    }

    public void setTure_name(String ture_name) {
        this.ture_name = ture_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
