/*
 * Collects an application form of three text fields plus a name picked on a separate screen, and
 * submits it through ApplyLearnPresenter. inintView binds the widgets, and inintListener then
 * wires the clicks. The check button opens ChcekLearingActivity for a result, and onActivityResult
 * stores the returned name and displays it. Commit validates the form, reads meid and token from
 * SPUtils and passes everything to the presenter. The success callback shows the server message,
 * and failures are ignored.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.ApplyLearnPresenter
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.ApplyLearnView

class ApplyLearnActivity : BaseActivity<MainPresenter>(), ApplyLearnView {

    /**
     * Shows the picked name; commit compares its text with the placeholder to tell whether a
     * choice was made.
     */
    var tvCheckshow: TextView? = null
    var ivBack: ImageView? = null
    var tvCheck: TextView? = null
    var tvNum: EditText? = null
    var tvPwd: EditText? = null
    var tvCard: EditText? = null
    var tvCommit: TextView? = null
    var acivSmss:AppCompatImageView?= null
    //申请
    var applyLearnPresenter: ApplyLearnPresenter? = null
    var recyRecycler: RecyclerView? = null
    /**
     * Stays null until onActivityResult receives a name, and is sent to commitContent as it
     * stands.
     */
    var name:String ?=null
    var view: View? = null

    override fun onFail(message: String?) {}


    override fun getLayout(): Int = R.layout.activity_apply_learn

    override fun inintData() {}

    /**
     * Toasts the message from the response; a null bean produces no feedback at all.
     */
    @SuppressLint("SetTextI18n")
    override fun CallSucessCommitContent(jiuCuoBean: JiuCuoBean?) {
        if (jiuCuoBean!=null){
            ToastUtils.showShort(jiuCuoBean.msg)
        }
    }

    /**
     * Failure is swallowed, so the user gets no indication the submission failed.
     */
    override fun CallFaillCommitContent(throwable: Throwable?) {

    }

    /**
     * The commit handler dereferences applyLearnPresenter with !!, so this must run before any
     * commit click.
     */
    override fun createPresenter() {
        applyLearnPresenter = ApplyLearnPresenter(this)
    }

    override fun inintListener() {
        acivSmss?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(MyApplication.getInstance(), TsalkingActivity::class.java)
                startActivity(intent)
            }

        })
        // ivBack and tvCommit are dereferenced with !!, so inintView must have bound them before
        // this method runs.
        ivBack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
               finish()
            }

        })
        tvCheck?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var intent = Intent(this@ApplyLearnActivity, ChcekLearingActivity::class.java)
                // Request code 101 is the one onActivityResult checks for.
                startActivityForResult(intent,101)
            }

        })
        tvCommit!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var num: String = tvNum!!.text.toString().trim()
                var pwd: String = tvPwd!!.text.toString().trim()
                var card: String = tvCard!!.text.toString().trim()
                // Fields are trimmed first, so input made only of spaces counts as empty and is
                // rejected.
                if (TextUtils.isEmpty(num) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(card)
                        || tvCheckshow!!.text.equals("请选择")) {
                    ToastUtils.showShort("请填写完整内容")
                } else {
                    var msp = SPUtils.getInstance()
                    var meid = msp.getString("meid")
                    var token = msp.getString("token")
                    applyLearnPresenter!!.commitContent(name, num, pwd, card, meid, token)
                }
            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 101 with result code 102 is accepted; any other result, such as a cancelled
        // picker, leaves name and the label unchanged.
        if (requestCode==101&&resultCode==102){
            if (data!=null){
                // If the "name" extra is absent this sets name to null and clears the label.
                name = data.getStringExtra("name")
                tvCheckshow!!.setText(name)
            }
        }
    }
    override fun inintView() {
        tvCheck = findViewById(R.id.tv_apply_check)
        ivBack = findViewById(R.id.iv_apply_left)
        tvCheckshow = findViewById(R.id.tv_apply_checkshows)
        tvNum = findViewById(R.id.et_apply_num)
        tvPwd = findViewById(R.id.et_apply_pwd)
        tvCard = findViewById(R.id.et_apply_card)
        tvCommit = findViewById(R.id.tv_apply_commit)
        acivSmss = findViewById(R.id.aciv_apply_sms)
    }
}
