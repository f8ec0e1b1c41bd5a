/*
 * Shows one course's details. inintData takes the course name and id from the host
 * VideoDetailActivity and asks the presenter for details, using the stored meid. The success
 * callback fills in the title, hit count, price and HTML intro. createPresenter has to run before
 * inintData for the request to be sent.
 */
package com.sellenex.yikao.ui.fragment

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.presenter.VideoDetailsPresenter
import com.sellenex.yikao.ui.activity.VideoDetailActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.VideoDetailsInfoBean
import com.sellenex.yikao.view.VideosDetailView

class VideoDetailFragment : BaseFragment(), VideosDetailView {
    var myActivity: VideoDetailActivity? = null

    var tvTitle: TextView? = null
    var tvNum: TextView? = null
    var tvPrice: TextView? = null
    var webContent: WebView? = null
    var videoDetailPresenter: VideoDetailsPresenter? = null
    override fun CallSucessVideoDetailsInfo(videoDetailsInfoBean: VideoDetailsInfoBean?) {
        if (videoDetailsInfoBean != null) {
            tvTitle?.text = videoDetailsInfoBean.course_name
            tvNum?.text = videoDetailsInfoBean.hits
            tvPrice?.text = videoDetailsInfoBean.price
            // The intro is HTML. Loading it with a fixed base URL makes its relative links and
            // images resolve against that host.
            webContent?.loadDataWithBaseURL("http://www.coursesite.example", videoDetailsInfoBean.intro, "text/html", "utf-8", null);
        }
    }

    override fun onFail(msg: String?) {
    }

    override fun CallFaillVideoDetailsInfo(e: Throwable?) {
        // The check matches the exception's string form. Any other failure, including a null e,
        // shows nothing.
        if(e.toString().contains("DataResultException")){
            val dataResultException = e as DataResultException
            ToastUtils.showShort(dataResultException.msg)
        }
    }

    override fun createPresenter() {
        videoDetailPresenter = VideoDetailsPresenter(activity)
        videoDetailPresenter?.attachView(this)
    }

    override fun inintData() {
        // This cast throws if the fragment is hosted by any other activity.
        myActivity = activity as VideoDetailActivity
        // The activity's course name shows at once, and the response's course_name replaces it
        // later.
        tvTitle?.text = myActivity?.course_name
        val spUtils = SPUtils.getInstance()
        val meid = spUtils.getString("meid")
        videoDetailPresenter?.getVideoDtailsInfo("v", myActivity?.course_id, meid)

    }

    override fun inintListener() {

    }

    override fun inintView(view: View) {
        tvTitle = view.findViewById(R.id.tv_videodetail_title)
        tvNum = view.findViewById(R.id.tv_videodetail_people_num)
        tvPrice = view.findViewById(R.id.tv_videodetail_price)
        webContent = view.findViewById(R.id.web_videodetail_content)
        // The page starts at 90 percent scale.
        webContent?.setInitialScale(90)

    }

    override fun getLayoutId(): Int {
        return R.layout.activitiy_videodetail
    }

}
