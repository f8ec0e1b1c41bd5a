/*
 * Settings screen that links to profile and password editing, shows the app version and cache
 * size, and offers cache clearing and logout. inintView binds the views. inintData fills the
 * version and cache text and attaches the clear handler, and inintListener wires navigation and
 * logout.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.utils.DataCleanManager

class SettingActivity : BaseActivity<MainPresenter>() {
    override fun getLayout(): Int {
        return R.layout.activity_setting
    }
    var tvSetData:TextView?=null
    var tvSetPwd: TextView? =null
    var ivBack:ImageView?=null
    var tvExits:TextView?=null
    var tvVersion:TextView?=null
    var tvClears:TextView?=null
    var tvClearas:TextView?=null
    override fun onFail(message: String?) {

    }

    /**
     * Left empty, so this screen sets up no presenter.
     */
    override fun createPresenter() {
    }

    override fun inintListener() {
        ivBack?.setOnClickListener {
            finish()
        }
        tvSetData?.setOnClickListener {
            startActivity(Intent(this, SetDataActivity::class.java))
        }
        tvSetPwd?.setOnClickListener {
            startActivity(Intent(this, SetPwdActivity::class.java))
        }
        // Logout only blanks the stored token and sets is_logon to false, then closes this screen
        // without starting any other activity.
        tvExits?.setOnClickListener {
            var instance=SPUtils.getInstance()
            instance.put("token", "");
            instance.put("is_logon", false);
            finish()

        }

    }

    override fun inintData() {
        // Prefixes the version name with v, so 1.2.0 is shown as v1.2.0.
        tvVersion?.setText("v"+AppUtils.getAppVersionName().toString())

        tvClearas?.text = DataCleanManager.getTotalCacheSize(this)

        // The size label is read again right after clearing so it shows the cache that remains.
        tvClears?.setOnClickListener {
            DataCleanManager.clearAllCache(this);
            tvClearas?.text= DataCleanManager.getTotalCacheSize(this)
        }
    }

    override fun inintView() {
        tvSetData = findViewById(R.id.tv_setdata)
        tvSetPwd = findViewById(R.id.tv_setpwd)
        ivBack = findViewById(R.id.iv_setting_left)
        tvExits = findViewById(R.id.tv_setting_exits)
        tvVersion = findViewById(R.id.tv_setting_versions)
        tvClearas = findViewById(R.id.tv_setting_clears)
        tvClears = findViewById(R.id.tv_clear)
    }
}
