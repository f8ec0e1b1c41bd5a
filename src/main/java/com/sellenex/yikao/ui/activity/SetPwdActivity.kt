/*
 * Resets a password by SMS code. A valid phone number requests a code through SetPwdPresenter. A
 * successful reply locks the get-code button, starts a 60-second Handler countdown and only then
 * attaches the OK listener. That listener sends the phone, the entered code, the code from the
 * server reply and the new password. The fields `times`, `message` and `mCode` are shared between
 * the presenter callbacks and the handler, and onDestroy clears any pending ticks.
 */
package com.sellenex.yikao.ui.activity

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.FindPasswordBean
import com.sellenex.yikao.bean.GetCodeBean
import com.sellenex.yikao.presenter.SetPwdPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.SetPwdView

class SetPwdActivity : BaseActivity<SetPwdPresenter>(), SetPwdView {

    var mPresenter: SetPwdPresenter? =null
    /**
     * Seconds left in the countdown. It goes back to 60 when it reaches zero, so the next request
     * starts a full countdown.
     */
    var times =60
    var message: Message? =null
    var whats: Int? =0
    /**
     * Holds `data` from the code reply. It is sent to retSetPwd next to the code the user typed.
     */
    var mCode: String?=null
    var phone: String?=null
    var code: String?=null
    var pwd: String?=null
    var num: String?=null
    var ivBack: ImageView? =null
    var etPhone: EditText? =null
    var tvGetCode: TextView? =null
    var etCode: EditText? =null
    var etPwd: EditText? =null
    var tvOk: TextView? =null

    /**
     * Any state other than 1 leaves the screen open with no message.
     */
    override fun CallSuccessFindPwd(findPasswordBean: FindPasswordBean?) {
        if (findPasswordBean != null) {
            if (findPasswordBean.state==1) {
                ToastUtils.showShort("修改密码成功")
                finish()
            }
        }
    }

    override fun CallFailFindPwd(e: Throwable?) {


    }

    /**
     * The OK listener is set again on every successful code request and replaces the earlier one.
     * Before the first success, tapping OK does nothing.
     */
    override fun CallSUccessGetCode(getCodeBean: GetCodeBean?) {
        if (getCodeBean != null) {
            if (getCodeBean.state==1) {
                ToastUtils.showShort("验证码发送成功")
                // Blocks new code requests until the handler makes the button clickable again.
                tvGetCode!!.isClickable = false
                message = Message.obtain()
                message!!.what = 1
                mCode = getCodeBean.data
                // The first tick comes after one second, so the label first reads 59s.
                handler.sendMessageDelayed(message,1000)
                tvOk?.setOnClickListener { phone = etPhone!!.text.toString()
                    code = etCode!!.text.toString()
                    pwd= etPwd!!.text.toString()
                    // The empty check runs before the phone format check, so blank input never
                    // reaches the regex.
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)) {
                        ToastUtils.showShort("注册内容不可以为空,请仔细检查")
                    } else {
                        if (RegexUtils.isMobileSimple(phone)) {
                            // Passes the stored `mCode` from the last successful code request,
                            // even if the user edited the phone number since then.
                            mPresenter?.retSetPwd("z",phone,code,mCode,pwd)
                        } else {
                            ToastUtils.showShort("请您输入正确的手机号码")
                        }
                    }
                }
            }
        }
    }

    override fun CallFailGetCode(e: Throwable?) {

    }

    override fun createPresenter() {
        mPresenter = SetPwdPresenter(this)
    }

    override fun inintListener() {
        ivBack!!.setOnClickListener { finish() }
    }

    override fun inintData() {
        // The number is checked with isMobileSimple before the presenter is called; an invalid
        // number only shows a toast.
        tvGetCode?.setOnClickListener {
            num = etPhone!!.text.toString()
            if (RegexUtils.isMobileSimple(num)) {
                mPresenter?.getCode("ret",num)
            } else {
                ToastUtils.showShort("请输入正确的手机号码")
            }
        }
    }

    override fun inintView() {
        ivBack = findViewById(R.id.iv_setpwd_left)
        etPhone = findViewById(R.id.et_setpwd_phone)
        tvGetCode = findViewById(R.id.tv_setpwd_getcode)
        etCode = findViewById(R.id.et_setpwd_code)
        etPwd = findViewById(R.id.et_setpwd_pwd)
        tvOk = findViewById(R.id.tv_setpwd_ok)
    }

    override fun onFail(message: String?) {

    }

    override fun getLayout(): Int {
        return R.layout.activitiy_setpwd
    }

    override fun onDestroy() {
        // Removing queued tick messages stops the handler from updating views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Counts down once per second until the code can be requested again
    private var handler = object : Handler() {
        // Each `what == 1` message lowers `times` by one. Starting from 60, ticks show 59s down to
        // 1s. On the sixtieth tick `times` reaches 0, is set back to 60 and the button is enabled
        // again without scheduling another message, so each request locks the button for about 60
        // seconds.
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            whats = msg!!.what
            if (whats != null) {
                if (whats==1) {
                    times--
                    if (times == 0) {
                        times = 60
                        tvGetCode!!.isClickable = true
                        tvGetCode!!.text = "点击按钮重新获取"
                    } else {
                        tvGetCode!!.text = "$times" + "s"
                        message = Message.obtain()
                        message!!.what = 1
                        sendMessageDelayed(message, 1000)
                    }
                }
            }
        }
    }
}
