/*
 * Shows a list of live course sessions fetched through LivePresenter and sends a tapped row to
 * playback, booking or the live room. The presenter reports back through LiveView callbacks: both
 * list callbacks feed showLive, which reverses the list, binds it to a new CommonAdapter and wires
 * row clicks, with a flag choosing whether status labels and status-based navigation are active.
 * Failures of either list request switch the StateLayout to its empty view. inintView must run
 * before any list callback, since showLive reads rvRecy, a lateinit field that throws if read
 * unset. Data reloads on each resume when both token and meid are stored, and on pull-to-refresh.
 */
package com.sellenex.yikao.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.HomaPagerZhiBoBean
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.bean.LivesBean
import com.sellenex.yikao.cloudclassdemo.login.PolyvCloudClassLoginActivity
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.LivePresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.LiveView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.io.IOException

/**
 * Screen that acts as the LiveView for its own LivePresenter, turning presenter results into list,
 * label and WebView updates.
 */
class LiveActivity :BaseActivity<LivePresenter>(),
    LiveView{
    var split:List<String>?=null

    /**
     * Late-initialised in inintView; reading it earlier throws, so showLive depends on the views
     * being bound first.
     */
    private lateinit var rvRecy:RecyclerView
    private var ivBack:ImageView?=null

    /**
     * Receives the page address returned by CallSucessGetLiveContent.
     */
    var webs:WebView?=null
    private var smas:AppCompatImageView?=null
    /**
     * Points at the status label of whichever row convert bound most recently, so
     * CallSucessSateInfo changes only that one label.
     */
    var sate:TextView?=null
    /**
     * Rebuilt from scratch on every showLive call, so each reload replaces the previous adapter
     * and its click listener.
     */
    private var  liveAdapater: CommonAdapter<HomaPagerZhiBoBean.ZblistBean>?=null
    /**
     * Reassigned on each row bind; it holds only the last bound row's icon.
     */
    var acivIcons: AppCompatImageView?=null
    /**
     * Set in createPresenter; calls made through it are skipped by the safe call while it is still
     * null.
     */
    private var livePresenter: LivePresenter?=null
     var groupNodata:StateLayout?=null
    var refreshLayout:SmartRefreshLayout?=null

    /**
     * A null bean leaves the WebView unchanged; otherwise the bean's msg string is loaded as the
     * page URL.
     */
    override fun CallSucessGetLiveContent(bean: LivesBean?) {
        if (bean!=null){
            webs?.loadUrl(bean.msg)
        }
    }



    override fun CallFaillGetLiveContent(e: IOException?) {

    }

    /**
     * Passes state = true, so rows show status labels and clicks route by status and booking flag.
     */
    override fun CallSucessLiveInfos(homaPagerZhiBoBean: HomaPagerZhiBoBean?) {
        showLive(homaPagerZhiBoBean,true)
    }
    /**
     * Binds the list to rvRecy. With state true, rows get labels from zb_status and is_yuyue and
     * clicks open the matching screen; with state false, labels are left unset and any click opens
     * LogionActivity.
     */
    private fun showLive(
        homaPagerZhiBoBean: HomaPagerZhiBoBean?,
        state: Boolean
    ) {
        // A null bean and an empty zblist both end in the empty view, through the two else
        // branches below.
        if (homaPagerZhiBoBean != null) {
            if (homaPagerZhiBoBean.zblist.size>0) {
                this.groupNodata?.showContentView()
                    // reversedList starts as a copy so it has the right size; the loop then
                    // overwrites each slot with its mirror. Example: zblist [a, b, c] gives i=0 →
                    // slot 2 = a, i=1 → slot 1 = b, i=2 → slot 0 = c, so reversedList is [c, b,
                    // a].
                    val reversedList = mutableListOf<HomaPagerZhiBoBean.ZblistBean>()
                reversedList.addAll(homaPagerZhiBoBean.zblist)
                for(i in 0 until homaPagerZhiBoBean.zblist.size){
                    reversedList[homaPagerZhiBoBean.zblist.size-1-i] = homaPagerZhiBoBean.zblist[i]
                }
                        // The adapter and the click listener both index reversedList, so a click
                        // position always maps to the same item the row displayed.
                        liveAdapater = object :
                            CommonAdapter<HomaPagerZhiBoBean.ZblistBean>(
                                this@LiveActivity,
                                R.layout.iteam_lives, reversedList
                            ) {
                            // Called per visible row; the holder and item are nullable in the
                            // library signature, so both are checked before binding.
                            override fun convert(
                                holder: ViewHolder?,
                                t: HomaPagerZhiBoBean.ZblistBean?,
                                position: Int
                            ) {
                                if (holder!=null){
                                    if (t!=null){
                                        groupNodata?.showContentView()
                                        acivIcons = holder.getView(R.id.aciv_live_icon)
                                        // The same drawable is shown while the cover image loads
                                        // and if loading fails; the application instance is used
                                        // as the Context for looking it up.
                                        val options:RequestOptions= RequestOptions()
                                            .error(ContextCompat.getDrawable((MyApplication.getInstance() as Context?)!!, R.drawable.pingfanshijie))
                                            .placeholder(ContextCompat.getDrawable((MyApplication.getInstance() as Context?)!!, R.drawable.pingfanshijie))
                                        Glide.with(this@LiveActivity)
                                            .load(t.zjimg)
                                            .apply(options)
                                            .into(acivIcons!!)
                                        holder.setText(R.id.tv_live_time,t.zbtime)
                                        holder.setText(R.id.tv_live_title,t.course_name)
                                        // hits is concatenated onto an empty string so that
                                        // setText receives a String.
                                        holder.setText(R.id.tv_live_people_num,""+t.hits)
                                        sate=holder.getView(R.id.tv_live_see)
                                        // With state false the label text is never set here.
                                        if (state){
                                            val is_yuyue = t.is_yuyue
                                            val zb_status = t.zb_status
                                            // zb_status 1 and 3 give the same labels; 2 differs
                                            // only for a "Y" booking flag. Any other status, or an
                                            // is_yuyue that is neither "Y" nor "N", leaves the
                                            // label as it was.
                                            when (zb_status) {
                                                1 -> {
                                                    run {
                                                        if ("Y" == is_yuyue) {
                                                            sate?.setText("回放")
                                                        } else if ("N" == is_yuyue) {
                                                            sate?.setText("预约")
                                                        }
                                                    }
                                                  }
                                                2 -> {
                                                    run {
                                                        if ("Y" == is_yuyue) {
                                                            sate?.setText("直播中")
                                                        } else if ("N" == is_yuyue) {
                                                            sate?.setText("预约")
                                                        }
                                                    }
                                                }
                                                3 -> {
                                                    run {
                                                        if ("Y" == is_yuyue) {
                                                            sate?.setText("回放")
                                                        } else if ("N" == is_yuyue) {
                                                            sate?.setText("预约")
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }else{
                                        // A null item in the list switches the whole screen to the
                                        // empty view, not just this row.
                                        groupNodata?.showEmptyView()
                                    }
                                }
                            }
                        }
                        // Assigning a new adapter makes the RecyclerView drop its old rows and
                        // rebind from reversedList.
                        rvRecy.adapter=liveAdapater
                        liveAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                                // Returning true consumes the long press, so it does nothing and
                                // no click follows it.
                                override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                                    return true
                                }
                                override fun onItemClick(
                                    parent: View?,
                                    holder: RecyclerView.ViewHolder?,
                                    position: Int
                                ) {
                                    // state here is the same flag captured by showLive, so a list
                                    // loaded with false sends every tap to LogionActivity.
                                    if(state) {
                                        val zb_status = reversedList[position].zb_status
                                        // The booking flag is turned into text and trimmed before
                                        // comparing, so " Y " counts as "Y" here, while convert
                                        // compares the raw value.
                                        val s = reversedList[position].is_yuyue.toString()
                                        val values = s.trim()
                                        // Status 1 with "Y" opens VideoClassActivity with course
                                        // id, image, name and a fixed url; status 3 with "Y"
                                        // passes only course id and image; status 2 with "Y" opens
                                        // the live room. Any "N" opens GetLiveActivity with just
                                        // the course id. Other combinations do nothing.
                                        when (zb_status) {
                                                1 -> {
                                                    run {
                                                        if ("Y" == values) {
                                                            val intent = Intent(
                                                                this@LiveActivity,
                                                                VideoClassActivity::class.java
                                                            )
                                                            intent.putExtra(
                                                                "courseIds",
                                                                reversedList[position].course_id
                                                            )
                                                            intent.putExtra(
                                                                "image",
                                                                reversedList[position].cover_image
                                                            )
                                                            intent.putExtra(
                                                                "course_names",
                                                                reversedList[position].course_name
                                                            )
                                                            // A fixed page address is passed as "url" only on
                                                            // the status 1 path.
                                                            intent.putExtra(
                                                                "url",
                                                                "http://m.school.example/Home/Index/mszb"
                                                            )
                                                            startActivity(intent)
                                                        } else if ("N" == values) {

                                                            val intent = Intent(
                                                                this@LiveActivity,
                                                                GetLiveActivity::class.java
                                                            )
                                                            intent.putExtra(
                                                                "courseIds",
                                                                reversedList[position].course_id
                                                            )
                                                            startActivity(intent)
                                                        }

                                                    }
                                                }
                                                2 -> {
                                                    run {
                                                        if ("Y" == values) {
                                                            // The row's room_id is forwarded unchanged, even if
                                                            // null.
                                                            gettoSeeLive(
                                                                reversedList[position].room_id
                                                            )
                                                        } else if ("N" == values) {

                                                            val intent = Intent(
                                                                this@LiveActivity,
                                                                GetLiveActivity::class.java
                                                            )
                                                            intent.putExtra(
                                                                "courseIds",
                                                                reversedList[position].course_id
                                                            )
                                                            startActivity(intent)
                                                        }

                                                    }
                                                }
                                                3 -> {
                                                    run {
                                                        if ("Y" == values) {
                                                            val intent = Intent(
                                                                this@LiveActivity,
                                                                VideoClassActivity::class.java
                                                            )
                                                            intent.putExtra(
                                                                "courseIds",
                                                                reversedList[position].course_id
                                                            )
                                                            intent.putExtra(
                                                                "image",
                                                                reversedList[position].cover_image
                                                            )
                                                            startActivity(intent)
                                                        } else if ("N" == values) {

                                                            val intent = Intent(
                                                                this@LiveActivity,
                                                                GetLiveActivity::class.java
                                                            )
                                                            intent.putExtra(
                                                                "courseIds",
                                                                reversedList[position].course_id
                                                            )
                                                            startActivity(intent)
                                                        }

                                                    }
                                                }
                                        }


                                    }else{
                                        startActivity(
                                            Intent(
                                                this@LiveActivity,
                                                LogionActivity::class.java
                                            )
                                        )
                                    }
                                }

                            })
            }else{
                groupNodata?.showEmptyView()
            }
        }else{

            groupNodata?.showEmptyView()
        }
    }

    /**
     * Opens PolyvCloudClassLoginActivity with the room id under the "room" extra; used only for a
     * status 2 session whose booking flag is "Y".
     */
    private fun gettoSeeLive(room_id: String?) {
        val intent = Intent(this, PolyvCloudClassLoginActivity::class.java)
        intent.putExtra("room",room_id)
        startActivity(intent)
    }

    /**
     * Reloads on every return to the screen, but only when both token and meid are non-empty;
     * otherwise the list from the last load stays as shown.
     */
    override fun onResume() {
        super.onResume()
        val instance = SPUtils.getInstance()
         val token = instance.getString("token")
        val meid = instance.getString("meid")
        if (!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(meid)){
            inintData()
        }
    }

    /**
     * A failed request shows the empty view even when rows from an earlier load exist, since
     * showing content is only done in showLive.
     */
    override fun CallFaillLiveInfos(e: Throwable?) {
        groupNodata?.showEmptyView()
    }

    /**
     * Only "N" and "Y" change the label; any other msg, or a null bean, leaves it untouched. The
     * label changed is the row last bound by convert, through the sate field.
     */
    override fun CallSucessSateInfo(jiuCuoBean: JiuCuoBean?) {
        if (jiuCuoBean!=null){
            if(jiuCuoBean.msg=="N"){
                sate?.text="预约"
            }else if(jiuCuoBean.msg=="Y"){
                sate?.text="已预约"
            }
        }
    }

    override fun CallFaillSateInfo(throwable: Throwable?) {

    }

    override fun onFail(message: String?) {

    }
    /**
     * Passes state = false: rows show image, time, title and hit count with no status label, and
     * taps go to LogionActivity.
     */
    override fun CallSucessLiveInfo(homaPagerZhiBoBean: HomaPagerZhiBoBean?) {
        showLive(homaPagerZhiBoBean,false)
    }

    override fun CallFaillLiveInfo(throwable: Throwable?) {
        groupNodata?.showEmptyView()
    }

    override fun getLayout(): Int {
        return R.layout.activity_live
    }

    /**
     * Stores the presenter in livePresenter, the field inintData calls through.
     */
    override fun createPresenter() {
        livePresenter = LivePresenter(this)
    }

    override fun inintListener() {
        ivBack?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        // The message icon opens TsalkingActivity, built with the application instance as the
        // Intent context.
        smas?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(MyApplication.getInstance(), TsalkingActivity::class.java)
                startActivity(intent)
            }
        })
    }

    /**
     * With a non-empty token the presenter is given token and meid; otherwise the overload with no
     * arguments is used. meid may be empty in the first case, since only token is checked.
     */
    override fun inintData() {
        val spUtils = SPUtils.getInstance()
        val meid = spUtils.getString("meid")
        val token = spUtils.getString("token")
        if (!TextUtils.isEmpty(token)) {
            livePresenter?.getLiveData(token, meid)
        }else{
            livePresenter?.getLiveData()
        }
        // The listener is installed again on every call, including calls from onRefresh and
        // onResume; each install replaces the previous one.
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pulling to refresh repeats the whole load, then finishRefresh(2000) closes the
                // refresh indicator after a 2000 ms delay, whether or not the reload has returned
                // by then.
                inintData()
                refreshLayout.finishRefresh(2000)
            }

        })
    }

    /**
     * Binds all views used by the other methods; every field set here except rvRecy is nullable,
     * so calls made before this run are skipped, but rvRecy would throw.
     */
    override fun inintView() {
        rvRecy=findViewById(R.id.rv_live_recy)
        rvRecy.layoutManager=LinearLayoutManager(this)
        ivBack=findViewById(R.id.iv_live_left)
        smas=findViewById(R.id.aciv_live_sms)
        groupNodata=findViewById(R.id.state_layout)
        refreshLayout=findViewById(R.id.refreshLayout)
        webs=findViewById(R.id.webs)
    }
}
