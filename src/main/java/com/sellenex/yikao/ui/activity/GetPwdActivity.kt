/*
 * Runs a password-reset screen where the user enters a phone number, requests an SMS verification
 * code, then submits that code with a new password. The presenter created in createPresenter does
 * the network calls and reports back through the CallSUccessGetCode, CallFailGetCode,
 * CallSuccessFindPwd and CallFailFindPwd callbacks. The text watchers recolour the confirm button
 * from the current contents of all three fields. A successful code request disables the code
 * button, starts a Handler countdown and only then wires up the submit button. The view fields are
 * null until inintView runs, so listeners attached before then are silently skipped by the safe
 * calls.
 */
package com.sellenex.yikao.ui.activity

import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.FindPasswordBean
import com.sellenex.yikao.bean.GetCodeBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.GetPwdPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.GetPwdView

class GetPwdActivity : BaseActivity<GetPwdPresenter>(), GetPwdView {
    var etPhone: EditText? = null
    var etCode: EditText? = null
    var etPwd: EditText? = null
    var tvSetPwd: TextView? = null
    var tvLogion: TextView? = null
    var tvCode: TextView? = null
    var getPwdPresenter: GetPwdPresenter? = null
    var ivBack: ImageView? = null
    var phone: String? = null
    var code: String? = null
    var pwd: String? = null
    var message: String? = null
    /**
     * Holds the data field of the last code response; it is sent back to the server with the
     * user-typed code when resetting the password.
     */
    var mCode: String? = null
    var findMesage: String? = null
    var messages: Message?=null
    /**
     * Seconds left before the code can be requested again; the countdown resets it to 60 when it
     * reaches zero.
     */
    var times: Int=60
    /**
     * Holds the what value of the message being handled, so only messages with what == 1 advance
     * the countdown.
     */
    var whats: Int?=0
    // Counts the verification-code resend timer down once per second
    var handler: Handler=object :Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            whats=msg?.what
            // Ignores any message that is not a countdown tick.
            if (whats==null||whats!! !=1){
                return
            }
            times--
            if (times==0){
                // Resets for the next request and re-enables the code button, which
                // CallSUccessGetCode disabled.
                times=60
                tvCode?.setClickable(true)
                tvCode?.setText("点击按钮重新获取")
            }else{
                tvCode?.setText("${times}s")
                // Queues the next tick one second later. For example, the first tick lowers 60 to
                // 59 and shows "59s", and the 60th tick reaches 0 and ends the chain.
                messages=Message.obtain()
                messages?.what=1
                sendMessageDelayed(messages,1000)
            }
        }
    }
    override fun onFail(message: String?) {
    }

    override fun createPresenter() {
       // Keeps the presenter in getPwdPresenter, which all calls in this class use.
       getPwdPresenter= GetPwdPresenter(this)
    }

    override fun inintListener() {
        // Each of the three watchers recomputes the button background from all fields. It is
        // highlighted only when the password is longer than 5 characters, the code has at least 4,
        // and the phone passes isMobileSimple; any other case gets the normal background.
        etPhone?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pwd=etPwd?.text.toString()
                if (pwd==null){
                    tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg))
                }else{
                    if (pwd!!.length >5){
                        code=etCode?.text.toString()
                        if (code?.length!=null && code?.length!! >=4){
                            // Checks the text that just changed, which here is the phone field,
                            // instead of reading etPhone again.
                            if (RegexUtils.isMobileSimple(s)){
                                tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_check_bg))
                            }else{
                                tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg))
                            }
                        }else{
                            tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg))
                        }
                    }else{
                        tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg))
                    }
                }
            }
        })
        etCode?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pwd=etPwd?.text.toString()
                if (pwd==null){
                    tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg))
                }else{
                    if (pwd!!.length >5){
                        phone=etPhone?.text.toString()
                        if (RegexUtils.isMobileSimple(phone)){
                            // Uses the changed text s, the code field. For example, "123" stays
                            // normal and "1234" can highlight once the other two fields pass.
                            if (s?.length!=null && s?.length!! >=4){
                                tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_check_bg))
                            }else{
                                tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg))
                            }
                        }else{
                            tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg))
                        }
                    }else{
                        tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg))
                    }
                }

            }
        })
        etPwd?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                phone=etPhone?.text.toString()
                if (!TextUtils.isEmpty(phone)){
                    if (RegexUtils.isMobileSimple(phone)){
                        code=etCode?.text.toString()
                        if (code?.length!=null && code?.length!! >=4){
                            // s is the password here, so 6 characters is the smallest length that
                            // highlights, and 5 does not.
                            if (s?.length != null && s?.length!! > 5){
                                tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_check_bg))
                            }else{
                                tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg))
                            }
                        }else{
                            tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg))
                        }
                    }else{
                        tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg))
                    }
                }else{
                    tvLogion?.setBackground(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg))
                }
            }

        })
        tvLogion?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               finish()
            }

        })
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               finish()
            }

        })
        // Trims the phone number and checks it for emptiness and then for format before asking the
        // presenter to send a code. Each failure shows its own toast instead of making a request.
        tvCode?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                phone=etPhone?.text.toString().trim()
                code=etCode?.text.toString().trim()
                pwd=etPwd?.text.toString().trim()
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showShort("请您输入手机号码")
                }else{
                    if (RegexUtils.isMobileSimple(phone)){
                        getPwdPresenter?.getCode("ret",phone)
                    }else{
                        ToastUtils.showShort("请您输入正确的手机号码")
                    }

                }
            }

        })
    }

    override fun inintData() {

    }

    override fun inintView() {
        tvLogion=findViewById(R.id.tv_regiest_logion)
        ivBack=findViewById(R.id.iv_regiest_left)
        tvCode=findViewById(R.id.tv_regiest_code)
        etPhone=findViewById(R.id.et_regiest_phone)
        etCode=findViewById(R.id.et_regiest_code)
        etPwd=findViewById(R.id.et_logion_pwd)
        tvSetPwd=findViewById(R.id.tv_regist_regist)

    }

    override fun getLayout(): Int {
        return R.layout.activitiy_getpwd
    }

    /**
     * Runs only with a non-null response. It stores the returned data for later verification,
     * disables the code button so it cannot be tapped during the countdown, and posts the first
     * tick after one second.
     */
    override fun CallSUccessGetCode(getCodeBean: GetCodeBean?) {
        if (getCodeBean!=null){
            message=getCodeBean.msg
            mCode=getCodeBean.data
            ToastUtils.showShort(message)
            tvCode?.setClickable(false)
            messages=Message.obtain()
            messages?.what=1
            handler.sendMessageDelayed(messages,1000)
            // The submit listener is attached only after a code has arrived. Each later success
            // replaces it with a new one, since a view keeps only one click listener.
            tvSetPwd?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    phone=etPhone?.text.toString().trim()
                    code=etCode?.text.toString().trim()
                    pwd=etPwd?.text.toString().trim()
                    // Rejects the request if any of the trimmed phone, password or code is empty,
                    // and only then checks the phone format.
                    if (TextUtils.isEmpty(phone)||TextUtils.isEmpty(pwd)||TextUtils.isEmpty(code)){
                        ToastUtils.showShort("注册内容不可以为空,请仔细检查")
                    }else{
                        if (RegexUtils.isMobileSimple(phone)){
                            // Passes both the typed code and the server-returned mCode along with
                            // the new password.
                            getPwdPresenter?.retSetPwd("z",phone,code,mCode,pwd)
                        }else{
                            ToastUtils.showShort("请您输入正确的手机号码")
                        }

                    }
                }

            })

        }
    }

    override fun CallFailGetCode(throwable: Throwable?) {
        if (throwable!=null){
            // Shows the exception message as a toast; a null throwable is ignored.
            ToastUtils.showShort(throwable.message)
        }
    }

    override fun CallFailFindPwd(throwable: Throwable?) {
        if (throwable!=null){
            ToastUtils.showShort(throwable.message)
        }
    }

    override fun CallSuccessFindPwd(findPasswordBean: FindPasswordBean?) {
        // On a non-null result, shows the server message and closes the screen.
        if (findPasswordBean!=null) {
            findMesage=findPasswordBean.msg
            ToastUtils.showShort(findMesage)
            finish()
        }
    }

    override fun onDestroy() {
        // Drops queued countdown ticks so the handler does not update views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
