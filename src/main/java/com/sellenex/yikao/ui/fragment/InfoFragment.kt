/*
 * Shows two lists for one tab of an InfoListActivity: recommended courses and a list of articles,
 * both filled by InfoDetailsPresenter callbacks. inintView must run before inintData, since
 * inintData sets the article adapter and refresh listener on the views it finds. inintData also
 * sends the "big" and "small" requests and ties the host ViewPager to more "small" requests.
 * CallSucessListInfo builds the course adapter, CallSucessSmallListInfo fills articles and wires
 * the "more" button and article taps, and CallSucessGetMoreInfo appends further pages. Requests
 * only go out once createPresenter has set the presenter, since every call goes through a nullable
 * field.
 */
package com.sellenex.yikao.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.InfoListActivity
import com.sellenex.yikao.adapater.RecyclerviewAdapater
import com.sellenex.yikao.bean.ArtinfoBean
import com.sellenex.yikao.bean.BaseResponse
import com.sellenex.yikao.bean.InfoBean
import com.sellenex.yikao.bean.SmallInfoBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.InfoDetailsPresenter
import com.sellenex.yikao.ui.activity.InfoDetailActivity
import com.sellenex.yikao.ui.activity.VideoDetailActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.InfoDetailsView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.text.SimpleDateFormat

class InfoFragment : BaseFragment(), InfoDetailsView {
    /**
     * The failure and exception callbacks are empty, so a failed request leaves both lists as they
     * were and shows nothing.
     */
    override fun CallFaillListInfo(e: Throwable?) {
    }

    override fun CallExceptionGetMoreInfo(e: Throwable?) {
    }

    override fun CallFaillGetMoreInfo(baseResponse: BaseResponse<ArrayList<ArtinfoBean>>?) {
    }

    override fun CallFaillSmallListInfo(e: Throwable?) {

    }

    override fun CallSucessGetMoreInfo(data: ArrayList<ArtinfoBean>?) {
        // Appends the page to the adapter's current items; the non-null cast needs the presenter
        // to pass a list.
        rvContentListAdapater?.addAllsData(data as ArrayList<ArtinfoBean>)
    }

    override fun CallSucessSmallListInfo(smallInfoBean: SmallInfoBean?) {
        rvContentListAdapater?.addData(smallInfoBean?.xiaoinfo?.artinfo)
        // The listener is replaced on every small-list response. getMoreInfo appends into this
        // same list, so its last item is always the paging cursor.
        tvMore?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Load more articles older than the last one shown, from its category, five at a time
                val last = smallInfoBean?.xiaoinfo?.artinfo?.lastOrNull()
                // For an empty or null artinfo list, lastOrNull gives null, so the sort id and
                // time are both sent as null.
                infoDetailsPresenter?.getMoreInfo(last?.sort_id,last?.update_time,5)

            }
        })
        rvContentListAdapater?.setOnItemClickListener(object :MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return true
            }

            // The tapped position indexes the artinfo list captured from this response, and its
            // article_id goes to InfoDetailActivity under the "article_id" key.
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val baseContext = getActivity()!!.getBaseContext()
                val intent = Intent(baseContext, InfoDetailActivity::class.java)
                val article_id = smallInfoBean?.xiaoinfo?.artinfo?.get(position)?.article_id
                intent.putExtra("article_id", article_id)
                activity?.startActivity(intent)
            }
        })
    }

    override fun onFail(message: String?) {
    }

    private var rvContentList: RecyclerView? = null
    private var rvRecommended: RecyclerView? = null
    /**
     * Set by the cast in inintData; also read for the ViewPager and sort list.
     */
    var myActivity: InfoListActivity? = null
    val listss:ListView?=null
    private var rvRecommendedAdapater:CommonAdapter<InfoBean.NewcourseBean>?=null

    private var rvContentListAdapater: RecyclerviewAdapater<ArtinfoBean>? = null
    var info: SmallInfoBean.XiaoinfoBean? = null
    /**
     * Written by onPageSelected as position minus ints when a page past ints is selected.
     */
    var current: Int? = 0
    private var infoDetailsPresenter: InfoDetailsPresenter? = null
    private var smartrefreshlayout: SmartRefreshLayout? = null
    /**
     * Reassigned on every bind, so it holds the icon view of the last bound course row.
     */
    var ivIcon: ImageView?=null
    private var tvMore: TextView? = null
    /**
     * Kept so that the next inintData can remove this listener before adding a new one.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * When infoBean is null, no adapter is built, and whatever adapter the field already holds,
     * possibly null, is set on the list again.
     */
    override fun CallSucessListInfo(infoBean: InfoBean?) {
        if (infoBean != null) {
            val baseContext = activity!!.getBaseContext()
            rvRecommendedAdapater=object :CommonAdapter<InfoBean.NewcourseBean>(baseContext, R.layout.iteam_recommended, infoBean.newcourse) {
                override fun convert(holder: ViewHolder?, t: InfoBean.NewcourseBean?, position: Int) {
                    if (holder != null) {
                        ivIcon = holder.getView<ImageView>(R.id.iv_iteam_icon)
                        // The same drawable serves as placeholder while loading and as the image
                        // when loading fails.
                        val options: RequestOptions = RequestOptions()
                            .error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                            .placeholder(
                            ContextCompat.getDrawable(MyApplication.getInstance(),R.drawable.kechengxiangqingtu))
                        Glide.with(activity!!.getBaseContext())
                            .load(t?.cover_image)
                            .apply(options)
                            .into(ivIcon!!)

                        holder.setText(R.id.tv_iteam_title, t?.course_name)
                        holder.setText(R.id.tv_iteam_person_num, t?.hits)
                    }
                }
            }
        }
        // The non-null assertion needs inintView to have found rv_info_recommended.
        rvRecommended!!.setAdapter(rvRecommendedAdapater)
        rvRecommendedAdapater?.setOnItemClickListener(object :MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return true
            }

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val intent = Intent(MyApplication.getInstance(), VideoDetailActivity::class.java)
                // Name and id come from the captured infoBean by position and go out under the
                // "courseName" and "courseIds" keys.
                val courseName = infoBean?.newcourse?.get(position)?.course_name
                intent.putExtra("courseName",courseName)
                val courseId = infoBean?.newcourse?.get(position)?.course_id
                intent.putExtra("courseIds",courseId)
                activity?.startActivity(intent)

            }
        })

    }

    /**
     * Attaching this fragment as the view is what routes the presenter's success and failure
     * callbacks to the methods above.
     */
    override fun createPresenter() {
        infoDetailsPresenter = InfoDetailsPresenter(activity?.getBaseContext())
        infoDetailsPresenter?.attachView(this)
    }

    override fun inintData() {
        // The host activity must be an InfoListActivity; the cast throws otherwise.
        myActivity = activity as InfoListActivity

        // A new adapter with no data is made on each call, so a refresh drops articles already
        // loaded and shows only what the new requests return.
        rvContentListAdapater = object : RecyclerviewAdapater<ArtinfoBean>(
            activity!!.getBaseContext(),
            R.layout.info_iteams,
            null
        ) {
            @SuppressLint("SimpleDateFormat")
            override fun convert(holder: ViewHolder?, t: ArtinfoBean?, position: Int) {
                if (holder != null && t != null) {
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val update_time = t.update_time
                    // update_time is in seconds
                    val time = TimeUtils.millis2Date(update_time.toLong() * 1000)
                    val format1 = format.format(time)
                    holder.setText(R.id.tv_info_title, t.article_title)
                    holder.setText(R.id.tv_info_time, format1)
                    // Prefixing an empty string turns hits into text for setText.
                    holder.setText(R.id.tv_info_people, "" + t.hits)
                }
            }
        }
        rvContentList?.adapter = rvContentListAdapater

        // The "big" request with shorId fills the course list via CallSucessListInfo; the "small"
        // request with the first sort entry's id fills the article list via
        // CallSucessSmallListInfo.
        infoDetailsPresenter?.getInfoList("big", myActivity?.shorId)
        infoDetailsPresenter?.getSmallInfoList("small", myActivity?.sortlist?.get(0)?.sort_id)


        // Each call to inintData, including every pull-to-refresh, replaces the page listener.
        pageChangeListener?.let { myActivity?.vpContent?.removeOnPageChangeListener(it) }
        myActivity?.vpContent?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // The sort list index depends on where position lies against ints: below it the index
            // is position, at or above it position + 1. With ints = 2, page 1 reads index 1 and
            // page 2 reads index 3, so this listener never reads index 2.
            override fun onPageSelected(position: Int) {
                val infoActivity = activity as InfoListActivity
               if (position > infoActivity.ints!!) {
                   current= position - infoActivity.ints!!
                   // When position is past ints, the sort list is read at position + 1; for
                   // example ints = 2 and position = 4 gives index 5.
                   infoDetailsPresenter?.getSmallInfoList("small",myActivity?.sortlist?.get(position+1)?.sort_id)
               }else if (position<infoActivity.ints!!){
                   infoDetailsPresenter?.getSmallInfoList("small",myActivity?.sortlist?.get(position)?.sort_id)
               }else{
                   infoDetailsPresenter?.getSmallInfoList("small",myActivity?.sortlist?.get(position+1)?.sort_id)
               }
            }


        }.also { pageChangeListener = it })
        // A pull re-runs all of inintData, so adapter, requests and page listener are all set up
        // again.
        smartrefreshlayout?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                inintData()
                // The header closes after 2000 ms whether or not the new responses have arrived.
                smartrefreshlayout?.finishRefresh(2000)
            }
        })

    }

    /**
     * Looks up and configures the views that inintData and the callbacks later use, so it has to
     * run first.
     */
    override fun inintView(view: View) {
        rvContentList = view.findViewById<RecyclerView>(R.id.rv_info_contentlist)
        rvContentList?.setLayoutManager(LinearLayoutManager(activity!!.getBaseContext()))
        // Fixed size tells RecyclerView that item changes do not resize the list itself, which
        // saves a relayout of the parent.
        rvContentList?.setHasFixedSize(true)
        rvContentList?.setNestedScrollingEnabled(false)

        rvRecommended = view.findViewById<RecyclerView>(R.id.rv_info_recommended)
        rvRecommended?.setLayoutManager(LinearLayoutManager(activity!!.getBaseContext()))
        tvMore=view.findViewById<TextView>(R.id.tv_info_more)
        rvRecommended?.setHasFixedSize(true)
        rvRecommended?.setNestedScrollingEnabled(false)


        smartrefreshlayout=view.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
    }


    /**
     * Layout resource holding the views that inintView looks up by id.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_info_iteam
    }


}
