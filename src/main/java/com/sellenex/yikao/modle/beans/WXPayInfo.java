/*
 * Bundles seven text values in public mutable fields. They are set either directly or through the
 * all-arguments constructor.
 */
package com.sellenex.yikao.modle.beans;

/**
 * APP端吊起微信支付所必需的信息
 */
public class WXPayInfo {

    public String sign;
    public String timestamp;
    public String noncestr;
    public String mch_id;
    public String prepayid;
    public String packages;
    public String appid;

    public WXPayInfo(){
    }

    /**
     * All seven parameters are Strings, so swapping two arguments still compiles. The order is
     * sign, timestamp, noncestr, mch_id, prepayid, packages, appid.
     */
    public WXPayInfo(String sign, String timestamp, String noncestr, String mch_id, String prepayid, String packages, String appid) {
        this.sign = sign;
        this.timestamp = timestamp;
        this.noncestr = noncestr;
        this.mch_id = mch_id;
        this.prepayid = prepayid;
        this.packages = packages;
        this.appid = appid;
    }
}
