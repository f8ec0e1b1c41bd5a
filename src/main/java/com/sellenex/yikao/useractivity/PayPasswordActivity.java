/*
 * Sets the payment password after SMS verification. The get-code button starts a GetCodeUtil
 * countdown and posts sms_send_getpwd for the stored mobile_phone under code -1. Commit needs all
 * three fields, then fetches a save token through Encrypt.GetSaveToken under code -10000. On
 * success payPdXutils sends set_user_pay_password with the token, phone, code and both password
 * fields, and the -96 reply shows the server's text and closes the screen on state "1". All
 * replies arrive on the one handler, told apart by msg.what.
 */
package com.sellenex.yikao.useractivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.GetCodeUtil;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.util.ToastUtil;
import com.sellenex.yikao.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPasswordActivity extends Activity implements View.OnClickListener {

    private EditText etPassword;
    private EditText etConfirmPd;
    private EditText etCode;
    private Button btnGetCode;
    private Button btnCommit;
    private ImageView ivLeft;
    /**
     * Points at the activity itself and is set in onCreate before initView. The toasts and the
     * preference reads use it.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password);
        context = this;
        initView();
        initData();
    }

    /**
     * 请求数据回来的数据
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // This is the SMS reply. On state "1", return_data is read as an int, so a non-numeric
            // value throws before the confirmation toast and is only logged. Any other state shows
            // return_data as the message.
            if (msg.what == -1) {
                JSONObject json = (JSONObject) msg.obj;
                try {
                    String state = json.getString("state");
                    System.out.println(state);
                    if (state.equals("1")) {
                        int code = json.getInt("return_data");
                        ToastUtil.showToastShort(context, "验证码已发送");
                    } else {
                        String data = json.getString("return_data");
                        ToastUtil.showToastShort(context, data);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // This is the token reply. Only state "1" moves on to the password request, and any
            // other state gives no feedback.
            if (msg.what == -10000) {
               JSONObject json = (JSONObject) msg.obj;
                try {
                    String state = json.getString("state");
                    if (state.equals("1")) {
                        String save_token = json.getJSONObject("return_data").getString("save_token");
                        payPdXutils(save_token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // This is the reply to payPdXutils, and it shows the server's text in both outcomes.
            if (msg.what == -96) {
                JSONObject json = (JSONObject) msg.obj;
                try {
                    String state = json.getString("state");
                    if (state.equals("1")) {
                        String object = json.getString("return_data");
                        Futil.showToast(context, object);
                        // The screen closes only on success. A failure keeps the typed values so
                        // the user can try again.
                        finish();
                    } else {
                        Futil.showToast(context, json.getString("return_data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    private void initView() {
        etPassword = (EditText) findViewById(R.id.et_password);
        etConfirmPd = (EditText) findViewById(R.id.et_confirmpd);
        etCode = (EditText) findViewById(R.id.et_code);
        btnGetCode = (Button) findViewById(R.id.btn_getCode);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        ivLeft = (ImageView) findViewById(R.id.iv_lefttopback);
        btnGetCode.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivLeft.setOnClickListener(this);

    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lefttopback:
                finish();
                break;

            case R.id.btn_getCode:
                // The countdown runs 60000 ms with a tick every 1000 ms, which is 60 ticks. It
                // starts before the request is posted, whatever the request's outcome.
                GetCodeUtil codeUtil = new GetCodeUtil(this, 60000L, 1000L, btnGetCode);
                codeUtil.start();
                // The number comes from the stored mobile_phone preference, not from an input
                // field on this screen.
                getCode(SharedPreUtils.getString("mobile_phone", context).toString());
                break;

            case R.id.btn_commit:
                // If any field is empty, one combined toast is shown. Text is not trimmed, so
                // spaces count as input.
                if (etCode.getText().toString().equals("") || etPassword.getText().toString().equals("") || etConfirmPd.getText().toString().equals("")) {
                    Futil.showToast(context, "所有参数不能为空，请检查");

                } else {
                    // Reached only when all fields are filled. It continues in the -10000 branch
                    // of handler.
                    Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", context), handler, -10000);

                }


        }

    }

    /**
     * The phone entry goes in first, and Encrypt.setMap then adds the entries for sms and
     * sms_send_getpwd to the same map.
     */
    public void getCode(String phone) {
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("mobile_phone", phone);
        Encrypt.setMap(maps, "ovapp", "sms", "sms_send_getpwd");
        Futil.xutils(Command.TextUrl, maps, handler, -1);
    }


    /**
     * Must run only after a token has arrived, because the token is sent as user[save_token]. The
     * SMS code is sent as typed. Both password fields pass through Encrypt.MD5.
     */
    private void payPdXutils(String savetoken) {
        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "member", "set_user_pay_password");
        map.put("user_id", SharedPreUtils.getString("member_id", context));
        map.put("session_key",SharedPreUtils.getString("session_key", context));
        map.put("user[save_token]", savetoken);
        map.put("user[mobile_phone]", SharedPreUtils.getString("mobile_phone", context));
        map.put("user[veri_code]",etCode.getText().toString());
        map.put("user[pay_password]",Encrypt.MD5(etPassword.getText().toString()));
        map.put("user[pay_password2]",Encrypt.MD5(etConfirmPd.getText().toString()));

        // The reply comes back on handler under code -96, where state "1" closes the screen.
        Futil.xutils(Command.TextUrl, map, handler, -96);

    }
}
