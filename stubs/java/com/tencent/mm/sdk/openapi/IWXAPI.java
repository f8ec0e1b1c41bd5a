// Stand-in for the old WeChat SDK (com.tencent.mm.sdk): the WeChat client API, made by WXAPIFactory
// on top of the served WeChat opensdk.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean sendReq(PayReq req);
}
