/*
 * Runs the registration screen: inintView binds the views, inintListener wires the text watchers
 * and clicks, and createPresenter builds the ResistPresenter that makes the requests and answers
 * through the ResistView callbacks. Each text watcher reads all three input fields and sets the
 * submit view's background to the active drawable only when the phone passes
 * RegexUtils.isMobileSimple, the code has at least four characters and the password more than
 * five. A code request stores the returned data in mCode. Unless the server message is the
 * already-registered text, it then disables the code view and starts a one-second Handler
 * countdown from 60. A register call sends the phone, the typed code, mCode and the password, and
 * success closes the screen.
 */
package com.sellenex.yikao.ui.activity

import android.graphics.Rect
import android.os.Handler
import android.os.Message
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
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.GetCodeBean
import com.sellenex.yikao.bean.RegisterBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.ResistPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.ResistView

/**
 * Gets its presenter from createPresenter and reacts to its results through the ResistView
 * callbacks below.
 */
class ResistActivity : BaseActivity<ResistPresenter>(), ResistView {

    var tvLogion: TextView? = null
    private var tvToLogion: TextView? = null
    var ivBack: ImageView? = null
    var tvCode: TextView? = null
    var etPhone: EditText? = null
    var etCode: EditText? = null
    var etPwd: EditText? = null
    /**
     * Assigned in inintView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var consLayouts: ConstraintLayout
    /**
     * Kept together with mListener so the keyboard layout listener can be removed from the same
     * observer, both inside onGlobalLayout and in onDestroy.
     */
    private var mTreeObserver: ViewTreeObserver?=null
    /**
     * Last scroll offset computed by the keyboard listener: the button's overlap with the keyboard
     * plus 20dp.
     */
    private var mButtonHeight = 0
    private var mListener: ViewTreeObserver.OnGlobalLayoutListener?=null
    var phone: String?=null
    var resisterPresenter: ResistPresenter?=null
    var code: String?=null
    var pwd: String?=null
    /**
     * Server-issued value from GetCodeBean.data, sent to resister next to the user's typed code;
     * it stays null until a code request succeeds.
     */
    var mCode: String?=null

    /**
     * A null bean does nothing, so the screen stays open; otherwise the server message is shown
     * and the activity finishes.
     */
    override fun CallSUccessResist(registerBean: RegisterBean?) {
        if (registerBean!=null) {
            registerMessage = registerBean!!.msg
            ToastUtils.showShort(registerMessage)
            finish()
        }
    }

    private var registerMessage: String?=null
    override fun CallFailResist(throwable: Throwable?) {
        if (throwable!=null) {
            ToastUtils.showShort(throwable.message)
        }
    }

    var message: String?=null


    override fun CallSUccessGetCode(getCodeBean: GetCodeBean?) {
        if (getCodeBean!=null) {
            message = getCodeBean.msg
            mCode = getCodeBean.data
            ToastUtils.showShort(message)
            // An exact string match: any other message, including other server errors, still
            // starts the countdown.
            if(message != "该手机号已被注册"){
                tvCode?.isClickable = false
                messages = Message.obtain()
                messages?.what = 1
                // The first tick arrives after one second; each later tick is queued by the
                // handler itself.
                handler.sendMessageDelayed(messages, 1000)
            }

        }
    }

    override fun CallFailGetCode(throwable: Throwable?) {
        if (throwable!=null) {
            ToastUtils.showShort(throwable.message)
        }
    }

    var messages: Message?=null
    /**
     * Seconds left on the code button. The first tick turns 60 into 59 and shows "59s". After 59
     * more ticks it reaches 0, resets to 60 and makes the view clickable again.
     */
    var times = 60
    var whats: Int? = 0

    override fun createPresenter() {
        resisterPresenter = ResistPresenter(this)
    }

    /**
     * Handler() with no Looper binds to the creating thread's Looper, here the main thread, so
     * handleMessage may touch views; its pending messages are cleared in onDestroy.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)


            whats = msg?.what
            // Only what == 1 drives the countdown; other messages are ignored.
            if (whats == 1) {
                times--
                if (times == 0) {
                    //重置设置倒计时
                    times = 60
                    tvCode?.isClickable = true
                    tvCode?.text = "点击按钮重新获取"
                } else {
                    tvCode?.text = times.toString() + "s"

                    messages = Message.obtain()
                    messages?.what = 1

                    // Re-queues itself, so the chain stops only when times reaches 0 or onDestroy
                    // removes the messages.
                    sendMessageDelayed(messages, 1000)
                }
            }
        }
    }

    override fun inintListener() {


        etPhone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Here s is the new phone text, while the code and password are read from their
            // fields. Example: password "abc123" (6 chars), code "1234" and a valid phone give the
            // active background; a 5-char password keeps the normal one.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               pwd = etPwd?.text.toString()
               if(pwd==null){
                   tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg)
               }else{
                   if(pwd!!.length>5){
                       code = etCode?.text.toString()
                       if(code!!.length>=4){
                           if (RegexUtils.isMobileSimple(s)) {
                               tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_check_bg)
                           }else{
                               tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg)
                           }
                       }else{
                           tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg)
                       }
                   }else{
                       tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg)
                   }


               }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        etCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Same rule as the phone watcher, but s is the code: the phone regex is checked before
            // the code length.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pwd = etPwd?.text.toString()
                if(pwd==null){
                    tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg)
                }else{
                    if(pwd!!.length>5){
                        phone= etPhone?.text.toString()
                        if (RegexUtils.isMobileSimple(phone)) {
                            if(s!!.length>=4){
                                tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_check_bg)
                            }else{
                                tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg)
                            }

                        }else{
                            tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg)
                        }
                    }else{
                        tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg)
                    }


                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        etPwd?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // s is the password here; the phone must be non-empty and match the regex, and the
            // code must have at least four characters, before s.length > 5 is tested.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                phone = etPhone?.text.toString()
                if(!TextUtils.isEmpty(phone)){
                    if (RegexUtils.isMobileSimple(phone)) {
                        code= etCode?.text.toString()
                        if(code!!.length>=4){
                            if(s!!.length>5){
                                tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_check_bg)
                            }else{
                                tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg)
                            }
                        }else{
                            tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg)
                        }
                    }else{
                        tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg)
                    }
                }else{
                    tvLogion?.background = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.logion_normal_bg)
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The background is only a visual cue: the click is always accepted, and the emptiness and
        // phone checks are repeated here before the request.
        tvLogion?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                phone= etPhone?.text.toString()
                code= etCode?.text.toString()
                pwd = etPwd?.text.toString()
                if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)){
                    ToastUtils.showShort("注册内容不可以为空,请仔细检查")
                }else if (RegexUtils.isMobileSimple(phone)) {
                    // mCode is passed as-is, so it is null if no code request has succeeded.
                    resisterPresenter?.resister(phone,code,mCode,pwd)
                }else{
                    ToastUtils.showShort("请您输入正确的手机号码")
                }
            }
        })

        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        // Only the phone is validated before the code request; "reg" is passed as the request
        // type.
        tvCode?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                phone= etPhone?.text.toString()
                code= etCode?.text.toString()
                pwd = etPwd?.text.toString()
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showShort("请您输入手机号码")
                }else if (RegexUtils.isMobileSimple(phone)) {
                    resisterPresenter?.getCode("reg",phone)
                }else{
                    ToastUtils.showShort("请您输入正确的手机号码")
                }


            }
        })
    }

    /**
     * The login link just finishes this activity, returning to whatever screen opened it.
     */
    override fun inintData() {
        tvToLogion?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    /**
     * Must run before inintListener: the listener setup uses ?. on these fields, so null views
     * would silently get no listeners.
     */
    override fun inintView() {
        tvLogion =  findViewById<TextView>(R.id.tv_regist_regist)
        tvToLogion =  findViewById(R.id.tv_regiest_logion)
        ivBack =  findViewById(R.id.iv_regiest_left)
        tvCode =  findViewById(R.id.tv_regiest_code)
        etPhone = findViewById(R.id.et_regiest_phone)
        etCode = findViewById(R.id.et_regiest_code)
        etPwd = findViewById(R.id.et_logion_pwd)
        consLayouts = findViewById(R.id.cons_reguest_layout)
    }

    /**
     * 当键盘弹出时，让被顶起的控件回到初始位置
     * 控件的数目太多，不可能计算出每一个控件的准确距离
     * 所以采用让布局滑动底部，即被顶起控件离底部的距离为最优
     *
     * @param root    根view
     * @param button  初始位置view
     */
    private fun buttonBeyondKeyboardLayout(root: View, button:View) {
        //注册布局变化监听
        mListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // Called on every layout pass of root, including the ones caused by its own scrollTo
            // calls.
            override fun onGlobalLayout() {
                //应用可以显示的区域。此处包括应用占用的区域，以及ActionBar和状态栏，但不含设备底部的虚拟按键。
                val r = Rect()
                window.decorView.getWindowVisibleDisplayFrame(r)
                //DecorView 的高度
                val screenHeight = window.decorView.height
                // Treated as the keyboard's height. Example: a decor height of 1920 with a visible
                // bottom of 1100 gives 820, which is above the 100px threshold, so the keyboard
                // counts as open.
                val heightDiff = screenHeight - r.bottom
               if (heightDiff > 100) {

                    var location = IntArray(2)
                    //获取commit的XY坐标
                    button.getLocationInWindow(location);

                    //获取打开软键盘时commit底部的位置
                    val mSofeKeyHeight = location[1] + button.height;
                    //获取键盘顶部位置
                    val h = r.bottom;
                    //顶部补偿20dp
                    if(h > mSofeKeyHeight){
                        // The button is already above the keyboard, so the listener detaches
                        // itself and no later keyboard change will be handled.
                        if(mListener != null && mTreeObserver != null && mTreeObserver!!.isAlive){
                            mTreeObserver!!.removeOnGlobalLayoutListener(this)
                        }
                        mListener = null;
                        Log.e("软键盘", "不需要向上移动 " );

                    }else {
                        //更新界面底部
                        mButtonHeight = mSofeKeyHeight - h + dpToPx(20)
                            // Example: button bottom 1300, keyboard top 1100, density 3: 200 + 60
                            // = 260px of scroll.
                            Log.e("软键盘", "onGlobalLayout:   = $mButtonHeight");
                            // Scrolls the whole root content rather than moving single views, so
                            // everything shifts up by the same amount.
                            root.scrollTo(0, mButtonHeight)

                    }


               } else {
                    //当软键盘放下，将界面 的滚动位置归位
                    root.scrollTo(0, 0)
                }

            }
        }
        //设置监听
        mTreeObserver = root.viewTreeObserver
        // Nothing happens until this method is called with the root and the view that must stay
        // visible.
        mTreeObserver?.addOnGlobalLayoutListener(mListener)
    }

    private fun dpToPx(dp:Int):Int{
        // Rounds to the nearest pixel: at density 2.625, 20dp is 52.5, which becomes 53.
        return Math.round(resources.displayMetrics.density * dp);
    }

    /**
     * 最好在activity中退出时移除该监听，防止内存泄漏
     */
    override fun onDestroy() {

        // The isAlive check is needed because calling removeOnGlobalLayoutListener on a dead
        // ViewTreeObserver throws.
        if(mListener != null && mTreeObserver != null && mTreeObserver!!.isAlive){
            mTreeObserver!!.removeOnGlobalLayoutListener(mListener);
        }
        // Drops any queued countdown tick so the handler does not update views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()

    }
    override fun getLayout(): Int {
        return R.layout.activitiy_regiest
    }

    /**
     * Empty, so failures reported through onFail show nothing to the user.
     */
    override fun onFail(message: String?) {

    }
}
