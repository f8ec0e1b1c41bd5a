/*
 * Builds the home screen: a banner of three local images, a horizontal list of lives, a list of
 * articles, a list of recommended courses and a cart-count badge. createPresenter attaches a
 * HomePagerPresenter to this fragment. inintView binds the views, and inintData asks the presenter
 * for data; results come back through the Call* methods. Each successful callback builds a new
 * CommonAdapter and sets it on its RecyclerView, so the views bound as lateinit in inintView must
 * exist before any callback arrives. Login state is the "token" and "meid" strings read from
 * SPUtils; the cart request and most live clicks depend on it.
 */
package com.sellenex.yikao.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.support.constraint.Group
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.ClassListData
import com.sellenex.yikao.bean.HomaPagerZhiBoBean
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.bean.ShoppingInfoBean
import com.sellenex.yikao.cloudclassdemo.login.PolyvCloudClassLoginActivity
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.HomePagerPresenter
import com.sellenex.yikao.ui.activity.ClassActivity
import com.sellenex.yikao.ui.activity.GetLiveActivity
import com.sellenex.yikao.ui.activity.InfoDetailActivity
import com.sellenex.yikao.ui.activity.LiveActivity
import com.sellenex.yikao.ui.activity.LogionActivity
import com.sellenex.yikao.ui.activity.NewCheckClassActivity
import com.sellenex.yikao.ui.activity.PublicsActivity
import com.sellenex.yikao.ui.activity.ShoppingActivity
import com.sellenex.yikao.ui.activity.VideoDetailActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.HomePagerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class HomePagerFragment : BaseFragment(), HomePagerView {
    /**
     * Each is replaced by a new adapter on every successful callback, so each field holds only the
     * most recent one.
     */
    private var classAdapater: CommonAdapter<ClassListData.NewcourseBean>? = null
    private var infoAdapater: CommonAdapter<ClassListData.NewartBean>? = null
    private var liveAdapater: CommonAdapter<HomaPagerZhiBoBean.ZblistBean>? = null
    private var homePagerPresenter: HomePagerPresenter? = null
    private lateinit var acivLive: AppCompatImageView
    private lateinit var tvLive: TextView
    private lateinit var tvMore: TextView
    private lateinit var mBanner: ConvenientBanner<Int>
    private lateinit var rvLives: RecyclerView
    private lateinit var rvRecommended: RecyclerView
    private lateinit var linearLayout: LinearLayoutManager
    private lateinit var rvInfo: RecyclerView
    /**
     * Fixed set of article thumbnails, used in order and wrapped with position modulo its size.
     */
    var mPictier = intArrayOf(R.drawable.tu1, R.drawable.tu2, R.drawable.tu3, R.drawable.tu4, R.drawable.tu5, R.drawable.tu6)
    private lateinit var sates: ArrayList<String>
    private lateinit var imgpay: ImageView
    private var acivCheckClass: AppCompatImageView? = null
    private var acivSubjectLib: AppCompatImageView? = null
    private var acivPublics: AppCompatImageView? = null
    private var consNodata: StateLayout? = null
    private var tvRecommendeds: TextView? = null
    /**
     * Banner pages, filled with three drawables in inintView before being passed to the banner.
     */
    private val imgs = ArrayList<Int>()
    /**
     * Cart badge: shown with the item count when the cart has entries, otherwise hidden.
     */
    var tvNum: TextView? = null
    private var vGroup: Group? = null
    var smartrefreshlayout: SmartRefreshLayout? = null
    var sate: TextView? = null
    var split: List<String>? = null
    override fun onFail(message: String?) {
    }

    @SuppressLint("SetTextI18n")
    override fun CallSucessShoppingInfo(shoppingInfoBeans: ShoppingInfoBean?) {
        // The badge text is the number of carinfo entries; for example, three entries show "3". A
        // null bean or an empty cart hides the badge.
        if (shoppingInfoBeans != null) {
            if (shoppingInfoBeans.carinfo.size > 0) {
                tvNum?.visibility = View.VISIBLE
                tvNum?.text = shoppingInfoBeans.carinfo.size.toString() + ""

            } else {
                tvNum?.visibility = View.GONE
            }
        } else {
            tvNum?.visibility = View.GONE
        }
    }

    override fun CallFaillShoppingInfo(e: Throwable?) {
    }

    /**
     * Passes true, so each live row also gets its booking/status label.
     */
    override fun CallSucessLiveInfos(homaPagerZhiBoBean: HomaPagerZhiBoBean?) {
        setInfo(homaPagerZhiBoBean, true)
    }


    override fun CallFaillLiveInfos(e: Throwable?) {

    }

    /**
     * Passes false, so rows are bound without the status label, which keeps the layout's own text.
     */
    override fun CallSucessLiveInfo(homaPagerZhiBoBean: HomaPagerZhiBoBean?) {
        setInfo(homaPagerZhiBoBean, false)
    }

    /**
     * Fills the live list from the response. A null bean, or a list that is empty once filtered,
     * hides the live group and switches the StateLayout to its empty view. A non-null bean whose
     * zblist is null only shows the content view and leaves the live list as it was.
     */
    private fun setInfo(homaPagerZhiBoBean: HomaPagerZhiBoBean?, result: Boolean) {
        if (homaPagerZhiBoBean != null) {
            consNodata?.showContentView()
            if (homaPagerZhiBoBean.zblist != null) {
                // Lives that have ended (status 3) are not shown
                val date = ArrayList<HomaPagerZhiBoBean.ZblistBean>()
                for (i in 0 until homaPagerZhiBoBean.zblist.size) {
                    if (3 != homaPagerZhiBoBean.zblist[i]?.zb_status) {
                        date.add(homaPagerZhiBoBean.zblist[i])
                    }
                }
                // For example, statuses [1, 3, 2] keep two rows, so the group is shown. Statuses
                // [3, 3] keep none, so the empty view is shown.
                if (date.size > 0) {
                    vGroup?.visibility = View.VISIBLE
                    liveAdapater = object : CommonAdapter<HomaPagerZhiBoBean.ZblistBean>(MyApplication.getInstance(), R.layout.iteam_rv_lives, date) {
                        override fun convert(holder: ViewHolder?, t: HomaPagerZhiBoBean.ZblistBean?, position: Int) {
                            if (holder != null) {
                                if (t != null) {
                                    // ivIcons is a shared fragment field, overwritten on each
                                    // bind, so it only refers to the row bound last. The same
                                    // error/placeholder drawable covers a missing or failed image.
                                    ivIcons = holder.getView<ImageView>(R.id.iv_iteam_icons)
                                    val options = RequestOptions()
                                            .error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                                            .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                                    Glide.with(MyApplication.getInstance()).load(t?.zjimg).apply(options).into(ivIcons!!)
                                    val zbtime = t.zbtime
                                    // zbtime is expected as "<date> <time>" with a single space:
                                    // list[0] fills the date field and list[1] the time field. A
                                    // value without a space has no list[1].
                                    val list = zbtime.split(" ")
                                    holder.setText(R.id.tv_iteam_time, list[1])
                                    holder.setText(R.id.tv_iteam_title, t?.course_name)
                                    holder.setText(R.id.tv_lives_nums, t?.hits.toString() + "")
                                    holder.setText(R.id.tv_lives_times, list[0])
                                    sate = holder.getView(R.id.tv_live_sates)
                                    // When result is false, the rest is skipped and the status
                                    // label is not set.
                                    if (!result) return
                                    // The labels read "reserved" for status 1 and "live now" for
                                    // status 2 when is_yuyue is "Y", and "reserve" when it is "N".
                                    // Any other combination leaves the label's text unchanged.
                                    if ("Y" == t.is_yuyue) {
                                        if (1 == t.zb_status) {
                                            holder.setText(R.id.tv_live_sates, "已预约")
                                        } else if (2 == t.zb_status) {
                                            holder.setText(R.id.tv_live_sates, "直播中")
                                        }

                                    } else if ("N" == t.is_yuyue) {
                                        holder.setText(R.id.tv_live_sates, "预约")
                                    }
                                }
                            }
                        }
                    }
                    rvLives.adapter = liveAdapater
                    // Clicks need both token and meid; otherwise the login screen opens. With both
                    // present, only items with is_yuyue "Y" react. Status 2 opens the cloud-class
                    // login with room_id, and any other status opens GetLiveActivity with
                    // course_id. Items marked "N" do nothing. position indexes the filtered list
                    // date, which is the same list the adapter shows.
                    liveAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                            val instance = SPUtils.getInstance()
                            val token = instance.getString("token")
                            val meid = instance.getString("meid")
                            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(meid)) {
                                if ("Y" == date[position]?.is_yuyue) {
                                    if (date[position].zb_status == 1) {
                                        val intent = Intent(MyApplication.getInstance(), GetLiveActivity::class.java)
                                        intent.putExtra("courseIds", date[position].course_id)
                                        startActivity(intent)
                                    } else if (date[position].zb_status == 2) {
                                        gettoSeeLive(date[position].room_id)
                                    } else {
                                        val intent = Intent(MyApplication.getInstance(), GetLiveActivity::class.java)
                                        intent.putExtra("courseIds", date[position].course_id)
                                        startActivity(intent)
                                    }

                                }
                            } else {
                                startActivity(Intent(activity, LogionActivity::class.java))
                            }

                        }

                        // Returning true consumes the long press without doing anything; the same
                        // holds for the other two lists.
                        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                            return true
                        }

                    })
                } else {
                    vGroup?.visibility = View.GONE
                    consNodata?.showEmptyView()
                }
            }

        } else {
            vGroup?.visibility = View.GONE
            consNodata?.showEmptyView()
        }
    }

    /**
     * Only a throwable whose toString contains "DataResultException" switches to the empty view
     * and hides the live group. Other failures, including a null throwable (whose toString is
     * "null"), leave the screen as it was.
     */
    override fun CallFaillLiveInfo(e: Throwable?) {
        if (e.toString().contains("DataResultException")) {
            e as DataResultException
            consNodata?.showEmptyView()
            vGroup?.visibility = View.GONE
        }
    }

    /**
     * Opens the cloud-class login screen, passing the room id under the "room" extra.
     */
    private fun gettoSeeLive(room: String) {
        val intent = Intent(MyApplication.getInstance(), PolyvCloudClassLoginActivity::class.java)
        intent.putExtra("room", room)
        startActivity(intent)
    }


    override fun CallFaillSateInfo(throwable: Throwable?) {

    }

    override fun CallSucessSateInfo(jiuCuoBean: JiuCuoBean?) {

    }

    /**
     * One response feeds two lists: newart goes to the article list and newcourse to the course
     * list.
     */
    override fun CallSucessListInfo(classListData: ClassListData?) {
        setInfo(classListData)
        setClass(classListData)
    }

    var intents: Intent? = null
    var ivIcons: ImageView? = null
    var ivICon: ImageView? = null
    /**
     * Builds the article list from newart. Nothing happens when the data is null, so the previous
     * adapter stays in place.
     */
    private fun setInfo(classListData: ClassListData?) {
        if (classListData != null) {
            infoAdapater = object : CommonAdapter<ClassListData.NewartBean>(MyApplication.getInstance(), R.layout.iteam_fragment_info, classListData?.newart) {
                override fun convert(holder: ViewHolder?, t: ClassListData.NewartBean?, position: Int) {
                    if (t != null) {
                        if (holder != null) {
                            ivIcons = holder.getView(R.id.iv_iteam_icons)
                            // Both branches give mPictier[position % 6]. For example, position 7
                            // gives 7 % 6 = 1, so tu2, and position 2 gives tu3.
                            if (position >= mPictier.size) {
                                ivIcons?.setImageResource(mPictier[position % mPictier.size])
                            } else {
                                ivIcons?.setImageResource(mPictier[position])
                            }

                            holder.setText(R.id.tv_info_title, t?.article_title)
                            // Shows only the date part of update_time, the text before the first
                            // space.
                            holder.setText(R.id.tv_iteam_time, t.update_time.split(" ")[0])
                            holder.setText(R.id.tv_iteam_person, t?.hits.toString() + "")
                        }
                    }
                }

            }
            rvInfo.adapter = infoAdapater
            infoAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                    val intent = Intent(MyApplication.getInstance(), InfoDetailActivity::class.java)
                    // The article is looked up again from the captured response at click time. If
                    // it is missing, the "article_id" extra is put as null.
                    val bean = classListData?.newart?.get(position)
                    var article_id: String? = null
                    if (classListData?.newart != null && bean != null) {
                        article_id = bean.article_id
                    }
                    intent.putExtra("article_id", article_id)
                    startActivity(intent)
                }

                override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                    return true
                }

            })
        }
    }

    /**
     * Builds the course list from newcourse. The click listener is attached after the null check.
     * With null data it therefore goes onto whatever adapter classAdapater still holds, and that
     * listener's click does nothing because its captured data is null.
     */
    private fun setClass(classListData: ClassListData?) {
        if (classListData != null) {
            classAdapater = object : CommonAdapter<ClassListData.NewcourseBean>(MyApplication.getInstance(), R.layout.iteam_recommended, classListData.newcourse) {
                override fun convert(holder: ViewHolder?, t: ClassListData.NewcourseBean?, position: Int) {
                    if (holder != null) {
                        ivICon = holder.getView(R.id.iv_iteam_icon)
                        val tvNum = holder.getView(R.id.tv_iteam_person_num) as TextView
                        if (t != null) {
                            Glide.with(MyApplication.getInstance()).load(t.cover_image).into(ivICon!!)
                            holder.setText(R.id.tv_iteam_title, t.course_name)
                            tvNum.text = t.hits.toString()
                        }
                    }
                }
            }
            rvRecommended.adapter = classAdapater
        }
        classAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                if (classListData != null) {
                    // Passes the clicked course's name and id to VideoDetailActivity. The shared
                    // intents field is reassigned on every click.
                    intents = Intent(MyApplication.getInstance(), VideoDetailActivity::class.java)
                    intents?.putExtra("courseName", classListData.newcourse[position].course_name)
                    intents?.putExtra("courseIds", classListData.newcourse[position].course_id)
                    startActivity(intents)
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return true
            }

        })
    }

    override fun CallFaillListInfo(e: Throwable?) {

    }

    override fun getLayoutId(): Int = R.layout.fragment_homepager
    /**
     * Calls super first, then attaches the new presenter to this fragment so that its results
     * arrive in the Call* callbacks.
     */
    override fun createPresenter() {
        super.createPresenter()
        homePagerPresenter = HomePagerPresenter(activity)
        homePagerPresenter?.attachView(this)
    }

    /**
     * Binds the views and configures the three lists. The lateinit fields set here are read by the
     * callbacks and by inintListener.
     */
    override fun inintView(view: View) {
        imgs.add(R.drawable.banner)
        imgs.add(R.drawable.banner1)
        imgs.add(R.drawable.banner2)

        //加载轮播图
        mBanner = view.findViewById<ConvenientBanner<Int>>(R.id.conbanner_content_banner)
        // The banner moves to the next of its three pages every 4000 ms.
        mBanner.setPages(MyCBViewHolderCreator(), imgs).startTurning(4000)
        //直播列表
        rvLives = view.findViewById(R.id.rv_fragment_lives)
        // The live list scrolls horizontally; the article and course lists use the default
        // vertical layout.
        linearLayout = LinearLayoutManager(MyApplication.getInstance())
        linearLayout.orientation = LinearLayoutManager.HORIZONTAL
        rvLives.layoutManager = linearLayout
        rvLives.setHasFixedSize(true)
        // Nested scrolling is turned off for this list and for the two below.
        rvLives.isNestedScrollingEnabled = false


        rvInfo = view.findViewById(R.id.rv_fragment_info)
        rvInfo.layoutManager = LinearLayoutManager(MyApplication.getInstance())
        rvInfo.setHasFixedSize(true)
        rvInfo.isNestedScrollingEnabled = false


        //最新推荐
        rvRecommended = view.findViewById(R.id.rv_fragment_recommended)
        rvRecommended.layoutManager = LinearLayoutManager(MyApplication.getInstance())
        rvRecommended.setHasFixedSize(true)
        rvRecommended.isNestedScrollingEnabled = false

        acivLive = view.findViewById<AppCompatImageView>(R.id.aciv_content_live)
        tvLive = view.findViewById<TextView>(R.id.tv_content_live)
        tvMore = view.findViewById<TextView>(R.id.tv_homepager_more)

        acivCheckClass = view.findViewById<AppCompatImageView>(R.id.aciv_content_checkclass)
        imgpay = view.findViewById<ImageView>(R.id.img_title_sms)
        acivPublics = view.findViewById<AppCompatImageView>(R.id.aciv_content_publics)
        acivSubjectLib = view.findViewById<AppCompatImageView>(R.id.aciv_content_subjectlib)
        consNodata = view.findViewById<StateLayout>(R.id.state_layout)
        tvRecommendeds = view.findViewById<TextView>(R.id.tv_fragment_recommendeds)
        smartrefreshlayout = view.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
        tvNum = view.findViewById<TextView>(R.id.tv_title_num)
        vGroup = view.findViewById<Group>(R.id.v_live_group)


    }

    /**
     * Always requests the article/course data. With both token and meid present, it requests lives
     * and the cart with those credentials. Otherwise it requests lives with no arguments, and the
     * cart badge keeps its current state.
     */
    override fun inintData() {
        sates = ArrayList<String>()
        homePagerPresenter?.getListData()
        val instance = SPUtils.getInstance()
        val meid = instance.getString("meid")
        val token = instance.getString("token")
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(meid)) {
            homePagerPresenter?.getLiveData(token, meid)
            homePagerPresenter?.getShoppingInfo(token, meid)
        } else {
            homePagerPresenter?.getLiveData()
        }
        // A pull to refresh runs inintData again, which also sets this listener again.
        // finishRefresh(2000) closes the indicator after 2000 ms, whether or not the requests have
        // returned.
        smartrefreshlayout?.setOnRefreshListener {
            inintData()
            smartrefreshlayout?.finishRefresh(2000)
        }

    }

    /**
     * Registers the click targets. The live image, the live title and "more" all open
     * LiveActivity. The cart icon opens ShoppingActivity. The recommended header and the
     * check-class icon both open NewCheckClassActivity.
     */
    override fun inintListener() {
        tvRecommendeds?.setOnClickListener(View.OnClickListener {
            activity?.startActivity(Intent(MyApplication.getInstance(), NewCheckClassActivity::class.java))
        })
        acivLive.setOnClickListener {
            startActivity(Intent(activity, LiveActivity::class.java))
        }
        tvLive.setOnClickListener {
            startActivity(Intent(activity, LiveActivity::class.java))
        }
        tvMore.setOnClickListener {
            startActivity(Intent(activity, LiveActivity::class.java))
        }
        imgpay.setOnClickListener(View.OnClickListener {
            activity?.startActivity(Intent(MyApplication.getInstance(), ShoppingActivity::class.java))
        })
        acivCheckClass?.setOnClickListener(View.OnClickListener {
            activity?.startActivity(Intent(MyApplication.getInstance(), NewCheckClassActivity::class.java))
        })
        acivPublics?.setOnClickListener(View.OnClickListener {
            activity?.startActivity(Intent(MyApplication.getInstance(), PublicsActivity::class.java))
        })
        // Checks only the token here; the live-item click checks both token and meid.
        acivSubjectLib?.setOnClickListener(View.OnClickListener {
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                activity?.startActivity(Intent(MyApplication.getInstance(), LogionActivity::class.java))
            } else {
                activity?.startActivity(Intent(MyApplication.getInstance(), ClassActivity::class.java))
            }
        })
    }
}
