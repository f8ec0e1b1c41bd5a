/*
 * Shows a list of live broadcasts loaded through LiveVideoPresenter, inside a pull-to-refresh
 * layout and a StateLayout that switches between content and empty views. inintView finds the
 * views and inintListener wires the back and message icons. inintData reads token and meid from
 * SPUtils and asks the presenter for "zb" data. The presenter reports back through the Call*
 * methods: a successful list builds a new adapter, and each tap routes by the item's status to
 * either PolyvCloudClassLoginActivity or VideoClassActivity. All view fields are nullable and set
 * only in inintView, so any ?. call made on them before then does nothing.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.LiveBroadcastBean
import com.sellenex.yikao.bean.LivesBean
import com.sellenex.yikao.cloudclassdemo.login.PolyvCloudClassLoginActivity
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.LiveVideoPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.LiveVideoView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * describe:直播界面
 */
class LiveVideoActivity : BaseActivity<LiveVideoPresenter>(), LiveVideoView {

    /**
     * Assigned in inintView; until then every safe call on it is skipped.
     */
    var recyRecy: RecyclerView? = null
    var refreshLayout: SmartRefreshLayout? = null
    var liveVideoPresenter: LiveVideoPresenter? = null
    var acivBack: AppCompatImageView? = null
    var acivSmss: AppCompatImageView? = null
    var webviews: WebView? = null
    var sateLayour: StateLayout? = null
    var acivIcon: AppCompatImageView? = null
    /**
     * Replaced by a new adapter on every successful list callback, so a refresh rebinds the
     * RecyclerView from scratch.
     */
    var liveAdapater: CommonAdapter<LiveBroadcastBean>? = null
    /**
     * Shared by both replay branches of the tap handler and overwritten on each tap.
     */
    var intents: Intent? = null
    override fun createPresenter() {
        // inintData sends its request through this field, so no request goes out if it is still
        // null.
        liveVideoPresenter = LiveVideoPresenter(this)
    }

    /**
     * 联网获取直播列表
     */
    override fun CallSucessLviewVideoInfo(liveBroadcastBeans: MutableList<LiveBroadcastBean>?) {
        // The adapter wraps the list it is given, and the tap handler indexes that same list by
        // position.
        liveAdapater = object : CommonAdapter<LiveBroadcastBean>(
            this@LiveVideoActivity,
            R.layout.iteam_live,
            liveBroadcastBeans
        ) {
            override fun convert(holder: ViewHolder?, t: LiveBroadcastBean?, position: Int) {
                if (t != null) {
                    // Binding a non-null item switches the state layout to content; a null item
                    // switches it to the empty view.
                    sateLayour?.showContentView()
                    holder?.setText(R.id.tv_live_title, t.course_name)
                    holder?.setText(R.id.tv_live_time, t.format_zbtime)
                    // Prefixing "" turns the number into text, so a hits value of 35 shows "35".
                    holder?.setText(R.id.tv_live_people_num, "" + t.hits)
                    // This field is overwritten for each bound row, so it holds the image view of
                    // the last row bound.
                    acivIcon = holder?.getView<AppCompatImageView>(R.id.aciv_live_icon)
                    // The same drawable is shown while the image loads and when loading fails.
                    val options: RequestOptions = RequestOptions()
                        .error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.pingfanshijie))
                        .placeholder(
                            ContextCompat.getDrawable(
                                MyApplication.getInstance(),
                                R.drawable.pingfanshijie,
                            )
                        )
                    Glide.with(this@LiveVideoActivity).load(t.zjimg).apply(options).into(acivIcon!!)

                    // Status 0 and 2 set the button text to replay and status 1 sets both texts to
                    // live; any other value sets neither text.
                    if (t.status == 0) {
                        holder?.setText(R.id.tv_live_sate, "未开始")
                        holder?.setText(R.id.tv_live_see, "回放")
                    } else if (t.status == 1) {
                        holder?.setText(R.id.tv_live_sate, "直播中")
                        holder?.setText(R.id.tv_live_see, "直播中")
                    } else if (t.status == 2) {
                        holder?.setText(R.id.tv_live_sate, "已结束")
                        holder?.setText(R.id.tv_live_see, "回放")
                    }
                } else {
                    sateLayour?.showEmptyView()
                }

            }
        }
        recyRecy?.adapter = liveAdapater
        // A null or empty list shows the empty view, and any other list shows the content.
        if (liveBroadcastBeans == null || liveBroadcastBeans.isEmpty()) sateLayour?.showEmptyView() else sateLayour?.showContentView()
        liveAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Only status 1 opens the live room. Status 0 and the else branch, which covers
                // every status other than 0 and 1, both open VideoClassActivity with course_id
                // under "courseIds" and cover_image under "image".
                if (liveBroadcastBeans != null && liveBroadcastBeans[position] != null && liveBroadcastBeans[position].status == 1) {
                    //如果状态为正在直播，则点进去是保利威的直播页
                    gettoSeeLive(liveBroadcastBeans!![position].room_id)
                } else if (liveBroadcastBeans != null && liveBroadcastBeans[position] != null && liveBroadcastBeans[position].status == 0){
                    //如果状态为未开始，则点进去是无数回放
                    intents = Intent(this@LiveVideoActivity, VideoClassActivity::class.java)
                    intents?.putExtra("courseIds",liveBroadcastBeans?.get(position)?.course_id)
                    intents?.putExtra("image",liveBroadcastBeans?.get(position)?.cover_image)
                    startActivity(intents)
                }else {
                    //如果状态为已结束，则点进去是无数回放
                    intents = Intent(this@LiveVideoActivity, VideoClassActivity::class.java)
                    intents?.putExtra("courseIds",liveBroadcastBeans?.get(position)?.course_id)
                    intents?.putExtra("image",liveBroadcastBeans?.get(position)?.cover_image)
                    startActivity(intents)
                }


            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                // Returning true consumes the long press, so a long press does nothing else.
                return true
            }
        })

    }

    /**
     * Passes the room id to the login screen under the extra key "room".
     */
    private fun gettoSeeLive(room:String) {
        //跳转到保利威的直播页
        val intent = Intent(this,PolyvCloudClassLoginActivity::class.java)
        intent.putExtra("room",room)
        startActivity(intent)
    }


    override fun CallFaillLviewVideoInfo(throwable: Throwable?) {
        // A failed list request looks the same to the user as an empty list.
        sateLayour?.showEmptyView()
    }

    override fun inintListener() {
        acivBack?.setOnClickListener {
            finish()
        }
        acivSmss?.setOnClickListener {
            // The Intent is built with the application context but started from this activity.
            val intent = Intent(MyApplication.getInstance(), TsalkingActivity::class.java)
            startActivity(intent)

        }

    }

    override fun inintData() {
        val instance = SPUtils.getInstance()
        val token= instance.getString("token")
        val meid = instance.getString("meid")
        // Sets the web view's initial zoom to 90 percent before any URL is loaded into it.
        webviews?.setInitialScale(90)
        liveVideoPresenter?.getLiveInfo("zb", token, meid)
        // Each call registers a new refresh listener, which replaces the previous one.
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                // A refresh re-runs this whole method, so it sends the request again and
                // re-registers this listener.
                inintData()
                // The refresh indicator closes after a fixed 2000 ms delay, whether or not the
                // response has arrived.
                refreshlayout?.finishRefresh(2000)
            }
        })
    }

    /**
     * acivIcon is not looked up here; the adapter sets it for each row.
     */
    override fun inintView() {
        recyRecy = findViewById(R.id.recy_livevideo_recycler)
        recyRecy?.layoutManager = LinearLayoutManager(this)
        acivBack = findViewById(R.id.aciv_livevideo_back)
        webviews = findViewById(R.id.webviews)
        sateLayour = findViewById(R.id.state_layout)
        acivSmss = findViewById(R.id.aciv_livevideo_sms)
        refreshLayout = findViewById(R.id.refreshLayout)
    }

    override fun getLayout(): Int {
        return R.layout.activitiy_livevideo
    }

    override fun onFail(message: String?) {

    }

    /**
     * 联网获取直播的html页
     */
    override fun CallSucessGetLiveContent(livesBean: LivesBean?) {
        if (livesBean != null) {
            // State 1 loads msg as a URL into this screen's web view. State 2 opens
            // LogionActivity. Any other state does nothing.
            if (livesBean.state == 1) {
                webviews?.loadUrl(livesBean.msg)
            } else if (livesBean.state == 2) {
                val intent = Intent(this@LiveVideoActivity, LogionActivity::class.java)
                startActivity(intent)
            }
        }

    }

    override fun CallFaillGetLiveContent(e: Throwable?) {

    }


}
