/*
 * Login screen: it reads a phone number and a password, turns the login button's background to a
 * highlighted drawable only when both look valid, and on tap checks the input again before
 * LogionPresenter sends the request. A result that carries a member_id is saved through SPUtils
 * and closes the screen. A global layout listener on the root layout scrolls it so the login
 * button stays above the soft keyboard. The listeners are attached only if inintView has already
 * filled the view fields, because every call uses ?. and skips a null field.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.LoginBean
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.LogionPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.LogionView

class LogionActivity : BaseActivity<LogionPresenter>(), LogionView {
    override fun onFail(message: String?) {

    }

    /**
     * Any non-null bean has its msg shown as a toast, whether or not the login worked. Only a bean
     * whose data has a non-null member_id is saved and finishes the activity.
     */
    override fun getLogionData(loginBean: LoginBean?) {

        if (loginBean != null) {
            ToastUtils.showShort(loginBean.msg)

            val data = loginBean.data
            // The phone, member_id, token and a true "is_logon" flag are saved under these keys
            // before finish(), so the saved values are in place once the screen closes.
            if (data.member_id != null) {
                SPUtils.getInstance().put("phone", loginBean.data.mobile_phone)
                SPUtils.getInstance().put("meid", loginBean.data.member_id)
                SPUtils.getInstance().put("token", loginBean.data.token)
                SPUtils.getInstance().put("is_logon", true)
                finish()
            }

        }
    }

    /**
     * Only errors whose string form contains "DataResultException" are cast and toasted with their
     * msg. Any other error is dropped without feedback, and so is a null one, because
     * null.toString() gives "null".
     */
    override fun getLogionDataError(e: Throwable?) {
        if(e.toString().contains("DataResultException")){
            ToastUtils.showShort((e as DataResultException).msg)
        }
    }

    override fun getLayout() = R.layout.activity_logion

    /**
     * This is set only in createPresenter. If that has not run, regexPhone's ?. call sends no
     * request.
     */
    private var logionPresenter: LogionPresenter? = null
    override fun createPresenter() {
        logionPresenter = LogionPresenter(this@LogionActivity)
    }

    override fun inintData() {
    }

    var tvRegiest: TextView? = null
    var tvGetPwd: TextView? = null
    var ivBack: ImageView? = null
    var etPhone: EditText? = null
    var etPwd: EditText? = null
    var tvLogion: TextView? = null
    var consLogionLayout: ConstraintLayout? = null

    override fun inintListener() {
        etPhone?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on phone edits and reads the password at that moment. With password "123456" (6
            // chars) and a phone that passes isMobileSimple, the button gets logion_check_bg. With
            // "12345" it gets logion_normal_bg. The result of toString() is never null here, so
            // the first branch does not fire.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pwd = etPwd?.text.toString()
                if (pwd == null) {
                    tvLogion?.background = ContextCompat.getDrawable(
                        MyApplication.getInstance(),
                        R.drawable.logion_normal_bg
                    )
                } else if (pwd!!.length > 5) {
                    if (RegexUtils.isMobileSimple(s)) {
                        tvLogion?.background = ContextCompat.getDrawable(
                            MyApplication.getInstance(),
                            R.drawable.logion_check_bg
                        )
                    } else {
                        tvLogion?.background = ContextCompat.getDrawable(
                            MyApplication.getInstance(),
                            R.drawable.logion_normal_bg
                        )
                    }

                } else {
                    tvLogion?.background =
                        ContextCompat.getDrawable(
                            MyApplication.getInstance(),
                            R.drawable.logion_normal_bg
                        )
                }
            }
        })
        etPwd?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {


            }

            // Mirrors the phone watcher from the password side. The phone must be non-empty and
            // pass isMobileSimple, and the new password text must be longer than 5 chars. For
            // example, phone "13800000000" with password "abcdef" highlights the button, and
            // "abcde" does not.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                phone = etPhone?.text.toString()
                if (!TextUtils.isEmpty(phone)) {
                    if (RegexUtils.isMobileSimple(phone)) {
                        if (s!!.length > 5) {
                            tvLogion?.background = ContextCompat.getDrawable(
                                MyApplication.getInstance(),
                                R.drawable.logion_check_bg
                            )
                        } else {
                            tvLogion?.background = ContextCompat.getDrawable(
                                MyApplication.getInstance(),
                                R.drawable.logion_normal_bg
                            )
                        }
                    } else {

                        tvLogion?.background = ContextCompat.getDrawable(
                            MyApplication.getInstance(),
                            R.drawable.logion_normal_bg
                        )
                    }
                } else {

                    tvLogion?.background = ContextCompat.getDrawable(
                        MyApplication.getInstance(),
                        R.drawable.logion_normal_bg
                    )
                }

            }

        })
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        tvRegiest?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(this@LogionActivity, ResistActivity::class.java)
                startActivity(intent)
            }

        })
        tvGetPwd?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(this@LogionActivity, GetPwdActivity::class.java)
                startActivity(intent)
            }

        })
        // The button's background does not block taps. Each tap re-reads both fields and relies on
        // regexPhone to decide whether a request is sent.
        tvLogion?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                phone = etPhone?.text.toString()
                pwd = etPwd?.text.toString()
                regexPhone()
            }
        })
    }

    /**
     * Shared by both watchers and the click handler. Each one overwrites these fields with the
     * current field text, so they hold whichever input was read last.
     */
    var pwd: String? = null
    var phone: String? = null

    /**
     * Checks run in order: phone not empty, phone matches isMobileSimple, password not empty. The
     * first check that fails shows its own toast and stops. Only when all three pass does the
     * presenter get the phone, the password and "z".
     */
    fun regexPhone() {
        if (!TextUtils.isEmpty(phone) && phone != null && phone != "") {

            if (RegexUtils.isMobileSimple(phone)) {
                if (!TextUtils.isEmpty(pwd) && pwd != null && pwd != "") {
                    logionPresenter?.logion(phone, pwd, "z")
                } else {
                    ToastUtils.showShort("请您仔细检查密码,密码不可以为空!")
                }


            } else {
                ToastUtils.showShort("请您输入正确的手机号码!")
            }
        } else {
            ToastUtils.showShort("手机号不可以为空,请您仔细检查一下!")
        }
    }

    override fun inintView() {
        tvRegiest = findViewById(R.id.tv_logion_regiest)
        tvGetPwd = findViewById(R.id.tv_logion_getpwd)
        ivBack = findViewById(R.id.iv_logion_left)
        etPhone = findViewById(R.id.et_logion_phone)
        etPwd = findViewById(R.id.et_logion_pwd)
        tvLogion = findViewById(R.id.tv_logion_logion)
        consLogionLayout = findViewById(R.id.cons_logion_logions)
        // The !! assumes the layout contains both ids. If either is missing, this throws before
        // any listener is set.
        buttonBeyondKeyboardLayout(consLogionLayout!!, tvLogion!!);

    }

    /**
     * The root's last scroll offset in pixels, worked out whenever the keyboard covers the button.
     */
    private var mButtonHeight: Int = 0
    private var mListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * The root's observer, captured when the listener is registered, so the same observer can
     * remove it later.
     */
    private var mTreeObserver: ViewTreeObserver? = null
    /**
     * Keeps the login button above the soft keyboard by scrolling root whenever the window layout
     * changes; it stays registered until the button fits without scrolling or the activity is destroyed.
     */
    private fun buttonBeyondKeyboardLayout(root: View, button: View) {
        mListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //获取root在窗体的可视区域
                val rect = Rect()
                window.decorView.getWindowVisibleDisplayFrame(rect)
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                val rootInvisibleHeight: Int = window.decorView.height - rect.bottom
                //若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    val screen = IntArray(2)
                    //获取Button在窗体的坐标
                    button.getLocationInWindow(screen)
                    //计算root滚动高度，使Button对用户可见
                    val buttonBottom: Int = screen.get(1) + button.height
                    // Once the button fits with root unscrolled, the listener unregisters itself and
                    // clears mListener, so later keyboard changes no longer scroll root.
                    if (rect.bottom > buttonBottom) {
                        if (root.scrollY == 0) {
                            // isAlive is checked because calling remove on an observer that is no
                            // longer alive throws IllegalStateException.
                            if (mListener != null && mTreeObserver != null && mTreeObserver!!.isAlive) {
                                mTreeObserver!!.removeOnGlobalLayoutListener(this)
                            }
                            mListener = null;
                        }
                        Log.e("软键盘", "不需要向上移动 ")
                    } else {
                        // The offset is the part of the button hidden below the visible frame,
                        // plus a 20dp margin. For example, rect.bottom 1200, buttonBottom 1300 and
                        // density 2 give 100 + 40 = 140 px of scroll.
                        mButtonHeight = buttonBottom - rect.bottom + dpToPx(20)

                        Log.e("软键盘", "onGlobalLayout:   = " + mButtonHeight)

                        root.scrollTo(0, mButtonHeight)
                    }

                } else {
                    // The keyboard is treated as hidden, so the root goes back to its unscrolled
                    // position.
                    root.scrollTo(0, 0)
                }

            }
        }
        mTreeObserver = root.viewTreeObserver
        // The same listener object is stored in mListener, so onDestroy can remove it as long as
        // it has not removed itself first.
        if (mTreeObserver != null) mTreeObserver!!.addOnGlobalLayoutListener(mListener)
    }

    /**
     * The result is rounded to the nearest pixel. For example, 20dp at density 2.75 gives 55 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density: Float = resources.displayMetrics.density

        return Math.round(dp * density)
    }

    /**
     * The layout listener is removed before super.onDestroy(), but only if it is still registered
     * and the observer is alive. Otherwise it could keep scrolling a destroyed root.
     */
    override fun onDestroy() {
        if (mListener != null && mTreeObserver != null) {
            if (mTreeObserver!!.isAlive) {
                mTreeObserver!!.removeOnGlobalLayoutListener(mListener)
            }
        }


        super.onDestroy()
    }
}
