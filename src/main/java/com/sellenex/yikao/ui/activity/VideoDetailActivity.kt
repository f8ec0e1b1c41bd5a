/*
 * Course detail page with a video surface, three tabbed fragments, a cart button and a favourite
 * toggle. inintData creates the player and the tabs, and loads the cart count when the user is
 * logged in. onResume reloads the course details, and their is_shoucang value sets the favourite
 * button. Cart and favourite actions go through asMember, which needs both a token and a meid. The
 * player plays whatever videoId holds when changeVideo runs, gets its surface from the TextureView
 * listener, pauses in onPause and is released in onDestroy.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.graphics.SurfaceTexture
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bokecc.sdk.mobile.play.DWMediaPlayer
import com.flyco.tablayout.SlidingTabLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.BaseViewpagerFragmentAdapater
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.bean.ShoppingInfoBean
import com.sellenex.yikao.bean.VideoChapterListBean
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.presenter.VideoDetailPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.ui.fragment.VideoAboutFragment
import com.sellenex.yikao.ui.fragment.VideoDetailFragment
import com.sellenex.yikao.ui.fragment.VideoDirectoryFragment
import com.sellenex.yikao.view.VideoDetailView
import com.sellenex.yikao.view.VideoDetailsInfoBean

import java.io.IOException

/**
 * 视频课程详情：播放区，课程介绍、课程目录、相关课程三个页面，收藏，加入购物车
 */
class VideoDetailActivity : BaseActivity<VideoDetailPresenter>(), VideoDetailView, TextureView.SurfaceTextureListener {

    /**
     * The titles pair by index with the fragments added in inintData, so both must keep the same
     * order.
     */
    private var tabs = arrayOf("课程介绍", "课程目录", "相关课程")
    private var fragments: ArrayList<BaseFragment>? = null
    private var slTab: SlidingTabLayout? = null
    private var vpTabs: ViewPager? = null
    private var ivBack: ImageView? = null
    private var ivShop: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvNum: TextView? = null
    private var tvAddShopping: TextView? = null
    private var rlAddshoucang: RelativeLayout? = null
    private var rbAddshoucang: RadioButton? = null
    private var tvSurface: TextureView? = null
    private var videoDetailPresenter: VideoDetailPresenter? = null
    var course_id: String? = null
    var course_name: String? = null
    //当前播放的视频
    var videoId: String = ""
    //封面
    var view_show: View? = null
    //播放区
    var rl_play: View? = null
    var player: DWMediaPlayer? = null

    override fun getLayout(): Int {
        return R.layout.activity_video_detail
    }

    override fun createPresenter() {
        videoDetailPresenter = VideoDetailPresenter(this)
    }

    override fun inintView() {
        ivBack = findViewById(R.id.iv_videodetails_back)
        tvTitle = findViewById(R.id.tv_videodetails_title)
        ivShop = findViewById(R.id.iv_videodetails_shopping)
        tvNum = findViewById(R.id.tv_title_num)
        view_show = findViewById(R.id.view_show)
        rl_play = findViewById(R.id.rl_play)
        tvSurface = findViewById(R.id.tv_videodetails_surface)
        slTab = findViewById(R.id.tab_videodetails_tablayout)
        vpTabs = findViewById(R.id.vp_videodetails_tabs)
        tvAddShopping = findViewById(R.id.tv_videodetails_addshopping)
        rlAddshoucang = findViewById(R.id.rl_videodetails_addshoucang)
        rbAddshoucang = findViewById(R.id.rb_videodetails_addshoucang)
    }

    override fun inintListener() {
        ivBack?.setOnClickListener { finish() }
        ivShop?.setOnClickListener { startActivity(Intent(this, ShoppingActivity::class.java)) }
        tvAddShopping?.setOnClickListener {
            // After a successful add, CallSuccessAddShooppingTypeInfo refreshes the cart count.
            asMember { meid, token -> videoDetailPresenter?.addShopping("V", course_id, meid, token) }
        }
        //收藏：发送当前的收藏状态，服务器据此收藏或取消
        rlAddshoucang?.setOnClickListener {
            asMember { meid, token ->
                videoDetailPresenter?.setCollectionData("v", course_id, if (rbAddshoucang?.isChecked == true) "Y" else "N", meid, token)
            }
        }
        // The player gets a Surface only once the TextureView reports one, and has no video output
        // until then.
        tvSurface?.surfaceTextureListener = this
    }

    /**
     * 已登录时以meid、token执行action，未登录时打开登录页
     */
    private fun asMember(action: (String, String) -> Unit) {
        val instance = SPUtils.getInstance()
        val meid = instance.getString("meid")
        val token = instance.getString("token")
        // Both values must be non-empty; a token without a meid still sends the user to the login
        // page.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(meid)) {
            startActivity(Intent(this, LogionActivity::class.java))
        } else {
            // action receives meid first and token second, and both callers above rely on that
            // order.
            action(meid, token)
        }
    }

    override fun inintData() {
        course_name = intent.getStringExtra("courseName")
        course_id = intent.getStringExtra("courseIds")
        tvTitle?.text = course_name
        // The player is created here, before the tabbed fragments that drive changeVideo are set
        // up.
        player = DWMediaPlayer()

        val instance = SPUtils.getInstance()
        val meid = instance.getString("meid")
        val token = instance.getString("token")
        // The cart count is fetched only when both values are present; otherwise the badge keeps
        // the visibility the layout gives it.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(meid)) {
            videoDetailPresenter?.getShoppingInfo(token, meid)
        }

        fragments = ArrayList()
        fragments?.add(VideoDetailFragment())
        fragments?.add(VideoDirectoryFragment())
        fragments?.add(VideoAboutFragment())
        vpTabs?.adapter = BaseViewpagerFragmentAdapater(supportFragmentManager, fragments)
        slTab?.setViewPager(vpTabs, tabs)
    }

    /**
     * 切换到videoId对应的视频，由目录页调用；第一次由目录页调用player.start()开始播放，之后切换章节时直接播放
     */
    fun changeVideo(position: Int, isLocal: Boolean) {
        // reset returns the player to idle so that a new data source can be set.
        player?.reset()
        try {
            // If setDataSource or prepare throws, the stack trace is printed and the method
            // returns, leaving the player reset without a playable source.
            player?.setDataSource(videoId)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            player?.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Playback starts only when the play area is visible; otherwise the prepared video waits
        // for a start call from elsewhere.
        if (rl_play?.visibility == View.VISIBLE) {
            player?.start()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // A new Surface wraps each texture the view provides.
        player?.setSurface(Surface(surface))
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * 收藏状态随课程详情加载，回到本页（如登录后）时重新加载
     */
    override fun onResume() {
        super.onResume()
        // meid may be empty for a guest, and the details are still requested.
        videoDetailPresenter?.getVideoDtailsInfo("v", course_id, SPUtils.getInstance().getString("meid"))
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped, reset and released in that order, and must not be used after
        // release.
        player?.stop()
        player?.reset()
        player?.release()
    }

    override fun CallSuccessAddShooppingTypeInfo(movies: JiuCuoBean?) {
        if (movies != null) {
            if (movies.state == 1) {
                ToastUtils.showShort("加入购物车成功")
                val instance = SPUtils.getInstance()
                // Reloading the cart makes the badge count match the server after the add.
                videoDetailPresenter?.getShoppingInfo(instance.getString("token"), instance.getString("meid"))
            } else {
                ToastUtils.showShort(movies.msg)
            }
        }
    }

    override fun CallFaillAddShooppingTypeInfo(error: Throwable?) {
        if (error.toString().contains("DataResultException")) {
            ToastUtils.showShort((error as DataResultException).msg)
        }
    }

    override fun CallSucessShoppingInfo(movies: ShoppingInfoBean?) {
        // The badge shows the number of cart entries; for example, three entries show "3". A null
        // reply or an empty cart hides the badge.
        if (movies != null && movies.carinfo.size > 0) {
            tvNum?.visibility = View.VISIBLE
            tvNum?.text = "" + movies.carinfo.size
        } else {
            tvNum?.visibility = View.GONE
        }
    }

    override fun CallFaillShoppingInfo(error: Throwable?) {
        // Any error hides the badge.
        tvNum?.visibility = View.GONE
    }

    override fun CallSucessVideoChapterInfo(movies: List<VideoChapterListBean>?) {
    }

    override fun CallFaillVideoChapterInfo(error: Throwable?) {
    }

    override fun CallSucessVideoDetailsInfo(movies: VideoDetailsInfoBean?) {
        if (movies != null) {
            // Only the exact string "Y" checks the button; null or any other value leaves it
            // unchecked.
            rbAddshoucang?.isChecked = "Y" == movies.is_shoucang
        }
    }

    override fun CallFaillVideoDetailsInfo(error: Throwable?) {
    }

    override fun CallSucessColltionInfo(movies: JiuCuoBean?) {
        if (movies != null) {
            ToastUtils.showShort(movies.msg)
            //重新加载详情，收藏状态随之更新
            videoDetailPresenter?.getVideoDtailsInfo("v", course_id, SPUtils.getInstance().getString("meid"))
        }
    }

    override fun CallFaillCollectionInfo(error: Throwable?) {
        // Only a DataResultException shows its message; any other error is not shown.
        if (error.toString().contains("DataResultException")) {
            ToastUtils.showShort((error as DataResultException).msg)
        }
    }

    override fun onFail(message: String?) {
    }
}
