/*
 * Collects a feedback text and a contact from the user and submits them in two requests.
 * Submitting first asks Encrypt.GetSaveToken for a token, whose reply is tagged -10000; a
 * successful reply passes the token to FacebackXutils, whose own reply, tagged -38, is shown as a
 * toast before the screen closes. Both replies arrive on the same handler, which tells them apart
 * by msg.what.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 * 
 */
public class FaceBackActivity extends Activity implements View.OnClickListener {
	private EditText edtContent;
	private EditText edtContact;
	private TextView tvCommit;

	private Context context;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faceback);

		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
		context = this;
		edtContent = (EditText) findViewById(R.id.edt_content);
		edtContact = (EditText) findViewById(R.id.edt_contact);
		tvCommit = (TextView) findViewById(R.id.tv_commit);
		tvCommit.setOnClickListener(this);
		initData();
	}

	private void initData() {

	}

	private void FacebackXutils(String savetoken) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The user id and session key from shared preferences are sent along with the content, the
		// contact and the token from the -10000 reply; feedback[type] is fixed at "1".
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		Encrypt.setMap(map, "ovapp", "member", "feedback");
		map.put("feedback[type]", "1");
		map.put("feedback[content]", edtContent.getText().toString());
		map.put("feedback[contact]", edtContact.getText().toString());
		map.put("save_token", savetoken);
		Futil.xutils(Command.TextUrl, map, handler, -38);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_lefttopback:
				finish();
				overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
				break;
			case R.id.tv_commit:
				// Content is checked first, then contact, and both must be non-empty before any
				// request is sent; text made only of spaces passes this check.
				if ("".equals(edtContent.getText().toString())) {
					Futil.showToast(context, "请输入内容");
				} else if ("".equals(edtContact.getText().toString())) {
					Futil.showToast(context, "请输入联系方式");
				} else {
					Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", context), handler, -10000);
				}
				break;

			default:
				break;
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == -38) {
				// The reply's return_data is shown as a toast whatever the state, and then the
				// screen closes; a JSONException skips finish(), so the screen stays open.
				JSONObject json = (JSONObject) msg.obj;
				try {
					if (json.getString("state").equals("1")) {
						Futil.showToast(context, json.getString("return_data"));
					} else {
						Futil.showToast(context, json.getString("return_data"));
					}
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == -10000) {
				JSONObject json = (JSONObject) msg.obj;
				try {
					// Only a state of "1" goes on to the submission; with any other state, nothing
					// is sent.
					if (json.getString("state").equals("1")) {
						String save_token = json.getJSONObject("return_data").getString("save_token");
						FacebackXutils(save_token);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the slide-right animation and still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
		}
		return super.onKeyDown(keyCode, event);
	}
}
