/*
 * Shows one text value passed in through intent extras and, when the `isset` extra is true, lets
 * the user edit it and submit it through SetDataPresenter. The `current` and `nicheng` extras go
 * to the presenter unchanged, together with a token and meid read from preferences. The presenter
 * reports back through CallSucessGetData or CallFaillGetData. inintView must run before
 * inintListener and inintData, because both use the views it binds with `!!`.
 */
package com.sellenex.yikao.ui.activity

import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.presenter.SetDataPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.SetDataView

class SetActivity : BaseActivity<SetDataPresenter>(), SetDataView {

    /**
     * Set in createPresenter. The OK handler skips the request while this is null.
     */
    var mPresenter: SetDataPresenter? = null
    var name: String? = null
    var isset: Boolean? = null
    var data: String? = null
    var current: Int? = 0
    var nicheng:String? =null
    var tvOk: TextView? = null
    var tvLeft: TextView? = null
    var ivBack: ImageView? = null
    var acivSet: AppCompatImageView? = null
    var etInput: EditText? = null
    var tvTitle: TextView? = null

    /**
     * A message is shown for any non-null response, but the screen closes only when state is 1, so
     * the user can retry on any other state.
     */
    override fun CallSucessGetData(jiuCuoBean: JiuCuoBean?) {
        if (jiuCuoBean != null) {
            ToastUtils.showShort(jiuCuoBean.msg)
            if (jiuCuoBean.state == 1) {
                finish()
            }
        }
    }

    /**
     * Picks the error text by the exception's string form. When it contains the class name, the
     * server message from DataResultException is shown; any other error shows the fixed network
     * message.
     */
    override fun CallFaillGetData(e: Throwable?) {
        if (e.toString().contains("DataResultException")) {
            val ex = e as DataResultException
            ToastUtils.showShort(ex.msg)
        } else {
            ToastUtils.showShort("保存失败，请检查网络后重试")
        }
    }

    override fun createPresenter() {
        mPresenter = SetDataPresenter(this)
        mPresenter?.attachView(this)
    }

    override fun inintListener() {
        ivBack!!.setOnClickListener { finish() }
        // The clear icon only empties the field; nothing is submitted.
        acivSet!!.setOnClickListener { etInput!!.setText("") }
    }

    override fun inintData() {
        name = intent.getStringExtra("name")
        // A missing extra defaults to false, so the screen opens read-only.
        isset = intent.getBooleanExtra("isset", false)
        data = intent.getStringExtra("data")
        current = intent.getIntExtra("current", 0)
        nicheng = intent.getStringExtra("nicheng")
        etInput?.setText(data)
        tvTitle!!.text = name
        tvLeft!!.text = name
        // Compared with `== true` because `isset` is nullable. Null and false both hide the clear
        // and OK controls and disable the field.
        if (isset==true) {
            acivSet?.visibility = View.VISIBLE
            tvOk?.visibility = View.VISIBLE
            etInput?.isEnabled =true
        } else {
            acivSet?.visibility = View.GONE
            tvOk?.visibility = View.GONE
            etInput?.isEnabled =false
        }

        tvOk?.setOnClickListener {
            // This local `data` hides the field of the same name and holds the text at click time.
            // The extra's original value is not sent.
            val data = etInput?.text.toString()
            if (TextUtils.isEmpty(data)) {
                ToastUtils.showShort("请输入要填写的内容")
            } else {
                // Token and meid come from the default SPUtils store.
                val spUtils = SPUtils.getInstance()
                val token = spUtils.getString("token")
                val meid = spUtils.getString("meid")
                if (mPresenter != null) {
                    mPresenter?.setDat(current!!,nicheng!!,data,token,meid)
                }
            }

        }
    }

    override fun inintView() {
        tvOk = findViewById(R.id.tv_set_ok)
        ivBack = findViewById(R.id.iv_set_left)
        tvTitle = findViewById(R.id.tv_set_title)
        acivSet = findViewById(R.id.aciv_set_del)
        etInput = findViewById(R.id.et_set_input)
        tvLeft = findViewById(R.id.tv_set_left)
    }

    override fun onFail(message: String?) {

    }

    override fun getLayout(): Int {
        return R.layout.activity_set
    }
}
