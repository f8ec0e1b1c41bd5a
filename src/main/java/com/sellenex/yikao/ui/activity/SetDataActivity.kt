/*
 * Shows the member's profile fields and opens an editor for each one. inintData first fills the
 * nickname, signature and phone from preferences so the page is not blank. onResume then fetches
 * the full profile whenever a token exists and overwrites every field. Because this happens on
 * every resume, edits made in SetActivity or SetSexActivity appear when the user comes back. The
 * cached strings are what each editor receives as its starting value.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.GetUsernewsBean
import com.sellenex.yikao.bean.UpLoadAvatarBean
import com.sellenex.yikao.presenter.MinePresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.MineView

class SetDataActivity : BaseActivity<MinePresenter>(), MineView {
    var ivBack: ImageView? = null
    var tvPhone: TextView? = null
    var tvNicheng: TextView? = null
    var tvSignature: TextView? = null
    var tvName: TextView? = null
    var tvSex: TextView? = null
    var tvIdcard: TextView? = null
    var llNicheng: View? = null
    var llName: View? = null
    var llSex: View? = null
    var llIdcard: View? = null
    var llSignature: View? = null
    var minePresenter: MinePresenter? = null
    var nicheng: String? = null
    var signature: String? = null
    var trueName: String? = null
    var sex: String? = null
    var idcard: String? = null
    var intents: Intent? = null

    override fun getLayout(): Int {
        return R.layout.activity_setdata
    }

    override fun createPresenter() {
        minePresenter = MinePresenter(this)
        // attachView makes this activity the receiver of MinePresenter's callbacks.
        minePresenter?.attachView(this)
    }

    override fun inintView() {
        ivBack = findViewById(R.id.iv_setdata_left)
        tvPhone = findViewById(R.id.tv_setdata_phone)
        tvNicheng = findViewById(R.id.tv_setdata_nicheng)
        tvSignature = findViewById(R.id.tv_setdata_signature)
        tvName = findViewById(R.id.tv_setdata_name)
        tvSex = findViewById(R.id.tv_setdata_sex)
        tvIdcard = findViewById(R.id.tv_setdata_idcard)
        llNicheng = findViewById(R.id.ll_setdata_nicheng)
        llName = findViewById(R.id.ll_setdata_name)
        llSex = findViewById(R.id.ll_setdata_sex)
        llIdcard = findViewById(R.id.ll_setdata_idcard)
        llSignature = findViewById(R.id.ll_setdata_signature)
    }

    override fun inintListener() {
        ivBack?.setOnClickListener { finish() }
        // Each row opens SetActivity with a title, a field index and the current value. The
        // indices are 1, 2, 4 and 5; the sex row uses 3 through SetSexActivity.
        llNicheng?.setOnClickListener { toSet("我的昵称", 1, nicheng) }
        llName?.setOnClickListener { toSet("真实姓名", 2, trueName) }
        llIdcard?.setOnClickListener { toSet("身份证号", 4, idcard) }
        llSignature?.setOnClickListener { toSet("个性签名", 5, signature) }
        llSex?.setOnClickListener {
            // The sex row opens its own screen and, unlike toSet, sends no name or isset extras.
            intents = Intent(this, SetSexActivity::class.java)
            intents?.putExtra("nicheng", nicheng ?: "")
            intents?.putExtra("current", 3)
            intents?.putExtra("data", sex)
            startActivity(intents)
        }
    }

    /**
     * Every call replaces the Intent stored in intents. nicheng is always sent, as "" when it has
     * not loaded yet, while data may be null.
     */
    private fun toSet(name: String, current: Int, data: String?) {
        intents = Intent(this, SetActivity::class.java)
        intents?.putExtra("name", name)
        intents?.putExtra("isset", true)
        intents?.putExtra("nicheng", nicheng ?: "")
        intents?.putExtra("current", current)
        intents?.putExtra("data", data)
        startActivity(intents)
    }

    override fun inintData() {
        val instance = SPUtils.getInstance()
        // Before the network reply only the nickname and signature are known. The name, sex and id
        // card stay null until CallSuccessMineInfo, so opening those editors early sends null
        // data.
        nicheng = instance.getString("name")
        signature = instance.getString("signature")
        tvPhone?.text = instance.getString("phone")
        tvNicheng?.text = nicheng
        tvSignature?.text = signature
    }

    override fun onResume() {
        super.onResume()
        val instance = SPUtils.getInstance()
        val token = instance.getString("token")
        val meid = instance.getString("meid")
        // Without a token no request is made, and the page keeps the cached values.
        if (!TextUtils.isEmpty(token)) {
            minePresenter?.getMineInfo(token, meid)
        }
    }

    override fun CallSuccessMineInfo(getUsernewsBean: GetUsernewsBean?) {
        if (getUsernewsBean != null) {
            // trueName is filled from the server's ture_name field. Every field is replaced,
            // including with null when the reply lacks it.
            nicheng = getUsernewsBean.nick_name
            signature = getUsernewsBean.signature
            trueName = getUsernewsBean.ture_name
            sex = getUsernewsBean.sex
            idcard = getUsernewsBean.idcard
            tvPhone?.text = getUsernewsBean.mobile_phone
            tvNicheng?.text = nicheng
            tvSignature?.text = signature
            tvName?.text = trueName
            tvSex?.text = sex
            tvIdcard?.text = idcard
        }
    }

    override fun CallFailMineInfo(throwable: Throwable?) {
    }

    override fun CallSucessUploadAvatarData(upLoadAvatarBean: UpLoadAvatarBean?) {
    }

    override fun CallFaillUploadAvatarData(throwable: Throwable?) {
    }

    override fun onFail(message: String?) {
    }
}
