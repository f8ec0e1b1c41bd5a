/*
 * Collects a recharge amount and a payment method, then runs two requests in a row. First it asks
 * Encrypt.GetSaveToken for a save token, whose reply reaches the shared handler as message -10000.
 * Then it posts the recharge order with that token, and that reply arrives as message -25. When
 * the order succeeds, the handler passes the server's payment fields to the Alipay or WeChat Pay
 * helper and closes the screen. The balance text is filled once, from SharedPreUtils, when the
 * screen is created.
 */
package com.sellenex.yikao.useractivity;

import alipay.ToolsActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.R;
import com.sellenex.yikao.wxapi.WeChatPay;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeBalanceActivity extends Activity implements View.OnClickListener {

	private RelativeLayout rlAppily;
	private CheckBox cbApply;
	private RelativeLayout rlWeixinPay;
	private Button btnRecharge;
	private Context context;
	private CheckBox cbWeixin;
	private TextView tvCommit;
	private TextView tvRecharge;
	// 3 = Alipay, 1 = WeChat Pay, 2 = balance, 0 = none selected
	private int payType;
	private CheckBox cbBalance;
	private RelativeLayout rlBalance;
	private TextView tvBalance;
	/**
	 * Points at the most recently created screen; it is assigned in onCreate and cleared in
	 * onDestroy.
	 */
	public static RechargeBalanceActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_balance);
		instance = this;
		context = this;
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears instance only while it still refers to this screen, so a newer screen created
		// before this one is destroyed keeps its reference.
		if (instance == this) {
			instance = null;
		}
	}
	private void initData() {
		tvBalance.setText(SharedPreUtils.getString("balance", context));
	}

	private void initView() {
		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
		tvRecharge = (TextView) findViewById(R.id.tv_recharge);
		tvCommit = (TextView) findViewById(R.id.tv_commit);
		rlAppily = (RelativeLayout) findViewById(R.id.rl_appily);
		cbApply = (CheckBox) findViewById(R.id.cb_apply);
		rlWeixinPay = (RelativeLayout) findViewById(R.id.rl_weixin_pay);
		cbWeixin = (CheckBox) findViewById(R.id.cb_weixin);
		btnRecharge = (Button) findViewById(R.id.btn_recharge);
		rlBalance = (RelativeLayout) findViewById(R.id.rl_balance);
		cbBalance = (CheckBox) findViewById(R.id.cb_balance);
		tvBalance = (TextView) findViewById(R.id.tv_balance);
		rlBalance.setOnClickListener(this);
		rlAppily.setOnClickListener(this);
		rlWeixinPay.setOnClickListener(this);
		tvCommit.setOnClickListener(this);
		btnRecharge.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback:
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
			break;
		case R.id.tv_commit:
		case R.id.btn_recharge:
			// The checkboxes are tested in a fixed order, so if more than one were checked Alipay
			// (3) would win over WeChat (1), which wins over balance (2); the row handlers below
			// keep only one checked.
			if(cbApply.isChecked()){
				payType = 3;
			}else if(cbWeixin.isChecked()){
				payType = 1;
			}else if(cbBalance.isChecked()){
				payType = 2;
			}else{
				payType = 0;
			}
			// Only an empty amount is rejected here; any other text, including non-numeric text,
			// goes to the server unchanged as pay[pay_amount].
			if("".equals(tvRecharge.getText().toString())){
				Futil.showToast(context, "请输入充值金额");
				break;
			}else if(payType==0){
				Futil.showToast(context, "请选择充值类型");
				break;
			}
			// pay_style is written before any request is made, so it stays set even if the token
			// or order request later fails.
			SharedPreUtils.putString("pay_style", "1", context);
			// The recharge request is not sent here; it is sent from the handler only after a
			// token reply with state "1" arrives.
			Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", context), handler, -10000);
			break;
		case R.id.rl_appily:
			cbApply.setChecked(true);
			cbWeixin.setChecked(false);
			cbBalance.setChecked(false);
			break;
		case R.id.rl_weixin_pay:
			cbWeixin.setChecked(true);
			cbApply.setChecked(false);
			cbBalance.setChecked(false);
			break;
		case R.id.rl_balance:
			cbWeixin.setChecked(false);
			cbApply.setChecked(false);
			cbBalance.setChecked(true);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Builds the order from the token, the current amount text and payType, and posts it with
	 * result code -25; the amount is read now, when the token arrives, not at click time.
	 */
	private void rechargeXutils(String savetoken) {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "order", "recharge");
		map.put("save_token", savetoken);
		map.put("pay[pay_amount]", tvRecharge.getText().toString());
		map.put("pay[pay_type]", payType+"");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		Futil.xutils(Command.TextUrl, map, handler, -25);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == -10000) {
				JSONObject json = (JSONObject) msg.obj;
				try {
					if (json.getString("state").equals("1")) {
						JSONObject object = json.getJSONObject("return_data");
						String save_token = object.getString("save_token"); 
						rechargeXutils(save_token);
					}
				} catch (Exception e) {
				}
			}else if(msg.what==-25){
				JSONObject json = (JSONObject) msg.obj;
				try {
					if(json.getInt("state")==1){
						JSONObject return_data = json.getJSONObject("return_data");
						// payType is read when the reply arrives, so it reflects the last submit.
						// Each branch needs every listed key in return_data, and a missing key
						// throws JSONException, which skips both the payment call and finish().
						if(payType==3){
							String notify_url = return_data.getString("notify_url");
							String body = return_data.getString("body");
							String out_trade_no = return_data.getString("out_trade_no");
							String total_fee = return_data.getString("total_fee");
							String subject = return_data.getString("subject");
							ToolsActivity alipay = new ToolsActivity((Activity) context);
							alipay.pay(subject,body,total_fee,notify_url,out_trade_no);
						}else if(payType==1){
							String sign = return_data.getString("sign");
							String timestamp = return_data.getString("timestamp");
							String packages = return_data.getString("package");
							String partnerid = return_data.getString("partnerid");
							String noncestr = return_data.getString("noncestr");
							String appid = return_data.getString("appid");
							String prepayid= return_data.getString("prepayid");
							WeChatPay weChatPay = new WeChatPay((Activity) context);
							weChatPay.pay(appid, partnerid, prepayid, noncestr, timestamp, packages, sign);
						}else if(payType==2){
							Log.d("this is yinlian zhifu",json.toString());
						}
						// The screen closes after every successful branch, including balance (2),
						// which only logs the reply; the payment outcome is not handled on this
						// screen.
						finish();
					}else {
						// On failure, return_data is shown as the message text and the screen
						// stays open for another attempt.
						Futil.showToast(context, json.getString("return_data"));
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		};
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen with the slide-out animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
		}
		return super.onKeyDown(keyCode, event);
	}

}
