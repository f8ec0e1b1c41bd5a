/*
 * Lets a signed-in user change the login password in two round trips. Tapping save checks that the
 * three fields are filled, then asks Encrypt.GetSaveToken for a token, whose reply comes back on
 * handler under code -10000. On state "1" that token goes to editPdXtils, which builds the
 * edit_user_pwd request and posts it under code -7. The -7 branch shows the server's return_data
 * text on success and a fixed failure toast otherwise. The member_id and session_key stored in
 * SharedPreUtils identify the user in both steps.
 */
package com.sellenex.yikao.useractivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.PersonCenterActivity;
import com.sellenex.yikao.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPdActivity extends Activity implements View.OnClickListener {

    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfimPassword;
    private ImageView ivLeft;
    private TextView tvSave;
    /**
     * Points at the activity itself and is set in onCreate before anything else runs, because
     * handler and the toasts use it.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        context=this;
        initView();
        initData();

    }

    /**
     * 请求数据回来的数据
     */
    private Handler handler = new Handler(){
        // The handler is built as a field while the activity is constructed, so its messages are
        // handled on the main thread, where showing toasts is allowed.
        public void handleMessage(Message msg) {
            // This is the token reply. msg.obj is cast to JSONObject, so the sender must deliver a
            // parsed object, not text. A state other than "1" ends here with no message to the
            // user.
            if (msg.what == -10000) {
                JSONObject json = (JSONObject) msg.obj;
                try {
                    String state = json.getString("state");
                    if (state.equals("1")) {
                       // The token sits under return_data.save_token. A missing key throws
                       // JSONException, which the catch below only logs.
                       String save_token = json.getJSONObject("return_data").getString("save_token");
                        editPdXtils(save_token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // This is the reply to the request posted by editPdXtils.
            if (msg.what == -7) {
                JSONObject json = (JSONObject) msg.obj;
                try {
                    String state = json.getString("state");
                    if (state.equals("1")) {
                        // On success return_data is read as a string and shown as it is, so the
                        // server decides the wording.
                        String object = json.getString("return_data");
                        Futil.showToast(context, object.toString());
                    } else {
                        Futil.showToast(context, "修改密码失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Futil.showToast(context, "修改密码失败");
                }
            }

        }
    };

    private void initView() {
        etOldPassword = (EditText) findViewById(R.id.edt_oldpassword);
        etNewPassword = (EditText) findViewById(R.id.edt_newpassword);
        etConfimPassword= (EditText) findViewById(R.id.edt_confirmpassword);
        ivLeft= (ImageView) findViewById(R.id.iv_lefttopback);
        tvSave= (TextView) findViewById(R.id.tv_save);
        ivLeft.setOnClickListener(this);
        tvSave.setOnClickListener(this);

    }

    private void initData() {

    }
    /**
     * Must run only after a token has arrived, because the token is sent as user[save_token]. Each
     * of the three fields is passed through Encrypt.MD5. The new password and its confirmation are
     * not compared here; both are sent, as user_password and user_password2.
     */
    private void editPdXtils(String savetoken) {
        HashMap<String, String> map = new HashMap<String, String>();

        // Encrypt.setMap puts the entries for module member and action edit_user_pwd into map
        // before the user fields are added.
        Encrypt.setMap(map, "ovapp", "member", "edit_user_pwd");
        map.put("user_id", SharedPreUtils.getString("member_id", context));
        map.put("session_key", SharedPreUtils.getString("session_key", context));
        map.put("user[save_token]",savetoken);
        map.put("user[user_old_password]", Encrypt.MD5(etOldPassword.getText().toString()));
        map.put("user[user_password]", Encrypt.MD5(etNewPassword.getText().toString()));
        map.put("user[user_password2]", Encrypt.MD5(etConfimPassword.getText().toString()));

        Futil.xutils(Command.TextUrl, map, handler, -7);

    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_lefttopback:
                finish();
                // The activity finishes and then opens PersonCenterActivity directly, instead of
                // relying on the back stack.
                startActivity(new Intent(context,PersonCenterActivity.class));
                break;
            case R.id.tv_save:
                // The fields are checked in the order old, new, confirm. The first empty one shows
                // its own toast and stops the check, so one tap shows at most one message. The
                // text is not trimmed, so a field holding only spaces counts as filled.
                if(etOldPassword.getText().toString().equals("")){
                    Futil.showToast(context,"原密码不能为空");

                }else if(etNewPassword.getText().toString().equals("")){
                    Futil.showToast(context, "新密码不能为空");

                }else if(etConfimPassword.getText().toString().equals("")){
                    Futil.showToast(context,"确认密码不能为空");

                }else{
                    // Reached only when all three fields have text. It starts the token step,
                    // which continues in the -10000 branch of handler.
                    Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", context), handler, -10000);

                }
                break;
        }

    }
}
