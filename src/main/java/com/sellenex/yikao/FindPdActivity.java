/*
 * Runs the forgot-password screen, where the user resets a password with a phone number and an SMS
 * code. Tapping the code button starts a countdown and sends the phone number; codeHandler shows
 * the server's reply. Submitting first validates the fields and shows a progress dialog. It then
 * requests a save_token, which arrives in handler and is stored in SharedPreferences. handler then
 * sends the reset request, and commitHandler shows the result and closes the screen on success.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.control.Utils;
import com.sellenex.util.Encrypt;
import com.sellenex.util.GetCodeUtil;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.util.ToastUtil;
import com.sellenex.yikao.view.ViewUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */

public class FindPdActivity extends Activity implements View.OnClickListener{

	private Context context;

	private EditText etPhone;
	private EditText etCode;
	private EditText etPd;
	private EditText etCfPd;
	private Button btnGetCode;
	private Button btnCommit;
	/**
	 * Progress dialog that commit shows once input passes; only commitHandler dismisses it, for
	 * both success and failure replies.
	 */
	private Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_password);
		context = this;
		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
		etPhone = (EditText) findViewById(R.id.et_name);
		etCode = (EditText) findViewById(R.id.et_code);
		etPd = (EditText) findViewById(R.id.et_password);
		etCfPd = (EditText) findViewById(R.id.et_confirmpd);
		btnGetCode = (Button) findViewById(R.id.btn_getCode);
		btnGetCode.setOnClickListener(this);
		btnCommit = (Button) findViewById(R.id.btn_commit);
		btnCommit.setOnClickListener(this);
		dialog = new Dialog(context, R.style.dialog2);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback:
			this.finish();
			overridePendingTransition(R.anim.activity_in_slide_right,R.anim.activity_out_slide_right);
			break;
		case R.id.btn_getCode:
			if (Futil.isNetworkConnected()) {
				if("".equals(etPhone.getText().toString())){
					System.out.println(etPhone.getText().toString());
					ToastUtil.showToastShort(getApplicationContext(), "请输入手机号");
				}else {
					// Starts a 60-second countdown ticking once per second on the code button,
					// then sends the SMS request; only emptiness of the phone is checked here, not
					// its format.
					new GetCodeUtil(this, 60*1000L, 1000L, btnGetCode).start();
					getCode(etPhone.getText().toString());
				}
			}else{
				ToastUtil.showToastShort(getApplicationContext(), "请检查网络");
			}
			break;
		case R.id.btn_commit://校验输入并提交新密码
			commit(etPhone.getText().toString(), etCode.getText().toString(), etPd.getText().toString(), etCfPd.getText().toString());
			break;
		}
	}
	/**
	 * Handles the save_token reply (what -7): the token is stored under user[save_token] before
	 * state is examined. State 1 sends the reset request, and state 4 asks for a token again
	 * through this same handler, so requests repeat for as long as the server answers 4.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
		if(msg.what==-7){
			JSONObject j = (JSONObject) msg.obj;
			try {
				/* 回调成功 */
				/* 判断save_token是否失效 */
				String state = j.getInt("state") + "";
				/* 得到新的save_token */
				JSONObject data = j.getJSONObject("return_data");
				String save_token = data.getString("save_token");
				System.out.println("qerqewrqwerqwerqwerq"+data);
				/* 存入新的save_token */
				SharedPreUtils.putString("user[save_token]", save_token,
						getApplicationContext());
				if (state.equals("1")) {/* 正常,提交新密码 */
					HashMap<String, String> maps = new HashMap<String, String>();
					maps.put("user[mobile_phone]", etPhone.getText().toString());
					// Both password fields are sent as MD5 hashes, not as the typed text.
					maps.put("user[user_password]", Encrypt.MD5(etPd.getText().toString()));
					maps.put("user[user_password2]", Encrypt.MD5(etCfPd.getText().toString()));
					// Reads back the token that was just stored above, so the request carries the
					// latest one.
					maps.put("user[save_token]", SharedPreUtils.getString("user[save_token]", getApplicationContext()));
					maps.put("user[veri_code]", etCode.getText().toString()+"");
					Encrypt.setMap(maps, "ovapp", "member", "getpwd");
					// Uses the same what code (-7) as the token request, but the reply goes to
					// commitHandler, which keeps the two replies apart.
					Futil.xutils(Command.TextUrl, maps, commitHandler, -7);
				} else if (state.equals("4")) {/* 不正常,重新请求save_token */
					getSaveToken(handler);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(msg.what==-10000){
			
		}	
		}
		
	};
	/**
	 * Handles the reset reply: state is read as a string and return_data is shown as the toast
	 * text either way. Only state 1 also finishes the activity; otherwise the screen stays open so
	 * the user can correct the input.
	 */
	Handler commitHandler=new Handler(){
		
		public void handleMessage(android.os.Message msg) {
			
			if(msg.what==-7){
				JSONObject json= (JSONObject) msg.obj;
				System.out.println(json);
				try {
					String state= json.getString("state");
					System.out.println(state);
					if(state.equals("1")){
						String json1=json.getString("return_data");
						System.out.println("ssssssssssss"+json1);
						ToastUtil.showToastShort(FindPdActivity.this, json1);
						FindPdActivity.this.finish();
						dialog.dismiss();
					}else{
						String json1=json.getString("return_data");
						System.out.println("FFFFFFFFFF"+json1);
						ToastUtil.showToastShort(FindPdActivity.this, json1);
						dialog.dismiss();
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
				super.handleMessage(msg);
		};
	};
	
	/**
	 * Sends the save_id from Encrypt.getSaveString and routes the reply to the given handler with
	 * what -7.
	 */
	private void getSaveToken(Handler handler){
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("save_id", Encrypt.getSaveString());
		Encrypt.setMap(maps, "ovapp", "config", "get_save_token");
		Futil.xutils(Command.TextUrl, maps, handler,-7);
	}
	/**
	 * 检验网络和输入，通过后请求save_token
	 */
	private void commit(String phone,String code,String password,String comfirmpd){
		// Checks run in order (network, phone empty, phone format, code empty, either password
		// empty, passwords equal); the first failing check shows a toast and nothing is sent.
		if(Futil.isNetworkConnected()){
			if("".equals(etPhone.getText().toString())){
				ToastUtil.showToastShort(getApplicationContext(), "手机号不能为空");	
			}else if(!Utils.isPhone(etPhone.getText().toString())){
				ToastUtil.showToastShort(getApplicationContext(), "手机号不能为空");
			}else if("".equals(etCode.getText().toString())){
				ToastUtil.showToastShort(getApplicationContext(), "验证码不能为空");
			}else if("".equals(etPd.getText().toString())||"".equals(etCfPd.getText().toString())){
				ToastUtil.showToastShort(getApplicationContext(), "两次密码不一致");
			}else{
				if(!etPd.getText().toString().equals(etCfPd.getText().toString())){
					ToastUtil.showToastShort(getApplicationContext(), "两次密码不一致");	
				}else{
					// The dialog is shown before the token request; the request chain continues in
					// handler and ends in commitHandler.
					ViewUtils.initDialogshare(context, dialog);
					getSaveToken(handler);
				}
			}
		}else{
			ToastUtil.showToastShort(this, "请检查网络");
		}
	}
	
	/**
	 * 验证码
	 */
	Handler codeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == -1) {
				JSONObject json = (JSONObject) msg.obj;
				try {
					String message = json.getString("state");
					System.out.println(message + "sssssssssssssssss");
					if (message.equals("1")) {
						int message2 = json.getInt("return_data");
						ToastUtil.showToastShort(FindPdActivity.this,
								message2+"");
					} else {
						String message2 = json.getString("return_data");
						ToastUtil.showToastShort(FindPdActivity.this,
								message2);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * Sends the phone number for the sms_send_getpwd action, with the reply going to codeHandler
	 * as what -1.
	 */
	public void getCode(String phone) {
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("mobile_phone", phone);
		Encrypt.setMap(maps, "ovapp", "sms", "sms_send_getpwd");
		System.out.println("==========" + Command.TextUrl + maps + codeHandler + -1);
		Futil.xutils(Command.TextUrl, maps, codeHandler, -1);
	}
	
}
