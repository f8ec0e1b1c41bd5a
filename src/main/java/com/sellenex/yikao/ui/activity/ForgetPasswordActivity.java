/*
 * Runs the password recovery screen, where the user gets an SMS code for a phone number and then
 * submits that number, the code and a new password through the presenter. A code request goes out
 * through the presenter, and its response arrives in CallBackSMSTestData. That callback stores the
 * returned data string and starts a 60-second countdown on the send-code view, driven by delayed
 * messages to the handler. The later reset request sends that stored string back with the inputs.
 * A password response leads straight to the login screen.
 */
package com.sellenex.yikao.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.bean.FindPasswordBean;
import com.sellenex.yikao.bean.GetCodeBean;
import com.sellenex.yikao.presenter.ForgetPasswordPresenter;
import com.sellenex.yikao.ui.iview.ForgetPasswordView;
import com.sellenex.yikao.util.FormatUtil;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements ForgetPasswordView {

    private ImageView back_forgetpw;
    private TextView login_forgetpw;
    private EditText telnum_forgetpw;
    private TextView tvphonetest_forgetpw;
    private EditText newpassword_forgetpw;
    private EditText edphonetest_forgetpw;
    private Button find_forgetpw;
    private int state;
    /**
     * Set from the code response and sent back unchanged with the reset request; it stays null
     * until a code response has arrived.
     */
    private String data;
    /**
     * Label of the send-code view as laid out, shown again when the countdown ends.
     */
    private CharSequence sendCodeText;

    @Override
    protected int getLayout() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ForgetPasswordPresenter(mContext);
    }

    @Override
    protected void initView() {
        // Hides the inherited title layout, since this screen has its own back and login views.
        layout_title.setVisibility(View.GONE);
        back_forgetpw = (ImageView) findById(R.id.back_forgetpw,true);
        login_forgetpw = (TextView) findById(R.id.login_forgetpw,true);
        telnum_forgetpw = (EditText) findById(R.id.telnum_forgetpw,true);
        tvphonetest_forgetpw = (TextView) findById(R.id.tvphonetest_forgetpw,true);
        // Must run before any countdown tick rewrites the text, or the restored label would be a
        // countdown string.
        sendCodeText = tvphonetest_forgetpw.getText();
        newpassword_forgetpw = (EditText) findById(R.id.newpassword_forgetpw,true);
        edphonetest_forgetpw = (EditText) findById(R.id.edphonetest_forgetpw,true);
        find_forgetpw = (Button) findById(R.id.find_forgetpw,true);
        telnum_forgetpw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs only at exactly 11 characters, so any other length leaves the
                // send-code view's enabled state as it was.
                if (s.length() == 11) {
                    String telphone = telnum_forgetpw.getText().toString();
                    if (FormatUtil.isMobileNO(telphone)) {
                        tvphonetest_forgetpw.setEnabled(true);
                    } else {
                        tvphonetest_forgetpw.setEnabled(false);
                        Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three inputs are read and trimmed on every click, including back and login, so
        // whitespace-only input counts as empty below.
        String phonenum = telnum_forgetpw.getText().toString().trim();
        String edphonetestcode = edphonetest_forgetpw.getText().toString().trim();
        String newpassword = newpassword_forgetpw.getText().toString().trim();
        switch (v.getId()) {
            case R.id.back_forgetpw:
                finish();
                break;
            case R.id.login_forgetpw:
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                break;
            case R.id.tvphonetest_forgetpw:
                // The request is asynchronous; the state check runs when its response arrives.
                if (TextUtils.isEmpty(phonenum)){
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else {
                    mPresenter.getsmstestdata("ret",phonenum);
                }
                break;
            case R.id.find_forgetpw:
                // Only emptiness is checked here, not the code's or password's format.
                if (!TextUtils.isEmpty(phonenum) && !TextUtils.isEmpty(edphonetestcode) && !TextUtils.isEmpty(newpassword)){
                    mPresenter.getpassword("z",phonenum,edphonetestcode,data,newpassword);
                }else{
                    Toast.makeText(this, "请检查您的输入内容是否正确！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    // Counts down the SMS resend timer, one message per second with the remaining milliseconds in obj
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 88888:
                    // obj carries a boxed Integer, and the cast unboxes it.
                    int arg1 = (Integer) msg.obj;
                    // Integer division gives whole seconds, so 60000 shows 60 and 1000 shows 1.
                    tvphonetest_forgetpw.setText(arg1 / 1000 + "秒后重发");
                    tvphonetest_forgetpw.setClickable(false);
                    // A fresh message is obtained because the one being handled is recycled after
                    // dispatch and must not be sent again.
                    Message message1 = Message.obtain();
                    message1.arg1 = 0;
                    message1.arg2 = 1;
                    message1.what = 88888;
                    message1.obj = arg1 - 1000;
                    // The tick at 0 does not reschedule and restores the label, so the countdown
                    // stops after 61 ticks, from 60000 down to 0.
                    if (arg1 > 0) {
                        sendMessageDelayed(message1, 1000);
                    } else {
                        tvphonetest_forgetpw.setText(sendCodeText);
                        tvphonetest_forgetpw.setClickable(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void CallBackSMSTestData(GetCodeBean smsTest) {
        // A state of 0 is taken as "not a member" and starts no countdown; any other value starts
        // one.
        state = smsTest.getState();
        data = smsTest.getData();
        if (state == 0){
            Toast.makeText(mContext, "该手机号不是本站会员", Toast.LENGTH_SHORT).show();
        }else{
            // Pending ticks are cleared first so that a second successful response restarts the
            // countdown instead of running two chains that each cut a second per tick.
            handler.removeMessages(88888);
            Message message = handler.obtainMessage();
            message.arg1 = 0;
            message.arg2 = 1;
            message.what = 88888;
            // The first tick fires after one second and shows 60, so the label reads 60 through 0
            // over about a minute.
            message.obj = 60000;
            handler.sendMessageDelayed(message, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so that no delayed message updates views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void CallBackPasswordData(FindPasswordBean findPasswordBean) {
        // The response bean is not read, so every password callback goes to login and closes this
        // screen.
        startActivity(new Intent(mContext,LoginActivity.class));
        finish();
    }
}
