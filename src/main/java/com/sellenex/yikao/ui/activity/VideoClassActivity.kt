/*
 * Shows one course: its title and cover from the intent extras, an optional web page, and an
 * expandable list of chapters fetched through VideosClassPresenter. inintView binds the adapter
 * before inintData requests the chapters, and CallSucessVideoChapterInfo only swaps the adapter's
 * data. Errors from the chapter request are shown as toasts. The video-details callbacks do
 * nothing on this page.
 */
package com.sellenex.yikao.ui.activity

import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.NewVideoExpandListAdapter
import com.sellenex.yikao.bean.VideoChapterListBean
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.VideosClassPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.utils.NestedExpandaleListView
import com.sellenex.yikao.view.VideoDetailsInfoBean
import com.sellenex.yikao.view.VideosClassView

/**
 * 我的课程、公开课、直播回放：显示课程封面，课程的章节（每节可下载），网页中打开url
 */
class VideoClassActivity : BaseActivity<VideosClassPresenter>(), VideosClassView {

    var ivBack: ImageView? = null
    var tvTitle: TextView? = null
    var acivImg: AppCompatImageView? = null
    var elvContent: NestedExpandaleListView? = null
    var webContent: WebView? = null
    var videosClassPresenter: VideosClassPresenter? = null
    var videoExpandListAdapter: NewVideoExpandListAdapter? = null

    override fun getLayout(): Int {
        return R.layout.activity_video_class
    }

    override fun createPresenter() {
        videosClassPresenter = VideosClassPresenter(this)
        // Attaching makes this activity the receiver of the chapter callbacks.
        videosClassPresenter!!.attachView(this)
    }

    override fun inintView() {
        ivBack = findViewById(R.id.iv_videoclass_back)
        tvTitle = findViewById(R.id.tv_videoclass_title)
        acivImg = findViewById(R.id.aciv_videoclass_img)
        elvContent = findViewById(R.id.elv_videoclass_content)
        webContent = findViewById(R.id.web_videoclass_content)
        // The adapter starts empty; chapters arrive later through setgrouplistData.
        videoExpandListAdapter = NewVideoExpandListAdapter(this)
        elvContent?.setAdapter(videoExpandListAdapter)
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
        // If neither extra is present, the title is set to null and shows no text.
        tvTitle?.text = courseName
        val image = intent.getStringExtra("image")
        val options = RequestOptions()
                .error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
        // acivImg!! throws if the layout lacks this view.
        Glide.with(this).load(image).apply(options).into(acivImg!!)

        val url = intent.getStringExtra("url")
        // With no url the WebView is left unloaded. Setting a WebViewClient keeps link navigation
        // inside this view, and JavaScript is enabled for the loaded page.
        if (!TextUtils.isEmpty(url)) {
            webContent?.settings?.javaScriptEnabled = true
            webContent?.webViewClient = WebViewClient()
            webContent?.loadUrl(url)
        }
        // 课程（或直播回放）的章节，结果回到CallSucessVideoChapterInfo
        val instance = SPUtils.getInstance()
        // "v" and "z" go to the presenter unchanged, along with the courseIds extra and the stored
        // token and meid, even when those are empty.
        videosClassPresenter?.getVidesInfos("v", intent.getStringExtra("courseIds"), "z", instance.getString("token"), instance.getString("meid"))
    }

    override fun CallSucessVideoChapterInfo(videoChapterListBeans: List<VideoChapterListBean>) {
        videoExpandListAdapter?.setgrouplistData(videoChapterListBeans)
    }

    override fun CallFaillVideoChapterInfo(throwable: Throwable) {
        // A DataResultException shows the server's message. Any other error shows its message, or
        // its toString when the message is null.
        if (throwable.toString().contains("DataResultException")) {
            ToastUtils.showShort((throwable as DataResultException).msg)
        } else {
            ToastUtils.showShort(throwable.message ?: throwable.toString())
        }
    }

    override fun CallSucessVideoDetailsInfo(videoDetailsInfoBean: VideoDetailsInfoBean) {

    }

    override fun CallFaillVideoDetailsInfo(e: Throwable) {

    }

    override fun onFail(message: String?) {

    }
}
