/*
 * Screen that shows the room number passed in its starting intent under the extra key room, with a
 * back image that closes it; it builds no presenter and does nothing on failure.
 */
package com.sellenex.yikao.cloudclassdemo.login

import android.widget.ImageView
import android.widget.TextView

import com.sellenex.yikao.R
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity

class PolyvCloudClassLoginActivity : BaseActivity<MainPresenter>() {
    var ivBack: ImageView? = null
    var tvRoom: TextView? = null

    override fun getLayout(): Int {
        return R.layout.activity_cloudclass_login
    }

    override fun createPresenter() {
    }

    override fun inintView() {
        ivBack = findViewById(R.id.iv_cloudclass_back)
        tvRoom = findViewById(R.id.tv_cloudclass_room)
    }

    override fun inintListener() {
        ivBack?.setOnClickListener { finish() }
    }

    override fun inintData() {
        // With no room extra, getStringExtra returns null and Kotlin's string plus appends the
        // text null after the prefix.
        tvRoom?.text = "房间号：" + intent.getStringExtra("room")
    }

    override fun onFail(message: String?) {
    }
}
