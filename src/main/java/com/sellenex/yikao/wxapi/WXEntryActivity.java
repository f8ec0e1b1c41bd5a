/*
 * Activity that the WeChat SDK opens to deliver callbacks. onCreate builds an IWXAPI and passes
 * the launching Intent to handleIntent, which then calls onReq or onResp on this object. onReq
 * closes the activity whatever the request type. onResp acts only on mini-program launch
 * responses, showing a toast and reading the returned extMsg.
 */
package com.sellenex.yikao.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An exception thrown while the intent is parsed is only printed, so onCreate still
        // completes.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onReq(BaseReq baseReq) {
        // The switch has only a default branch, so every incoming request ends in finish().
        switch (baseReq.getType()) {
            default:
                finish();
                break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Response types other than a mini-program launch fall through with no action.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM: { // 拉起小程序的 回调
                ToastUtils.showShort(" 打开小程序的 回调  ");
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
                String extraData = launchMiniProgramResp.extMsg; // 对应JsApi navigateBackApplication中的extraData字段数据
                break;
            }

        }
    }
}
