/*
 * Registers an account by phone number through a chain of network calls. Each call goes through
 * Futil.xutils with a Handler and a message code. Tapping the get-code button starts a countdown
 * on the button and asks the server to send an SMS, with the reply going to codeHandler under code
 * -1. Tapping confirm validates the form, shows the progress dialog and requests a save token;
 * handler sends the registration form once that reply arrives. commitHandler then stores the
 * returned member fields in shared preferences and opens MainActivity.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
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

public class RegisterActivity extends Activity implements OnClickListener
{
	private Context context;
	private EditText etUsername;

	private EditText etPassword;
	private EditText etConfirmPd;
	private EditText etCode;
	private EditText etNickName;
	private Button btnGetCode;
	private Button btnConfirmRegister;
	private String passwordEncrypt;
	/* * 抽出dialog类2 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_register);
		context=this;
		init();

	}

	private void init()
	{
		etNickName = (EditText) findViewById(R.id.et_nick_name);
		etUsername = (EditText) findViewById(R.id.et_username);
		etUsername.setInputType(InputType.TYPE_CLASS_PHONE);
		etPassword = (EditText) findViewById(R.id.et_password);
		etConfirmPd = (EditText) findViewById(R.id.et_confirm_pd);
		etCode = (EditText) findViewById(R.id.et_code);
		etCode.setInputType(InputType.TYPE_CLASS_PHONE);
		btnGetCode = (Button) findViewById(R.id.btn_getCode);
		btnConfirmRegister = (Button) findViewById(R.id.btn_confirm_register);
		btnConfirmRegister.setOnClickListener(this);
		btnGetCode.setOnClickListener(this);

		findViewById(R.id.iv_lefttopback).setOnClickListener(this);

		// Created once here; shown by ViewUtils.initDialogshare before the register chain starts
		// and dismissed in the handlers.
		dialog = new Dialog(context, R.style.dialog2);
	}

	private TextWatcher passwWatcher = new TextWatcher()
	{

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{
			if (!TextUtils.isEmpty(s))
			{
				String str = s.toString();
				if (Utils.isWord(str))
				{
					// Removes characters in the range U+4E00 to U+9FA5 and writes the text back
					// only if Utils.isWord no longer matches it.
					str = str.replaceAll("[\\u4e00-\\u9fa5]", "");
					if (!Utils.isWord(str))
					{
						etPassword.setText(str);
					}
				}
			}
		}
	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_lefttopback:
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
			break;
		case R.id.btn_getCode:
			// Both buttons check for a connection first and only show a toast when there is none.
			if (Futil.isNetworkConnected())
			{
				if ("".equals(etUsername.getText().toString()))
				{
					System.out.println(etUsername.getText().toString());
					ToastUtil.showToastShort(getApplicationContext(), "用户名不能为空");

				}
				else
				{
					// The countdown runs 60000 ms in 1000 ms ticks on btnGetCode and starts before
					// the SMS request is sent.
					GetCodeUtil codeUtil = new GetCodeUtil(this, 60000L, 1000L, btnGetCode);
					codeUtil.start();
					getCode(etUsername.getText().toString());

				}
			}
			else
			{
				ToastUtil.showToastShort(getApplicationContext(), "请检查网络");
			}
			break;
		case R.id.btn_confirm_register:
			if (Futil.isNetworkConnected())
			{
				// The checks run in order, and the first one that fails shows its toast and stops
				// the registration.
				if ("".equals(etNickName.getText().toString()))
				{
					ToastUtil.showToastShort(getApplicationContext(), "用户名不能为空");
				}
				else if (!Utils.isPhone(etUsername.getText().toString()))
				{
					ToastUtil.showToastShort(getApplicationContext(), "手机号不能为空");

				}
				else if (!etCode.getText().toString().equals(String.valueOf(etCode.getText().toString())))
				{
					ToastUtil.showToastShort(getApplicationContext(), "验证码不正确");
				}
				else if ("".equals(etPassword.getText().toString()) || "".equals(etConfirmPd.getText().toString()))
				{
					ToastUtil.showToastShort(getApplicationContext(), "两次密码不一致");
				}
				else if (!etPassword.getText().toString().equals(etConfirmPd.getText().toString()))
				{
					ToastUtil.showToastShort(getApplicationContext(), "两次密码不一致");
				}
				else
				{
					// Shows the dialog before any request, so each later path that ends the chain
					// has to dismiss it.
					ViewUtils.initDialogshare(context, dialog);
					comfirRegister(etUsername.getText().toString(), etCode.getText().toString(), etPassword.getText().toString(), etConfirmPd.getText().toString());
				}
			}
			else
			{
				ToastUtil.showToastShort(getApplicationContext(), "请检查网络");
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Sends Encrypt.getSaveString() as save_id on the config/get_save_token route. The JSON reply
	 * reaches the given handler with code 0.
	 */
	private void getSaveToken(Handler handler)
	{
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("save_id", Encrypt.getSaveString());
		Encrypt.setMap(maps, "ovapp", "config", "get_save_token");
		Futil.xutils(Command.TextUrl, maps, handler, 0);

	}

	Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			if (msg.what == 0)
			{
				final JSONObject json = (JSONObject) msg.obj;
				try
				{
					// The numeric state is turned into a string so it can be compared with "1" and
					// "4".
					String state = json.getInt("state") + "";

					JSONObject jsonArray = json.getJSONObject("return_data");
					String save_token = jsonArray.getString("save_token");
					// The token is saved before the state is checked and is read back under the
					// same key when the form is built.
					SharedPreUtils.putString("user[save_token]", save_token, getApplicationContext());
					// State 1 posts the registration, state 4 requests a new token through the
					// same handler, and any other state closes the dialog.
					if (state.equals("1"))
					{
						HashMap<String, String> maps = new HashMap<String, String>();
						// 将用户密码加密。
						maps.put("user[mobile_phone]", etUsername.getText().toString());
						// Both passwords are sent as Encrypt.MD5 hashes; the form values are read
						// from the EditTexts at the moment this reply arrives.
						maps.put("user[user_password]", Encrypt.MD5(etPassword.getText().toString()));
						maps.put("user[user_password2]", Encrypt.MD5(etConfirmPd.getText().toString()));
						maps.put("user[save_token]", SharedPreUtils.getString("user[save_token]", getApplicationContext()));
						maps.put("user[veri_code]", String.valueOf(etCode.getText().toString()));
						maps.put("user[nick_name]", etNickName.getText().toString());
						Encrypt.setMap(maps, "ovapp", "member", "register");
						// The reply is delivered to commitHandler with code 0.
						Futil.xutils(Command.TextUrl, maps, commitHandler, 0);

					}
					else if (state.equals("4"))
					{
						getSaveToken(handler);
					}
					else
					{
						dialog.dismiss();
					}

				}
				catch (JSONException e)
				{
					e.printStackTrace();
					dialog.dismiss();
				}
			}
			else if (msg.what == -10000)
			{

			}
		};
	};

	Handler commitHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (msg.what == 0)
			{
				JSONObject json = (JSONObject) msg.obj;
				try
				{
					String state = json.getString("state");
					System.out.println(state);
					if (state.equals("1"))
					{
						JSONObject data = json.getJSONObject("return_data");
						String member_id = data.getString("member_id");
						String session_key = data.getString("session_key");
						String mobile_phone = data.getString("mobile_phone");
						String avatar = data.getString("avatar");
						String nick_name = data.getString("nick_name");
						SharedPreUtils.putString("member_id", member_id, context);
						// member_id is stored twice, under "member_id" and under the
						// Command.save_id key.
						SharedPreUtils.putString(Command.save_id, member_id, context);
						SharedPreUtils.putString("session_key", session_key, context);
						SharedPreUtils.putString("mobile_phone", mobile_phone, context);
						SharedPreUtils.putString("avatar", avatar, context);
						SharedPreUtils.putString("name", nick_name, context);
						ToastUtil.showToastShort(RegisterActivity.this, "注册成功");
						Intent intent2 = new Intent(context, MainActivity.class);
						// Opens MainActivity on page 3 with the viewpager flag set, then closes
						// this screen.
						intent2.putExtra("page", 3);
						intent2.putExtra("viewpager", true);
						startActivity(intent2);
						RegisterActivity.this.finish();
						dialog.dismiss();
					}
					else
					{
						// On failure the server's return_data is read as a message string and
						// shown as a toast.
						dialog.dismiss();
						String data = json.getString("return_data");
						ToastUtil.showToastShort(RegisterActivity.this, data);
					}

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Only starts the token request; the form is read again from the fields when the token reply
	 * comes in.
	 */
	private void comfirRegister(String phone, String code, String password, String comfirmpd)
	{
		getSaveToken(handler);

	}

	/**
	 * Sends the phone number on the sms/sms_send_reg route with code -1, which is the only code
	 * codeHandler acts on.
	 */
	public void getCode(String phone)
	{
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("mobile_phone", phone);
		Encrypt.setMap(maps, "ovapp", "sms", "sms_send_reg");
		System.out.println("==========" + Command.TextUrl + maps + codeHandler + "-1");
		Futil.xutils(Command.TextUrl, maps, codeHandler, -1);

	}

	Handler codeHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			if (msg.what == -1)
			{
				JSONObject json = (JSONObject) msg.obj;
				int return_data = 0;
				try
				{
					String state = json.getString("state");
					System.out.println(state);
					if (state.equals("1"))
					{
						return_data = json.getInt("return_data");

					}
					else
					{
						// On a non-1 state the server's message is shown as a toast.
						String data = json.getString("return_data");
						ToastUtil.showToastShort(RegisterActivity.this, data);

					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
