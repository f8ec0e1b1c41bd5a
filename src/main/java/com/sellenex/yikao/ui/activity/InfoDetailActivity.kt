/*
 * Shows one article's details. inintData reads "article_id" from the launching Intent and asks the
 * presenter for the article. The presenter's success callback then fills the hit count, title,
 * publish date and HTML body, and only after that wires up the share button. Tapping share opens a
 * board limited to WeChat and WeChat Moments. The entry whose keyword is "wechat" sends a mini
 * program card; the other sends a web link. onActivityResult hands results back to UMShareAPI so
 * the share callbacks can fire.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.InfosBean
import com.sellenex.yikao.presenter.InfoDetailPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.utils.NoScrollWebView
import com.sellenex.yikao.view.InfoDetailView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener
import java.text.SimpleDateFormat

class InfoDetailActivity : BaseActivity<InfoDetailPresenter>(), InfoDetailView {
    override fun getLayout(): Int {
        return R.layout.activity_info_detailss

    }

      /**
       * Holds the last article received from the presenter; the non-mini-program share branch
       * reads it.
       */
      var infosBeans: InfosBean?=null
     var article_id: String? = null
     /**
      * Stays null until createPresenter runs. inintData calls through it with ?., so the request
      * is skipped silently if that order is not kept.
      */
     var infoDetailsPresenter: InfoDetailPresenter? = null
     var ivBack: ImageView? = null
     var tvTitle: TextView? = null
     var tvTime: TextView? = null
     var webInfos: NoScrollWebView? = null
     var acivShare: AppCompatImageView? = null
    var tvNum: TextView? = null
    override fun inintListener() {
        super.inintListener()
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })




    }
    /**
     * Shared across taps; every non-"wechat" share rebuilds it before sending.
     */
    var web:UMWeb?=null
    @SuppressLint("SimpleDateFormat")
    override fun CallSucessGetinfoDetailsInfo(infosBean: InfosBean?) {
        if (infosBean!=null){
            infosBeans = infosBean
            tvNum?.setText(infosBean!!.hits)
            tvTitle?.setText(infosBean!!.article_title)
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // post_time holds seconds, and the date utility wants milliseconds. For example,
            // "1500000000" becomes 1500000000000. A null post_time fails at !!, and a non-numeric
            // one fails at toLong.
            val time = sdf.format(TimeUtils.millis2Date(infosBean!!.post_time!!.toLong()*1000))
            tvTime?.setText(time)
            // The base URL lets relative links and images in article_content resolve against that
            // host.
            webInfos?.loadDataWithBaseURL("http://www.exam-site.example", infosBean!!.article_content, "text/html", "utf-8", null)

            // The listener is attached only once data has arrived, so a tap before a successful
            // load does nothing.
            acivShare?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // One listener object is passed both to the board and to each inner
                    // ShareAction, so every path reports through the same toasts.
                    val umShareListener = object : UMShareListener{
                        override fun onResult(platform: SHARE_MEDIA) {
                            ToastUtils.showShort("分享成功")
                        }

                        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                            ToastUtils.showShort("分享失败")
                        }

                        override fun onCancel(platform: SHARE_MEDIA) {
                            ToastUtils.showShort("取消分享")
                        }

                        override fun onStart(platform: SHARE_MEDIA) {

                        }

                    }

                    ShareAction(this@InfoDetailActivity)
                            .withText("hello")
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)

                            .setShareboardclickCallback(object : ShareBoardlistener{
                                override fun onclick(platform: SnsPlatform, media: SHARE_MEDIA) {
                                    // Only the plain chat entry gets the mini program card;
                                    // Moments falls through to the web link.
                                    if(platform.mKeyword == "wechat"){
                                        //小程序
                                                val umMin = UMMin("http://www.exam-site.example/")
                                                umMin.setThumb(UMImage(this@InfoDetailActivity, R.mipmap.applocal))
                                                umMin.setTitle(infosBean!!.article_title)
                                                umMin.setDescription(infosBean!!.article_title)
                                                //小程序页面路径
                                                umMin.setPath(infosBean!!.share+article_id)
                                                // 小程序原始id
                                                umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                                                // A second ShareAction is started from inside the
                                                // board's click. The first one only shows the board
                                                // and picks the platform.
                                                ShareAction(this@InfoDetailActivity)
                                                        .withMedia(umMin)
                                                        .setPlatform(media)//传入平台
                                                        .setCallback(umShareListener)//回调监听器
                                                        .share()
                                    }else{
                                        // Uses the article's htmlpath and title when a bean is
                                        // stored, otherwise a fixed company page and title.
                                        if (infosBeans!=null){
                                            web = UMWeb(infosBeans?.htmlpath)
                                            web?.setTitle(infosBeans?.article_title)
                                        } else{
                                            web = UMWeb("http://www.exam-site.example/Home/Company/index/type/lxwm")
                                            web?.setTitle("易考网 ")
                                        }
                                        web?.setDescription("")
                                    web?.setThumb(UMImage(this@InfoDetailActivity, R.mipmap.applocal))
                                    ShareAction(this@InfoDetailActivity)
                                            .withMedia(web)
                                            .setPlatform(media)//传入平台
                                            .setCallback(umShareListener)//回调监听器
                                            .share()

                                    }
                                }

                            })
                            .setCallback(umShareListener).open()
                }

            })
        }
    }

    /**
     * The article_id read here is kept in the field, because the mini program path needs it again
     * later.
     */
    override fun inintData() {
        article_id = intent.getStringExtra("article_id")
        infoDetailsPresenter?.getinfoDetails(article_id)
        // WebView scale is a percentage, so 330 starts the page at 3.3 times its size.
        webInfos?.setInitialScale(330)
    }

    /**
     * Empty, so a generic failure leaves the screen as laid out with no message.
     */
    override fun onFail(message: String?) {

    }

    /**
     * Must run before inintListener and inintData, because those reach the views through ?. and
     * silently skip any still null.
     */
    override fun inintView() {
        ivBack = findViewById(R.id.iv_details_back)
        tvTitle = findViewById(R.id.tv_title)
        tvTime = findViewById(R.id.tv_info_time)
        webInfos = findViewById(R.id.web_infos)
        acivShare = findViewById(R.id.aciv_details_share)
        tvNum = findViewById(R.id.tv_num)
    }

    override fun createPresenter() {
        infoDetailsPresenter = InfoDetailPresenter(this)
    }

    /**
     * The share SDK learns the outcome from the returned activity result; without this forward,
     * its result callbacks do not fire.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 分享结果交给友盟处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Empty, so a failed detail request shows nothing and leaves the share button inactive.
     */
    override fun CallFaillGetinfoDetailsInfo(e: Throwable?) {

    }
}
