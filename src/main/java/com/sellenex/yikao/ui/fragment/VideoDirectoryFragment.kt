/*
 * Shows a course's video chapters inside VideoDetailActivity and switches that activity's player
 * to a tapped video. inintView binds the list, state layout and login prompt; inintData reads
 * token and meid from SPUtils and asks the presenter for chapters of the host's course_id only
 * when both are non-empty, otherwise showing the error view and the login prompt. The presenter
 * reports back through CallSucessVideoChapterInfo, which builds the expandable list and wires
 * child taps to the host's videoId and changeVideo. Both activity casts assume the host is
 * VideoDetailActivity.
 */
package com.sellenex.yikao.ui.fragment

import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.SPUtils
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.MyVideoExpandListAdapter
import com.sellenex.yikao.bean.VideoChapterListBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.VideosClassPresenter
import com.sellenex.yikao.ui.activity.LogionActivity
import com.sellenex.yikao.ui.activity.VideoDetailActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.utils.NestedExpandaleListView
import com.sellenex.yikao.view.VideoDetailsInfoBean
import com.sellenex.yikao.view.VideosClassView

class VideoDirectoryFragment : BaseFragment(), VideosClassView {

    /**
     * Set in inintData by casting the host activity; supplies the course_id for the chapter
     * request.
     */
    private var myActivityc: VideoDetailActivity? = null
    /**
     * Reassigned from the host activity on every child tap before the video is switched.
     */
    var activit: VideoDetailActivity? = null
    var list: ArrayList<String>? = null
    var adapaters: MyVideoExpandListAdapter? = null
    var state_layout: StateLayout? = null
    var cons_layout: ConstraintLayout? = null

    private var videosClassPresenter: VideosClassPresenter? = null
    private var expandList: NestedExpandaleListView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_videodirectry
    }

    override fun createPresenter() {
        videosClassPresenter = VideosClassPresenter(activity)
        // Attaching routes the presenter's success and failure callbacks to this fragment's
        // VideosClassView methods.
        videosClassPresenter!!.attachView(this)
    }

    override fun inintData() {
        myActivityc = activity as VideoDetailActivity
        val instances = SPUtils.getInstance()
        val userToken = instances.getString("token")
        val mess = instances.getString("meid")
        // The login click is wired in both branches, but the prompt is only visible when
        // credentials are missing.
        cons_layout?.setOnClickListener { startActivity(Intent(MyApplication.getInstance(), LogionActivity::class.java)) }
        // Both values must be non-empty, so a stored token with an empty meid still lands in the
        // error branch.
        if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(mess)) {
            cons_layout?.visibility = View.GONE
            // videosClassPresenter is dereferenced with !!, so createPresenter must already have
            // run.
            videosClassPresenter!!.getVidesInfos("v", myActivityc!!.course_id, "z", userToken, mess)
        } else {
            state_layout?.showErrorView()
            cons_layout?.visibility = View.VISIBLE
        }
    }

    override fun inintView(view: View) {
        expandList = view.findViewById<View>(R.id.expand_videodirectry_list) as NestedExpandaleListView
        state_layout = view.findViewById<View>(R.id.state_layout) as StateLayout
        cons_layout = view.findViewById<View>(R.id.cons_layout) as ConstraintLayout
    }

    override fun onFail(message: String?) {

    }

    /**
     * Chapter-load failures leave the state layout as it is.
     */
    override fun CallFaillVideoChapterInfo(throwable: Throwable) {

    }

    override fun CallSucessVideoChapterInfo(videoChapterListBeans: List<VideoChapterListBean>) {
        // An empty chapter list falls through to showEmptyView below.
        if (!videoChapterListBeans.isEmpty()) {
            state_layout?.showContentView()
            // A fresh adapter replaces any earlier one on each successful load.
            adapaters = MyVideoExpandListAdapter(MyApplication.getInstance())
            adapaters?.setgrouplistData(videoChapterListBeans)
            expandList?.setAdapter(adapaters)
            // The list is non-empty here, so the first chapter exists and is opened by default.
            expandList?.expandGroup(0)
            expandList?.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                activit = activity as VideoDetailActivity
                if (activit != null) {
                    // Copies the tapped child's video_code into the host's videoId, which the
                    // check below reads.
                    activit!!.videoId = adapaters?.getChild(groupPosition, childPosition)?.video_code as String
                }
                // An empty code means the video is not available, so only a toast asking to buy
                // the course video is shown.
                if (TextUtils.isEmpty(activit?.videoId)) {
                    Toast.makeText(MyApplication.getInstance(), "请购买该课程视频", Toast.LENGTH_SHORT).show()
                } else {
                    activit?.changeVideo(0, true)
                    if (activit != null) {
                        if (activit!!.view_show != null) {
                            // Only while the cover view_show is visible is it hidden, rl_play
                            // shown and the player started.
                            if (activit!!.view_show!!.visibility == View.VISIBLE) {
                                activit!!.view_show!!.visibility = View.GONE
                                activit!!.rl_play?.visibility = View.VISIBLE
                                activit!!.player?.start()
                            }
                        }
                    }
                }
                // Returning true marks the child click as handled.
                true
            }

        } else
            state_layout?.showEmptyView()
    }

    override fun CallFaillVideoDetailsInfo(e: Throwable) {

    }

    override fun CallSucessVideoDetailsInfo(videoDetailsInfoBean: VideoDetailsInfoBean) {

    }

}
