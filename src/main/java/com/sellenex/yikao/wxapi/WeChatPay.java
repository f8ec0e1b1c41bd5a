/*
 * Hands a server-issued prepay order to the WeChat client. pay builds the WeChat API object for
 * the stored Activity, checks the installed client's supported API level, then fills a PayReq from
 * the seven order fields and sends it. A short toast reports a failed send or an unsupported
 * client.
 */
package com.sellenex.yikao.wxapi;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatPay {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	Activity activity;

	IWXAPI api;

	public WeChatPay(Activity activity) {
		super();
		this.activity = activity;
	}
	/**
	 * 接收服务器返回的预支付交易会话订单后，利用IWXAPI调用接口向微信后台提交订单，发起支付
	 */
	public void pay(String appid, String partnerid, String prepayid,
			String noncestr, String timestamp, String packaged, String sign) {

		api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
		api.registerApp(appid);
		// 判断手机是否存在微信客户端
		// 判断手机微信客户端版本（支持支付的最低SDK版本）
		boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
		
		// Below the threshold the request is never built, and only the unsupported-version toast
		// is shown.
		if (isPaySupported) {
			PayReq req = new PayReq();
			req.appId = appid;
			req.partnerId = partnerid;
			req.prepayId = prepayid;
			req.nonceStr = noncestr;
			req.timeStamp = timestamp;
			req.packageValue = packaged;
			req.sign = sign;
			req.extData = "app data"; 
			Log.i("req", req.toString());
			// This only says whether the request was handed to WeChat. It is logged, and a failure is shown to the user.
			boolean registerApp = api.sendReq(req);
			
			Log.i("aaaaaa", registerApp + req.appId);
			if (!registerApp) {
				Toast.makeText(activity, "调起微信支付失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "当前微信版本不支持支付", Toast.LENGTH_SHORT).show();
		}

		// This toast runs on every call, after either branch above.
		Toast.makeText(activity, "获取订单中...", Toast.LENGTH_SHORT).show();

	}
}
