/*
 * Runs a discovery screen with a rotating banner, shortcut buttons, a new-course list, an article
 * list and a live-session list, all filled from FindPresenter callbacks through the FindView
 * interface. inintView looks up the views, inintListener wires the buttons, and inintData sends
 * the first request. When the category list arrives in CallSucessLiatDataInfo, the stored subject
 * picks a category and triggers the article and live requests. Each success callback builds a new
 * adapter over the response's list, and its click handler indexes that same list. The subject
 * comes from the "check_name" preference or from currentCheck, while token and meid choose the
 * anonymous or signed live request and gate taps on live items.
 */
package com.sellenex.yikao.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.InfoDetailsActivity
import com.sellenex.yikao.bean.ClasssListBean
import com.sellenex.yikao.bean.FindBean
import com.sellenex.yikao.bean.HomaPagerZhiBoBean
import com.sellenex.yikao.bean.InfoBean
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.cloudclassdemo.login.PolyvCloudClassLoginActivity
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.FindPresenter
import com.sellenex.yikao.ui.activity.AskQuestionActivity
import com.sellenex.yikao.ui.activity.CheckClassActivity
import com.sellenex.yikao.ui.activity.CheckSubjectActivity
import com.sellenex.yikao.ui.activity.GetLiveActivity
import com.sellenex.yikao.ui.activity.HomeActivity
import com.sellenex.yikao.ui.activity.InfoDetailActivity
import com.sellenex.yikao.ui.activity.LiveActivity
import com.sellenex.yikao.ui.activity.LogionActivity
import com.sellenex.yikao.ui.activity.NewCheckClassActivity
import com.sellenex.yikao.ui.activity.TransparentActivity
import com.sellenex.yikao.ui.activity.VideoClassActivity
import com.sellenex.yikao.ui.activity.VideoDetailActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.FindView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.text.SimpleDateFormat

/**
 * Every view field is nullable and is assigned in inintView, so safe calls made before then do
 * nothing.
 */
class FindFragmetn : BaseFragment(), FindView {

    /**
     * Live results from this callback render with result = true, which turns on the status labels
     * and the status-based navigation in getLive.
     */
    override fun CallSucessGetLiveInfos(homaPagerZhiBoBean: HomaPagerZhiBoBean?) {
        getLive(homaPagerZhiBoBean,true)
    }

    /**
     * The live section is hidden only when the throwable's string form contains the
     * DataResultException name. For a null throwable toString gives "null", so nothing happens,
     * and other errors leave the section as it was.
     */
    override fun CallFaillGetLiveInfos(e: Throwable?) {
        if (e.toString().contains("DataResultException")) {
            val de = e as DataResultException
            sateLayout?.visibility = View.GONE
        }
    }

    /**
     * Adapter for the new-course list, replaced by a new instance on every CallSucessListInfo
     * whose response carries a newcourse list.
     */
    private var adapater: CommonAdapter<InfoBean.NewcourseBean>? = null
    /**
     * Set in inintData by casting the host activity, so the fragment must be hosted by
     * HomeActivity or that cast throws ClassCastException.
     */
    private var myActivity: HomeActivity? = null
    private var rvInfo: RecyclerView? = null
    /**
     * Created and attached in createPresenter. Every request goes through it with a safe call, so
     * nothing is sent before createPresenter runs.
     */
    private var findPresenter: FindPresenter? = null
    override fun onFail(message: String?) {
    }


    override fun CallSucessFindInfo(findBean: FindBean?) {

    }

    override fun CallFaillFindInfo(e: Throwable?) {

    }

    /**
     * Fills the new-course and article lists from one response. Each part is built only when its
     * list is non-null, so a missing part leaves the previous adapter on screen.
     */
    override fun CallSucessListInfo(infoBean: InfoBean?) {
        if (infoBean != null) {
            if (infoBean.newcourse != null) {

                // The adapter gets the response's list directly, and the click handler below reads
                // the same infoBean, so a tapped position maps to the item that row displayed.
                adapater = object : CommonAdapter<InfoBean.NewcourseBean>(MyApplication.instance, R.layout.iteam_recommended, infoBean.newcourse) {
                    override fun convert(holder: ViewHolder?, t: InfoBean.NewcourseBean?, position: Int) {
                        if (holder != null) {
                            // The same course image serves as the placeholder while loading and as
                            // the error image when the load fails.
                            val options = RequestOptions().error(ContextCompat.getDrawable(MyApplication.instance!!, R.drawable.kechengxiangqingtu)).placeholder((ContextCompat.getDrawable(MyApplication.instance!!, R.drawable.kechengxiangqingtu)))
                            // ivIcon is reassigned on every bind, so it ends up pointing at
                            // whichever row was bound most recently.
                            ivIcon = holder.getView<ImageView>(R.id.iv_iteam_icon)
                            Glide.with(MyApplication.instance!!).load(t?.cover_image).apply(options).into(ivIcon!!)
                            holder.setText(R.id.tv_iteam_title, t?.course_name)
                            holder.setText(R.id.tv_iteam_person_num, t?.hits)
                        }
                    }
                }
                rvRecommended?.adapter = adapater
                adapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                        // Opens the course detail with the tapped course's name and id.
                        // activity?.startActivity does nothing while the fragment is detached.
                        val intent = Intent(MyApplication.instance, VideoDetailActivity::class.java)
                        intent.putExtra("courseName", infoBean.newcourse[position].course_name)
                        intent.putExtra("courseIds", infoBean.newcourse[position].course_id)
                        activity?.startActivity(intent)
                    }

                    // Returning true consumes long presses without any action.
                    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                        return true
                    }

                })
            }
            if (infoBean.onesort != null) {
                // Builds the article adapter over onesort.artinfo, and its click handler indexes
                // that same list with the adapter position.
                rvAdapter = object : CommonAdapter<InfoBean.OnesortBean.ArtinfoBean>(MyApplication.instance, R.layout.iteam_fragment_info, infoBean.onesort.artinfo) {
                    override fun convert(holder: ViewHolder?, t: InfoBean.OnesortBean.ArtinfoBean?, position: Int) {
                        if (t != null && holder != null) {
                            @SuppressLint("SimpleDateFormat") val formats = SimpleDateFormat("yyyy-MM-dd")
                            // update_time is in seconds and is multiplied by 1000 to get
                            // milliseconds. For example, "86400" becomes 86400000 ms, which
                            // formats as 1970-01-02 in UTC. It must be a numeric string, because
                            // toLong throws NumberFormatException otherwise.
                            holder.setText(R.id.tv_iteam_time, formats.format(TimeUtils.millis2Date(t.update_time.toLong() * 1000)))
                            holder.setText(R.id.tv_info_title, t.article_title)
                            holder.setText(R.id.tv_iteam_person, "" + t.hits)
                            ivIcons = holder.getView(R.id.iv_iteam_icons)

                            // Cycle through the placeholder pictures
                            if (position < mPictier.size) {

                                ivIcons?.setImageResource(mPictier[position])
                            } else {
                                // With six pictures, position 7 takes mPictier[1] (tu2) and
                                // position 12 takes mPictier[0]. For positions below six both
                                // branches give the same index.
                                ivIcons?.setImageResource(mPictier[position % mPictier.size])
                            }
                        }

                    }
                }
                rvInfo?.adapter = rvAdapter
                rvAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                        // The article id is the only extra passed to InfoDetailActivity.
                        val intent = Intent(MyApplication.instance, InfoDetailActivity::class.java)
                        intent.putExtra("article_id", infoBean.onesort.artinfo[position].article_id)
                        startActivity(intent)
                    }

                    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {

                        return true
                    }
                })

            }

        }
    }

    override fun CallFaillListInfo(e: Throwable?) {

    }

    override fun CallFaillLiatDataInfo(e: Throwable?) {

    }

    /**
     * Adapter for the article list, rebuilt whenever a response has onesort.
     */
    private var rvAdapter: CommonAdapter<InfoBean.OnesortBean.ArtinfoBean>? = null
    /**
     * Fallback subject name used when no "check_name" is stored. onActivityResult replaces it with
     * the name returned by the subject picker.
     */
    private var currentCheck: String? = "证券从业"
    /**
     * sort_id and artsortid keep these defaults until onActivityResult replaces them. The category
     * matched in CallSucessLiatDataInfo is sent to the presenter but never stored here, so the
     * buttons that pass these fields use the defaults or the last picked values.
     */
    private var sort_id: String? = "1"
    private var artsortid: String? = "25"

    // Loads info and live data for the first category matching the checked subject name
    override fun CallSucessLiatDataInfo(classsListBean: ClasssListBean?) {
        if (classsListBean != null) {
            val sp = SPUtils.getInstance()
            // This writes the field names, not a local, so the resolved subject stays available
            // after the call.
            names = sp.getString("check_name")
            if (TextUtils.isEmpty(names)) {
                names = currentCheck
            }
            // The anonymous getLiveData overload is used only when both token and meid are empty.
            // Having either one sends the signed overload with both values.
            val token = sp.getString("token")
            val meid = sp.getString("meid")
            // Only the first entry that qualifies is used, and each match sends both the article
            // and the live request. A name shorter than 4 characters qualifies only if it equals
            // names. Otherwise the name matches if it equals names, or its first 4 characters, or
            // failing that its first 3, equal names. If nothing qualifies, no request is sent.
            loop@ for (bean in classsListBean.next_array) {
                if (bean.sort_name.length < 4) {
                    if (names != bean.sort_name) continue@loop
                    findPresenter?.getInfoList("big", bean.artsortid)
                    if (TextUtils.isEmpty(token) && TextUtils.isEmpty(meid)) {
                        findPresenter?.getLiveData(bean.sort_id)
                    } else {
                        findPresenter?.getLiveData(bean.sort_id, meid, token)

                    }
                    break@loop
                } else {
                    // For sort_name "ABCDEF", checkIfBegin is "ABCD" and NameS is "ABC". names
                    // "ABCD" or "ABCDEF" matches in the first branch, "ABC" matches in the third,
                    // and "AB" matches nothing. Both substrings stay in range because this branch
                    // runs only for names of 4 or more characters.
                    val checkIfBegin = bean.sort_name.substring(0, 4)
                    val NameS = bean.sort_name.substring(0, 3)
                    if (names == checkIfBegin || names == bean.sort_name) {
                        findPresenter?.getInfoList("big", bean.artsortid)
                        if (TextUtils.isEmpty(token) && TextUtils.isEmpty(meid)) {
                            findPresenter?.getLiveData(bean.sort_id)
                        } else {
                            findPresenter?.getLiveData(bean.sort_id, meid, token)

                        }
                        break@loop
                    } else if (names == bean.sort_name) {
                        continue@loop
                    } else if (names == NameS) {
                        findPresenter?.getInfoList("big", bean.artsortid)
                        if (TextUtils.isEmpty(token) && TextUtils.isEmpty(meid)) {
                            findPresenter?.getLiveData(bean.sort_id)
                        } else {
                            findPresenter?.getLiveData(bean.sort_id, meid, token)

                        }
                        break@loop
                    } else {
                        continue@loop
                    }
                }
            }
        }
    }

    /**
     * Results from this callback render with result = false. Status labels are left as the layout
     * sets them, and a tap by a logged-in user opens the login screen instead of a course.
     */
    override fun CallSucessGetLiveInfo(homaPagerZhiBoBean: HomaPagerZhiBoBean?) {
        getLive(homaPagerZhiBoBean,false)
    }

    /**
     * Shows the live section only for a non-empty zblist. A null bean or null list hides it, while
     * an empty list leaves both the visibility and the previous adapter unchanged.
     */
    private fun getLive(homaPagerZhiBoBean: HomaPagerZhiBoBean?,result:Boolean) {
        if (homaPagerZhiBoBean != null) {
            if (homaPagerZhiBoBean.zblist != null) {
                if (homaPagerZhiBoBean.zblist.size > 0) {
                    sateLayout?.visibility = View.VISIBLE
                    rvLiveAdapater = object : CommonAdapter<HomaPagerZhiBoBean.ZblistBean>(
                            MyApplication.instance, R.layout.iteam_find_live, homaPagerZhiBoBean.zblist) {
                        override fun convert(holder: ViewHolder?, t: HomaPagerZhiBoBean.ZblistBean?, position: Int) {
                            if (holder != null) {
                                if (t != null) {
                                    // Each bound item switches the state layout to its content
                                    // view, while a null item hides the whole section instead.
                                    sateLayout?.showContentView()
                                    // acivIcons and tvSate are shared fields reassigned on each
                                    // bind, so they reference only the row currently being bound.
                                    acivIcons = holder.getView(R.id.aciv_find_live_icon)
                                    val options = RequestOptions().error(ContextCompat.getDrawable(MyApplication.instance!!, R.drawable.pingfanshijie)).placeholder((ContextCompat.getDrawable(MyApplication.instance!!, R.drawable.pingfanshijie)))
                                    Glide.with(MyApplication.instance!!).load(t.zjimg).apply(options).into(acivIcons!!)
                                    holder.setText(R.id.tv_find_live_title, t.course_name)
                                    holder.setText(R.id.tv_find_live_person, "" + t.hits)
                                    holder.setText(R.id.tv_find_live_time, t.zbtime)
                                    tvSate = holder.getView(R.id.tv_find_live_sastte)
                                    if (result){
                                    val is_yuyue = t.is_yuyue
                                    val zb_status = t.zb_status
                                    // zb_status 1 or 3 with is_yuyue "Y" shows "回放", and 2 with
                                    // "Y" shows "直播中". Any of the three with "N" shows "预约". Other
                                    // status or is_yuyue values set nothing, so the label keeps
                                    // whatever text it already had.
                                    when (zb_status) {
                                        1 -> {
                                            if ("Y" == is_yuyue) {
                                                tvSate?.text = "回放"
                                            } else if ("N" == is_yuyue) {
                                                tvSate?.text = "预约"
                                            }
                                        }
                                        2 -> {
                                            if ("Y" == is_yuyue) {
                                                tvSate?.text = "直播中"
                                            } else if ("N" == is_yuyue) {
                                                tvSate?.text = "预约"
                                            }
                                        }
                                        3 -> {
                                            if ("Y" == is_yuyue) {
                                                tvSate?.text = "回放"
                                            } else if ("N" == is_yuyue) {
                                                tvSate?.text = "预约"
                                            }
                                        }
                                    }
                                    }
                                } else {
                                    sateLayout?.visibility = View.GONE

                                }

                            }
                        }
                    }
                    rvLive?.adapter = rvLiveAdapater
                    rvLiveAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                            // Credentials are read at tap time, so logging in after the list was
                            // built takes effect without rebuilding it. Both token and meid must
                            // be non-empty, otherwise the login screen opens.
                            val sp = SPUtils.getInstance()
                            val token = sp.getString("token")
                            val meid = sp.getString("meid")
                            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(meid)) {
                                if (result){
                                    val zb_status = homaPagerZhiBoBean.zblist[position].zb_status
                                    val is_yuyue = homaPagerZhiBoBean.zblist[position].is_yuyue
                                    // Navigation follows the labels. "Y" on status 1 or 3 opens
                                    // VideoClassActivity, "Y" on status 2 joins the room through
                                    // gettoSeeLive, and "N" on any of them opens GetLiveActivity
                                    // with the course id. Other values do nothing.
                                    when (zb_status) {
                                        1 -> {
                                            if ("Y" == is_yuyue) {
                                                val intent = Intent(MyApplication.instance, VideoClassActivity::class.java)
                                                intent.putExtra("courseIds", homaPagerZhiBoBean.zblist[position]?.course_id)
                                                intent.putExtra("image", homaPagerZhiBoBean.zblist[position]?.cover_image)
                                                intent.putExtra("courseName", homaPagerZhiBoBean.zblist[position]?.course_name)
                                                intent.putExtra("url", "http://m.app-host.example/Home/Index/mszb")
                                                startActivity(intent)
                                            } else if ("N" == is_yuyue) {
                                                val intent = Intent(MyApplication.instance, GetLiveActivity::class.java)
                                                intent.putExtra("courseIds", homaPagerZhiBoBean.zblist[position].course_id)
                                                startActivity(intent)
                                            }
                                        }
                                        2 -> {

                                            if ("Y" == is_yuyue) {
                                                gettoSeeLive(homaPagerZhiBoBean.zblist[position].room_id)
                                            } else if ("N" == is_yuyue) {
                                                val intent = Intent(MyApplication.instance, GetLiveActivity::class.java)
                                                intent.putExtra("courseIds", homaPagerZhiBoBean.zblist[position].course_id)
                                                startActivity(intent)
                                            }

                                        }
                                        3 -> {
                                            if ("Y" == is_yuyue) {
                                                val intent = Intent(MyApplication.instance, VideoClassActivity::class.java)
                                                intent.putExtra("courseIds", homaPagerZhiBoBean.zblist[position]?.course_id)
                                                intent.putExtra("image", homaPagerZhiBoBean.zblist[position]?.cover_image)
                                                // Status 3 puts the course name under the key
                                                // "course_names", where status 1 uses "courseName".
                                                intent.putExtra("course_names", homaPagerZhiBoBean.zblist[position]?.course_name)
                                                intent.putExtra("url", "http://m.app-host.example/Home/Index/mszb")
                                                startActivity(intent)
                                            } else if ("N" == is_yuyue) {
                                                val intent = Intent(MyApplication.instance, GetLiveActivity::class.java)
                                                intent.putExtra("courseIds", homaPagerZhiBoBean.zblist[position].course_id)
                                                startActivity(intent)
                                            }
                                        }
                                    }} else{
                                    // Reached when the user is logged in but result is false,
                                    // meaning the list came from CallSucessGetLiveInfo, so no
                                    // status-based target is chosen.
                                    startActivity(Intent(MyApplication.instance, LogionActivity::class.java))
                                }
                            } else {
                                startActivity(Intent(activity, LogionActivity::class.java))
                            }


                        }

                        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                            return true
                        }
                    })
                }
            } else {
                sateLayout?.visibility = View.GONE
            }
        } else {
            sateLayout?.visibility = View.GONE

        }
    }

    /**
     * Handled the same way as CallFaillGetLiveInfos: only a DataResultException hides the live
     * section.
     */
    override fun CallFaillGetLiveInfo(e: Throwable?) {
        if (e.toString().contains("DataResultException")) {
            val de = e as DataResultException
            sateLayout?.visibility = View.GONE
        }
    }

    private var rvLiveAdapater: CommonAdapter<HomaPagerZhiBoBean.ZblistBean>? = null
    override fun CallSucessGetLiveSateInfo(jiuCuoBean: JiuCuoBean?) {

    }

    override fun CallFaillGetLiveSateInfo(e: Throwable?) {

    }

    private var rvLive: RecyclerView? = null

    /**
     * Banner pages. inintView appends the two banner drawables each time it runs.
     */
    private val imgs = ArrayList<Int>()
    /**
     * Six article thumbnails, cycled by position in the article adapter.
     */
    private var mPictier: IntArray = intArrayOf(R.drawable.tu1, R.drawable.tu2, R.drawable.tu3, R.drawable.tu4, R.drawable.tu5, R.drawable.tu6)

    /**
     * Subject name resolved in CallSucessLiatDataInfo from "check_name", falling back to
     * currentCheck.
     */
    private var names: String? = null
    private var ivIcon: ImageView? = null
    private var ivIcons: ImageView? = null
    private var acivIcons: ImageView? = null


    private var rvRecommended: RecyclerView? = null
    private var rvRecommendedVideo: RecyclerView? = null
    private var mBanner: ConvenientBanner<Int>? = null
    private var acivSubeject: AppCompatImageView? = null
    private var acivLive: AppCompatImageView? = null
    private var acivCheckClass: AppCompatImageView? = null
    private var tvNames: TextView? = null
    private var acivPublics: AppCompatImageView? = null
    private var tvRecommendeds: TextView? = null
    private var tvLiveMore: TextView? = null
    private var tvMore: TextView? = null
    /**
     * Starts true, so onResume does not reload. onActivityResult sets it false once a subject is
     * picked while a token or meid is stored, and after that every resume calls inintData.
     */
    private var tokenIsNull = true
    override fun getLayoutId(): Int {
        return R.layout.fragment_find
    }

    /**
     * The presenter is built with the host activity and attached before any request, since every
     * result arrives through the FindView callbacks.
     */
    override fun createPresenter() {
        super.createPresenter()
        findPresenter = FindPresenter(activity)
        findPresenter?.attachView(this)
    }

    /**
     * Sends the initial request and sets the title from the stored subject, falling back to
     * currentCheck.
     */
    override fun inintData() {
        findPresenter?.getExites("c", 0)
        myActivity = activity as HomeActivity
        val sp = SPUtils.getInstance()
        // This local names shadows the field, so the field is not updated here.
        val names = sp.getString("check_name")
        if (!TextUtils.isEmpty(names)) {
            tvNames?.text = names
        } else {
            tvNames?.text = currentCheck
        }
        // The refresh listener is set again on every call. Pulling to refresh reruns inintData and
        // ends the animation after a 2000 ms delay, whether or not the requests have returned.
        smartrefreshlayout?.setOnRefreshListener(object:OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                inintData()
                smartrefreshlayout?.finishRefresh(2000)
            }

        })
    }

    /**
     * Opens the cloud-class login screen with the room id. It is reached only from a status 2 live
     * item with is_yuyue "Y".
     */
    private fun gettoSeeLive(room: String) {
        val intent = Intent(MyApplication.instance, PolyvCloudClassLoginActivity::class.java)
        intent.putExtra("room", room)
        startActivity(intent)

    }

    /**
     * Wraps the live section. It is shown only when a non-empty live list arrives, and hidden on a
     * null list, a null item or a DataResultException.
     */
    var sateLayout: StateLayout? = null
    private var smartrefreshlayout:SmartRefreshLayout?=null
    var tvSate: TextView? = null

    /**
     * Looks up every view and configures the four lists. The listeners and adapters set up
     * elsewhere attach to these fields and are skipped while they are null.
     */
    override fun inintView(view: View) {
        imgSms = view.findViewById(R.id.img_title_sms)
        acivSubeject = view.findViewById(R.id.aciv_content_subjectlib)
        acivSubeject?.setOnClickListener {
            intents = Intent(MyApplication.instance, TransparentActivity::class.java)
            intents?.putExtra("size", 3)
            startActivity(intents)
        }
        imgs.add(R.drawable.find_banner1)
        imgs.add(R.drawable.find_banner2)
        mBanner = view.findViewById(R.id.conbanner_content_banner)
        // The banner rotates every 4000 ms through the drawables in imgs.
        mBanner?.setPages(MyCBViewHolderCreator(), imgs)?.startTurning(4000)
        rvLive = view.findViewById(R.id.rv_find_live)
        rvLive?.layoutManager = LinearLayoutManager(MyApplication.instance)
        rvLive?.setHasFixedSize(true)
        rvLive?.isNestedScrollingEnabled = false
        tvMore = view.findViewById(R.id.tv_find_info_more)

        rvRecommended = view.findViewById(R.id.rv_find_recommended)
        rvRecommended?.layoutManager = LinearLayoutManager(MyApplication.instance)
        rvRecommended?.setHasFixedSize(true)
        rvRecommended?.isNestedScrollingEnabled = false

        rvRecommendedVideo = view.findViewById(R.id.rv_find_video_recommended)
        rvRecommendedVideo?.layoutManager = LinearLayoutManager(MyApplication.instance)
        rvRecommendedVideo?.setHasFixedSize(true)
        rvRecommendedVideo?.isNestedScrollingEnabled = false

        rvInfo = view.findViewById(R.id.rv_find_info)
        rvInfo?.layoutManager = LinearLayoutManager(MyApplication.instance)
        rvInfo?.setHasFixedSize(true)
        rvInfo?.isNestedScrollingEnabled = false

        tvNames = view.findViewById(R.id.tv_title_name)
        acivCheckClass = view.findViewById(R.id.aciv_content_checkclass)
        acivLive = view.findViewById(R.id.aciv_content_live)
        acivPublics = view.findViewById(R.id.aciv_content_publics)
        sateLayout = view.findViewById(R.id.state_layout)
        tvRecommendeds = view.findViewById(R.id.tv_find_recommended_more)
        tvLiveMore = view.findViewById(R.id.tv_find_live_more)
        smartrefreshlayout = view.findViewById(R.id.smartrefreshlayout)
    }

    private var imgSms: ImageView? = null

    /**
     * Wires the buttons. The subject name passed on is read from preferences at click time, with
     * currentCheck as the fallback.
     */
    override fun inintListener() {
        tvMore?.setOnClickListener {
            val intent = Intent(MyApplication.instance, InfoDetailsActivity::class.java)
            // artsortid is the field's default or the last picked value, not the category matched
            // from the category list.
            intent.putExtra("artsortid", artsortid)
            val sp = SPUtils.getInstance()
            val names = sp.getString("check_name")
            if (!TextUtils.isEmpty(names)) {
                intent.putExtra("name", names)
            } else {
                intent.putExtra("name", currentCheck)

            }
            activity?.startActivity(intent)
        }
        tvLiveMore?.setOnClickListener{
            activity?.startActivity(Intent(MyApplication.instance, LiveActivity::class.java))

        }
        acivLive?.setOnClickListener {
            val intent = Intent(MyApplication.instance, CheckClassActivity::class.java)
            intent.putExtra("currentCheck", currentCheck)
            intent.putExtra("sort_id", sort_id)
            startActivity(intent)
        }
        tvRecommendeds?.setOnClickListener {
            activity?.startActivity(Intent(MyApplication.instance, NewCheckClassActivity::class.java))
        }
        imgSms?.setOnClickListener {
            intentss = Intent(MyApplication.instance, CheckSubjectActivity::class.java)
            val sp = SPUtils.getInstance()
            val names = sp.getString("check_name")
            if (!TextUtils.isEmpty(names)) {
                intentss?.putExtra("currentCheck", names)
            } else {
                intentss?.putExtra("currentCheck", currentCheck)

            }
            // Request code 101 is matched with result code 102 in onActivityResult to apply the
            // new subject.
            startActivityForResult(intentss, 101)
        }
        acivCheckClass?.setOnClickListener {
            val intent = Intent(MyApplication.instance, InfoDetailsActivity::class.java)
            intent.putExtra("artsortid", artsortid)
            val sp = SPUtils.getInstance()
            val names = sp.getString("check_name")
            if (!TextUtils.isEmpty(names)) {
                intent.putExtra("name", names)
            } else {
                intent.putExtra("name", currentCheck)

            }
            activity?.startActivity(intent)
        }

        acivPublics?.setOnClickListener {
            // Opens the question screen with type "D".
            intintes = Intent(MyApplication.instance, AskQuestionActivity::class.java)
            intintes?.putExtra("type", "D")
            startActivity(intintes)
        }
    }

    private var intents: Intent? = null
    private var intintes: Intent? = null
    private var intentss: Intent? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 102 for request 101 is applied. The three fields are overwritten from the
        // returned extras and become null if data or an extra is missing.
        if (requestCode == 101 && resultCode == 102) {
            currentCheck = data?.getStringExtra("name")
            sort_id = data?.getStringExtra("sort_id")
            artsortid = data?.getStringExtra("artsortid")
            tvNames?.text = currentCheck
            // Articles and live data for the picked subject are requested directly here, without
            // going through CallSucessLiatDataInfo.
            findPresenter?.getInfoList("big", artsortid)
            val sp = SPUtils.getInstance()
            val token = sp.getString("token")
            val meid = sp.getString("meid")
            if (TextUtils.isEmpty(token) && TextUtils.isEmpty(meid)) {
                findPresenter?.getLiveData(sort_id)
                // tokenIsNull records which live overload was used, and onResume relies on it to
                // decide whether to reload.
                tokenIsNull = true
            } else {
                findPresenter?.getLiveData(sort_id, meid, token)
                tokenIsNull=false
            }
        }
    }

    /**
     * Reloads through inintData only after a subject was picked while credentials existed. Until
     * then, resumes send no requests.
     */
    override fun onResume() {
        super.onResume()
        if (!tokenIsNull){
            inintData()
        }
    }
}
