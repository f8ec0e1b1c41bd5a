/*
 * Shows a sign-in screen that takes a phone number and password and saves the resulting session.
 * initView binds the views and adds a watcher that checks the number once it reaches 11
 * characters. onClick handles the back, register, forgot-password and login taps, and only the
 * login tap reaches the presenter. When the presenter calls CallBackLoginData, the token and
 * member id go to shared preferences under the keys that the collect screens read. MainActivity is
 * then started, and this screen and any open register or forgot-password screens are closed.
 */
package com.sellenex.yikao.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellenex.yikao.R;
import com.sellenex.yikao.application.AppManager;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.bean.LoginBean;
import com.sellenex.yikao.presenter.LoginPreseneter;
import com.sellenex.yikao.ui.iview.LoginView;
import com.sellenex.yikao.util.FormatUtil;
import com.sellenex.yikao.util.SPUtil;

public class LoginActivity extends BaseActivity<LoginPreseneter> implements LoginView {


    private ImageView back_login;
    private TextView regist_login;
    private EditText tel;
    private EditText password;
    private Button login;
    private TextView forget_login;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new LoginPreseneter(mContext);
    }

    @Override
    protected void initView() {
        // The shared title bar from the base layout is hidden because this layout has its own back
        // view, back_login.
        layout_title.setVisibility(View.GONE);
        back_login = (ImageView) findById(R.id.back_login, true);
        regist_login = (TextView) findById(R.id.regist_login, true);

        tel = (EditText) findById(R.id.tel_login, true);
        password = (EditText) findById(R.id.password_login, true);
        login = (Button) findById(R.id.login_login, true);
        forget_login = (TextView) findById(R.id.forget_login, true);
        tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs only when the length is exactly 11. Typing the 11th digit
                // triggers one check, and shorter numbers or a 12th digit show no warning.
                if (s.length() == 11) {
                    String telphone = tel.getText().toString();
                    if (!FormatUtil.isMobileNO(telphone)) {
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
        // Both fields are read on every click, including the navigation taps. Trimming means a
        // field holding only spaces counts as empty below.
        String telnumber = tel.getText().toString().trim();
        String telpassword = password.getText().toString().trim();

        switch (v.getId()) {
            case R.id.back_login:
                finish();
                break;
            case R.id.regist_login:
                startActivity(new Intent(mContext, ResistActivity.class));
                break;
            case R.id.forget_login:
                startActivity(new Intent(mContext, ForgetPasswordActivity.class));
                break;
            case R.id.login_login:
                // If either trimmed field is empty, a toast is shown and the switch is left
                // without sending any request.
                if (TextUtils.isEmpty(telnumber) || TextUtils.isEmpty(telpassword)) {
                    Toast.makeText(mContext, "您有必填项为空！", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!TextUtils.isEmpty(telnumber) && !TextUtils.isEmpty(telpassword)) {
                    // The first argument is a fixed value passed straight through to the
                    // presenter, followed by the trimmed number and password.
                    mPresenter.getlogindata("z", telnumber, telpassword);
                }
                break;
        }
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void CallBackLoginData(LoginBean.DataBean loginBean) {

        // The presenter calls this on success. The token stored here is what the collect screens
        // test to decide whether to redirect to this screen.
        String token = loginBean.getToken();
        String member_id = loginBean.getMember_id();
        SPUtil.put(mContext, "sp_key_token", token);
        SPUtil.put(mContext, "sp_key_memid", member_id);
        Log.e("loginactivity", "member_id     " + member_id);

        // MainActivity is started before this screen finishes. AppManager is then asked to finish
        // the register and forgot-password screens, so none of the sign-in screens stay behind the
        // main screen.
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
        AppManager.getAppManager().finishActivity(ForgetPasswordActivity.class);
        AppManager.getAppManager().finishActivity(ResistActivity.class);
    }
}
