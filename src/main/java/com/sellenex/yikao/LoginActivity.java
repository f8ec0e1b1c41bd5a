/*
 * Logs a user in with a phone number and password, then rebuilds the main screen on the right
 * page. onClick checks the network and empty fields, and login sends the phone number and an MD5
 * of the password; the reply arrives in handler as message -33. On success, the member fields are
 * saved to SharedPreUtils, where other screens read them (for example "member_id", "session_key"
 * and "balance"). The old MainActivity and this screen then close, and a new MainActivity is
 * started. Both the back button and the back key return to MainActivity with the task cleared.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.util.ToastUtil;
import com.sellenex.yikao.view.ViewUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登陆
 *
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	private Context context;
	private TextView tvRegister;
	private ImageView ivWeichat;
	private ImageView ivSina;
	private ImageView ivQQ;
	private Button btnLogin;
	private String password;
	private String username;
	private EditText tvUsername;
	private EditText tvPassword;
	public static SQLiteDatabase db;
	/**
	 * Both are read from preferences in onCreate and only decide which page the new MainActivity
	 * opens on after login.
	 */
	private String shop_cart = null;
	private String bannerBelow = null;
	private int page;
	private TextView tvFindPd;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_login);

		context = this;
		shop_cart = SharedPreUtils.getString("shop_cart", context);
		bannerBelow = SharedPreUtils.getString("bannerBelow", context);
		String pager = SharedPreUtils.getString("page", context);
		// An empty stored "page" means 0; otherwise the text is parsed as an int.
		if (pager.equals("")) {
			page = 0;
		} else {
			page = Integer.parseInt(pager);
		}

		init();
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		context = this;
		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
		tvFindPd = (TextView) findViewById(R.id.tv_fingpd);
		tvFindPd.setOnClickListener(this);
		tvUsername = (EditText) findViewById(R.id.et_username);
		tvPassword = (EditText) findViewById(R.id.et_password);
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(this);
		tvRegister = (TextView) findViewById(R.id.tv_register);
		tvRegister.setOnClickListener(this);

		btnLogin.setOnClickListener(this);
        // Made once per screen; it is shown only after a successful login reply and dismissed
        // before navigating away or when the reply fails to parse.
        dialog = new Dialog(context,R.style.dialog2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback:
			finish();
			Intent intent2 = new Intent(context, MainActivity.class);
			// CLEAR_TOP together with CLEAR_TASK asks that the current back stack be discarded, so
			// MainActivity starts with nothing behind it.
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent2);
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
			break;

		case R.id.btn_login:
			System.out.println("fasdfasdfasdfadfpassword"+Encrypt.MD5("123456"));
			
			if (Futil.isNetworkConnected()) {
				if ("".equals(tvUsername.getText().toString())) {
					ToastUtil.showToastShort(getApplicationContext(), "用户名不能为空");
				} else if ("".equals(tvUsername.getText().toString())) {
					ToastUtil.showToastShort(getApplicationContext(), "手机号不能为空");
				} else if ("".equals(tvPassword.getText().toString())) {
					ToastUtil.showToastShort(getApplicationContext(), "密码不能为空");
				} else {
					System.out.println(SharedPreUtils.getString("userid", getApplicationContext()) +"ddddddddddd");
					// A login request is sent only when no "userid" is stored; otherwise the click
					// does nothing further.
					if ("".equals(SharedPreUtils.getString("userid", getApplicationContext()))) {
						login(tvUsername.getText().toString(), tvPassword.getText().toString());
					}
				}
			} else {
				ToastUtil.showToastShort(getApplicationContext(), "请检查网络");
			}

			break;
		case R.id.tv_register:
			startActivity(new Intent(this, RegisterActivity.class));
			overridePendingTransition(R.anim.activity_in_slide_left,
					R.anim.activity_out_slide_left);
			break;
		case R.id.tv_fingpd:
			startActivity(new Intent(this, FindPdActivity.class));
			overridePendingTransition(R.anim.activity_in_slide_left,
					R.anim.activity_out_slide_left);
			break;
		default:
			break;
		}

	}
	/**
	 * 登陆的接口
	 */
	
	public void login(String phone,String password){
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("user[from_mode]", "1");
		maps.put("user[mobile_phone]", phone);
		// The password goes out only as its MD5 digest, and from_mode is fixed at "1".
		maps.put("user[user_password]", Encrypt.MD5(password));
		Encrypt.setMap(maps, "ovapp", "member", "login");
		System.out.println("=========="+Command.TextUrl+handler+"-33");
		// The reply is delivered to handler with what -33.
		Futil.xutils(Command.TextUrl, maps, handler, -33);
		
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {// 消息处理
			 if (msg.what == -33) {
				JSONObject json = (JSONObject) msg.obj;
				System.out.println(json.optString("state"));

				try {
					String state = json.getString("state");
					// State "1" is success, state "0" shows a wrong-password toast, any other
					// state does nothing, and a JSONException closes the dialog with a failure
					// toast.
					if ("1".equals(state)){
						ViewUtils.initDialogshare(context, dialog);
						JSONObject jsonObject = json.getJSONObject("return_data");
						String	member_id = jsonObject.getString("member_id");
						String	session_key = jsonObject.getString("session_key");
						String	mobile_phone = jsonObject.getString("mobile_phone");	
						String avatar = jsonObject.getString("avatar");
						String nick_name = jsonObject.getString("nick_name");
						String balance = jsonObject.getString("balance");
						// The member id is saved under two keys, "member_id" and Command.save_id.
						SharedPreUtils.putString("member_id", member_id, context);
						SharedPreUtils.putString(Command.save_id,member_id, context);
						SharedPreUtils.putString("session_key", session_key, context);
						SharedPreUtils.putString("mobile_phone", mobile_phone, context);
						// The avatar URL has its host prefix rewritten before it is stored.
						SharedPreUtils.putString("avatar", avatar.replace("http://old.appserver.example", "http://www.appserver.example/"), context);
						SharedPreUtils.putString("name", nick_name, context);
						SharedPreUtils.putString("balance", balance, context);
						// The running main screen is closed here and a new one is started below
						// with the chosen page.
						MainActivity.instance.finish();
						ToastUtil.showToastShort(getApplicationContext(),
								jsonObject.getString("mobile_phone") + "登录成功");

						LoginActivity.this.finish();
                         dialog.dismiss();
						Intent intent12 = new Intent(LoginActivity.this,
								MainActivity.class);
						// Page choice, e.g. shop_cart "2" gives page 1; otherwise bannerBelow
						// equal to "bannerBelow" gives page 0; anything else gives page 3.
						if (shop_cart.equals("2")) {
							intent12.putExtra("page", 1);
						} else if (bannerBelow.equals("bannerBelow")) {
							intent12.putExtra("page", 0);
						} else {
                              intent12.putExtra("page", 3);
						}
						intent12.putExtra("viewpager", true);
						startActivity(intent12);
					} else if (json.getString("state").equals("0")) {
						Futil.showToast(getApplicationContext(),"密码错误");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					dialog.dismiss();
					ToastUtil.showToastShort(getApplicationContext(), "登录失败");
				}
			}
			// Every message, including -33, is also passed on to the base Handler.
			super.handleMessage(msg);
		};
	};


	/**
	 * 返回键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key on ACTION_DOWN behaves like the top-left back button, and super still
		// receives the key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			Intent intent2 = new Intent(context, MainActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent2);
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
		}

		return super.onKeyDown(keyCode, event);

	}
}
