package com.sellenex.yikao.ui.activity

import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sellenex.yikao.R
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity

/**
 * 我的课程、公开课、直播回放：显示课程封面，网页中打开url
 */
class VideoClassActivity : BaseActivity<MainPresenter>() {

    var ivBack: ImageView? = null
    var tvTitle: TextView? = null
    var acivImg: AppCompatImageView? = null
    var webContent: WebView? = null

    override fun getLayout(): Int {
        return R.layout.activity_video_class
    }

    override fun createPresenter() {

    }

    override fun inintView() {
        ivBack = findViewById(R.id.iv_videoclass_back)
        tvTitle = findViewById(R.id.tv_videoclass_title)
        acivImg = findViewById(R.id.aciv_videoclass_img)
        webContent = findViewById(R.id.web_videoclass_content)
    }

    override fun inintListener() {
        ivBack?.setOnClickListener { finish() }
    }

    override fun inintData() {
        // Callers pass the name as "course_names" or "courseName".
        var courseName = intent.getStringExtra("course_names")
        if (TextUtils.isEmpty(courseName)) {
            courseName = intent.getStringExtra("courseName")
        }
        tvTitle?.text = courseName
        val image = intent.getStringExtra("image")
        val options = RequestOptions()
                .error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
        Glide.with(this).load(image).apply(options).into(acivImg!!)

        val url = intent.getStringExtra("url")
        if (!TextUtils.isEmpty(url)) {
            webContent?.settings?.javaScriptEnabled = true
            webContent?.webViewClient = WebViewClient()
            webContent?.loadUrl(url)
        }
    }

    override fun onFail(message: String?) {

    }
}
