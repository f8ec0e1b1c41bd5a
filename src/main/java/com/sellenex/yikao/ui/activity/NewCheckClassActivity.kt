/*
 * Runs a course-category screen with a swipeable image banner, a flow of sub-category tags, a list
 * of recommended courses and a cart-count badge. inintView looks up the views and sets up the
 * banner, createPresenter builds the presenter, and inintData asks that presenter for the tag
 * list, the recommended list and, when a token and member id are stored, the cart contents.
 * Results come back through the NewCheckClassView callbacks, which build the adapters or set the
 * badge. Tapping a tag, a course or the cart icon starts another activity with the chosen item's
 * data. onResume and pull-to-refresh both run the same data load again.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.ClassListData
import com.sellenex.yikao.bean.ClasssListBean
import com.sellenex.yikao.bean.ShoppingInfoBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.NewCheckClassPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.utils.MyPagerAdapter
import com.sellenex.yikao.utils.RotationPageTransformer
import com.sellenex.yikao.utils.SmoothLinearLayoutManager
import com.sellenex.yikao.view.NewCheckClassView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class NewCheckClassActivity : BaseActivity<NewCheckClassPresenter>(), NewCheckClassView {

    var layoutManager: SmoothLinearLayoutManager? = null
    /**
     * Rebuilt from scratch on each successful recommended-list callback, so it always wraps the
     * latest newcourse list.
     */
    private var classListAdapater: CommonAdapter<ClassListData.NewcourseBean>? = null
    var rvRecommended: RecyclerView? = null
    var smartrefreshlayout: SmartRefreshLayout? = null
    var tagAdapater: TagAdapter<String>? = null
    var tflCheckclass: TagFlowLayout? = null

    var ivBack: ImageView? = null
    var ivICon: ImageView? = null
    var acivShop: AppCompatImageView? = null
    var mViewPager: ViewPager? = null
    /**
     * The three banner images, handed to MyPagerAdapter in inintView.
     */
    private val drawableIds = intArrayOf(R.mipmap.checkclass1, R.mipmap.checkclass2, R.mipmap.checkclass3)
    var mPagerAdapter: MyPagerAdapter? = null
    var newCheckClassPresenter: NewCheckClassPresenter? = null
    var intents: Intent? = null
    /**
     * Tag labels in the same order as next_array, one per element, so a tapped tag position also
     * indexes the matching sort_id.
     */
    var demoData: ArrayList<String>? = null
    var tvNum: TextView? = null
    /**
     * Set in getLayout; the tag view factory inflates through it, so tags can only render once
     * getLayout has run.
     */
    private var mInflater: LayoutInflater? = null
    /**
     * 获取购物车
     */
    @SuppressLint("SetTextI18n")
    override fun CallSucessShoppingInfo(shoppingInfoBeans: ShoppingInfoBean?) {
        // The badge shows the number of cart entries, so three entries in carinfo display "3"; a
        // null response or an empty list hides the badge.
        if (shoppingInfoBeans != null){
            if (shoppingInfoBeans.carinfo.size > 0){
                tvNum?.visibility = View.VISIBLE
                tvNum?.text = shoppingInfoBeans.carinfo.size.toString() + ""
            }else{
                tvNum?.visibility = View.GONE
            }
        }else{
            tvNum?.visibility = View.GONE
        }
    }
    /**
     * An error hides the badge instead of leaving an old count on screen.
     */
    override fun CallFaillShoppingInfo(e: Throwable?) {
        tvNum?.visibility = View.GONE
    }
    /**
     * 二级标签
     */
    override fun CallFaillListInfo(throwable: Throwable?) {

    }

    /**
     * A null result keeps whatever tags are already shown.
     */
    override fun CallSucessListInfo(videoListData: ClasssListBean?) {
        if (videoListData != null)
            InintWaterfallLayout(videoListData)
    }
    /**
     * Each return to the foreground reloads all data, but only when both the token and the member
     * id are stored; otherwise nothing is fetched here.
     */
    override fun onResume() {
        super.onResume()
        val spUtils = SPUtils.getInstance()
        val memberid = spUtils.getString("meid")
        val token = spUtils.getString("token")
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(memberid))
            inintData()
    }
    /**
     * 热门推荐
     */
    override fun CallSucessVideoListInfo(classListData: ClassListData?) {
        // A null or empty result leaves the previous adapter and list in place.
        if (null != classListData && classListData.newcourse.size > 0) {
            classListAdapater = object : CommonAdapter<ClassListData.NewcourseBean>(this, R.layout.iteam_recommended, classListData.newcourse) {
                override fun convert(holder: ViewHolder?, t: ClassListData.NewcourseBean?, position: Int) {
                    // The shared ivICon field is overwritten for every bound row and is only used
                    // to target this row's image load.
                    ivICon = holder?.getView(R.id.iv_iteam_icon)
                    // The same course drawable is shown while the cover loads and again if loading
                    // fails.
                    val options = RequestOptions()
                            .error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                            .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                    Glide.with(this@NewCheckClassActivity).load(t?.cover_image).apply(options).into(ivICon!!)
                    holder?.setText(R.id.tv_iteam_title, t?.course_name)
                    holder?.setText(R.id.tv_iteam_person_num, t?.hits)
                }
            }
            rvRecommended?.adapter = classListAdapater
            // The position indexes classListData.newcourse, the same list the adapter was built
            // from, so rows and extras match.
            classListAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                    intents = Intent(this@NewCheckClassActivity, VideoDetailActivity::class.java)
                    intents?.putExtra("courseName", classListData.newcourse.get(position).course_name)
                    intents?.putExtra("courseIds", classListData.newcourse[position].course_id)
                    startActivity(intents)
                }

                // Returning true consumes the long press without doing anything.
                override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                    return true
                }
            })
        }
    }
    override fun CallFaillVideoListInfo(throwable: Throwable?) {

    }
    /**
     * Builds the tag labels: names shorter than four characters are kept, the two named categories
     * get fixed padded labels, and every other name keeps only its first four characters, so a
     * four-character name stays whole and a six-character name loses its last two.
     */
    private fun InintWaterfallLayout(videoListData: ClasssListBean) {
        demoData = ArrayList()
        for (i in 0 until videoListData.next_array.size) {
            if (videoListData.next_array[i].sort_name.length < 4) {
                demoData?.add(videoListData.next_array[i].sort_name)
            } else if ("经济师考试" == videoListData.next_array[i].sort_name) {
                demoData?.add("  经济师  ")
            } else if ("CMA" == videoListData.next_array[i].sort_name) {
                demoData?.add("    CMA    ")
            } else {
                // Longer names are cut to their first four characters
                val substring = videoListData.next_array[i].sort_name.substring(0, 4)
                demoData?.add(substring)
            }
        }
        // demoData was just assigned above, so the cast sees a list and not null.
        tagAdapater = object:TagAdapter<String>(demoData as MutableList<String>?){
            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                // Inflated against the flow layout without attaching it, so the tab layout's
                // parameters apply to each tag.
                val tvString = mInflater?.inflate(R.layout.newcheckclass_tab, tflCheckclass, false) as TextView
                tvString.text = t
                return tvString
            }
        }
        tflCheckclass?.adapter = tagAdapater
        tflCheckclass?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View, i1: Int, layout: FlowLayout): Boolean {
                // i1 reads both the label and the sort_id at the same index, which holds because
                // demoData has one entry per next_array element; the activity's own intent
                // property is reused here.
                intent = Intent(this@NewCheckClassActivity, CheckClassActivity::class.java)
                intent.putExtra("currentCheck", demoData?.get(i1))
                intent.putExtra("sort_id", videoListData.next_array[i1].sort_id)
                startActivity(intent)
                // Returning true marks the tap as handled.
                return true
            }
        })
    }

    override fun onFail(message: String?) {}
    /**
     * Every data request goes through this field with ?., so calls made before it is set are
     * silently skipped.
     */
    override fun createPresenter() {
        newCheckClassPresenter = NewCheckClassPresenter(this)
        newCheckClassPresenter?.attachView(this)
    }
    override fun inintListener() {
        // The back icon just closes this screen.
        ivBack?.setOnClickListener(object:View.OnClickListener{override fun onClick(v: View) {
            finish()
        }})
        acivShop?.setOnClickListener(object:View.OnClickListener{override fun onClick(v: View) {
            startActivity(Intent(this@NewCheckClassActivity, ShoppingActivity::class.java))
        }})
    }
    /**
     * The tag list and the recommended list are requested on every call, whether or not a user is
     * logged in.
     */
    override fun inintData() {
        newCheckClassPresenter?.getListData("c", "0")
        newCheckClassPresenter?.getVideoListData()
        val spUtils = SPUtils.getInstance()
        val memberid = spUtils.getString("meid")
        val token = spUtils.getString("token")
        // Without stored credentials the cart is not requested, so the badge keeps its current
        // state.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(memberid))
            newCheckClassPresenter?.getShoppingInfo(token, memberid)
        // The refresh listener is registered again on every load; a pull reruns this whole method
        // and closes the indicator after 2000 ms, whether or not the responses have arrived.
        smartrefreshlayout?.setOnRefreshListener(object:OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                inintData()
                smartrefreshlayout?.finishRefresh(2000)
            }
        })

    }
    override fun getLayout(): Int {
        // The inflater is created here because this runs with the activity as context, before any
        // tags are built.
        mInflater = LayoutInflater.from(this)
        return R.layout.activity_newcheckclass
    }
    override fun inintView() {
        rvRecommended = findViewById(R.id.rv_checkclass_recommended)
        // A vertical list with fixed size; nested scrolling is turned off so the surrounding
        // container handles scrolling.
        rvRecommended?.layoutManager = LinearLayoutManager(this)
        rvRecommended?.setHasFixedSize(true)
        rvRecommended?.setNestedScrollingEnabled(false)
        mViewPager = findViewById(R.id.viewpager)
        tflCheckclass = findViewById(R.id.tf_checkclass_iteams)
        ivBack = findViewById(R.id.iv_checkclass_left)
        acivShop = findViewById(R.id.aciv_checkclass_gouwuche)
        smartrefreshlayout = findViewById(R.id.smartrefreshlayout)

        // The pager adapter gets the drawable ids and this activity as context.
        mPagerAdapter = MyPagerAdapter(drawableIds, this)
        mViewPager?.adapter = mPagerAdapter
        // Start far into the pages so the banner can be swiped both ways
        mViewPager?.setCurrentItem(1073741823, false)
        // Pages are drawn with RotationPageTransformer, two pages on each side are kept alive, and
        // pages are spaced 10 pixels apart.
        mViewPager?.setPageTransformer(true, RotationPageTransformer())
        mViewPager?.setOffscreenPageLimit(2)
        mViewPager?.setPageMargin(10)
        tvNum = findViewById(R.id.tv_title_num)
    }
}
