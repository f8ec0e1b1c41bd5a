// Stand-in for the old WeChat SDK (com.tencent.mm.sdk): makes an IWXAPI that hands every call on to
// an IWXAPI of the served WeChat opensdk (com.tencent.mm.opensdk), copying the old PayReq's fields
// into an opensdk PayReq.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final com.tencent.mm.opensdk.openapi.IWXAPI api =
                com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId, checkSignature);
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return api.registerApp(id);
            }

            @Override
            public int getWXAppSupportAPI() {
                return api.getWXAppSupportAPI();
            }

            @Override
            public boolean sendReq(PayReq req) {
                com.tencent.mm.opensdk.modelpay.PayReq out = new com.tencent.mm.opensdk.modelpay.PayReq();
                out.appId = req.appId;
                out.partnerId = req.partnerId;
                out.prepayId = req.prepayId;
                out.nonceStr = req.nonceStr;
                out.timeStamp = req.timeStamp;
                out.packageValue = req.packageValue;
                out.sign = req.sign;
                out.extData = req.extData;
                return api.sendReq(out);
            }
        };
    }
}
