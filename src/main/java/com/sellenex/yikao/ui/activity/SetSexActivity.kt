/*
 * Lets the user pick a sex from two radio buttons and submit it through SetDataPresenter.
 * inintView binds the views, inintData reads the stored sex, nicheng and current from the intent
 * and preselects a button, and inintListener wires the clicks. Each button click keeps checkSex in
 * sync with the shown choice. Submission reads token and meid from SPUtils. CallSucessGetData
 * shows the server message and closes the screen when state is 1.
 */
package com.sellenex.yikao.ui.activity

import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.presenter.SetDataPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.SetDataView

class SetSexActivity : BaseActivity<SetDataPresenter>(), SetDataView {
    override fun getLayout(): Int {
        return R.layout.activity_setsex
    }

    var checkSex: String? = null
    var data: String? = null
    var nicheng: String? = null
    var ivBack: ImageView? = null
    var rbNan: RadioButton? = null
    var rbNv: RadioButton? = null
    var tvOk: TextView?=null
    /**
     * A null bean is ignored silently; otherwise the message is always shown, and only state 1
     * closes the screen, so any other state leaves the user here to try again.
     */
    override fun CallSucessGetData(jiuCuoBean: JiuCuoBean?) {
        if (jiuCuoBean != null) {
            ToastUtils.showShort(jiuCuoBean.msg)
            if (jiuCuoBean.state==1){
                finish()
            }
        }


    }

    override fun onFail(message: String?) {
    }

    override fun createPresenter() {

        mPresenter = SetDataPresenter(this)

        mPresenter?.attachView(this)
    }

    override fun inintListener() {
        // Each button unchecks the other by hand and stores its own label in checkSex, which the
        // OK handler compares with the starting value.
        rbNan!!.setOnClickListener {
            rbNan!!.setChecked(true)
            rbNv!!.setChecked(false)
            checkSex = "男"
        }
        rbNv!!.setOnClickListener{
            rbNv!!.setChecked(true)
            rbNan!!.setChecked(false)
            checkSex = "女"
        }
        ivBack!!.setOnClickListener { finish() }
        tvOk?.setOnClickListener{

            // Submitting the unchanged sex only asks the user to choose again
            if (data.equals(checkSex)){
                ToastUtils.showShort("请重新选择")
            }else{
                val instance = SPUtils.getInstance()
                val token = instance.getString("token")
                val meid = instance.getString("meid")

                // The !! calls require the current and nicheng intent values and a non-null
                // checkSex; nicheng is passed through unchanged alongside the new sex.
                mPresenter?.setDat(current!!, nicheng!!, checkSex!!, token, meid)
            }

        }
    }

    var mPresenter: SetDataPresenter? = null

    /**
     * Falls back to a fixed text when the throwable or its message is null.
     */
    override fun CallFaillGetData(e: Throwable?) {
        ToastUtils.showShort(e?.message ?: "提交失败")
    }

    override fun inintData() {
        data = intent.getStringExtra("data")
        // A missing extra yields 0.
        current = intent.getIntExtra("current",0)
        nicheng = intent.getStringExtra("nicheng")
        // Starting checkSex at the stored value makes OK without any tap count as unchanged; for a
        // value that is neither label, no button is checked.
        checkSex = data
        if ("男" == data) {
            rbNan!!.setChecked(true);
            rbNv!!.setChecked(false);
        } else if ("女" == data) {
            rbNv!!.setChecked(true);
            rbNan!!.setChecked(false);
        }
    }

    override fun inintView() {
        ivBack = findViewById(R.id.iv_setsex_left)
        rbNan = findViewById(R.id.rb_setsex_nan)
        rbNv = findViewById(R.id.rb_setsex_nv)
        tvOk = findViewById(R.id.tv_setsex_ok)
    }

    var current: Int? = 0
}
