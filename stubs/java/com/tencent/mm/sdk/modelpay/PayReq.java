// Stand-in for the old WeChat SDK (com.tencent.mm.sdk): a payment request; IWXAPI.sendReq hands its
// fields on to the served WeChat opensdk.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
