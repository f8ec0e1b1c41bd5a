/*
 * Shows a list of videos and a list of courses for the tab selected in the host
 * CheckClassActivity's ViewPager. PrimaryPresenter loads both lists by the sort_id of the matching
 * next_array entry. inintData loads entry 0, and later page changes or pull-to-refresh reload the
 * current entry. Each presenter callback rebuilds or hides its list, sets videoFlage or
 * classFlage, and calls showView, which picks the empty or the content state from both flags.
 * createPresenter must set primaryPresenter before inintData runs, or the safe calls skip the
 * first requests.
 */
package com.sellenex.yikao.ui.fragment

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.ClassAboutBean
import com.sellenex.yikao.bean.VideoListBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.PrimaryPresenter
import com.sellenex.yikao.ui.activity.CheckClassActivity
import com.sellenex.yikao.ui.activity.ClassDetailsActivity
import com.sellenex.yikao.ui.activity.VideoDetailActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.PrimaryView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class PrimaryFragment : BaseFragment(), PrimaryView {

    var rvRecyclerVideo: RecyclerView? = null
    var videoAdapater: CommonAdapter<VideoListBean>? = null

    var rvRecyclerCouser: RecyclerView? = null
    var couserAdapater: CommonAdapter<ClassAboutBean>? = null

    /**
     * Null until inintData casts the host activity; the page listener, refresh handler and
     * onDestroyView all read the tabs and next_array through it.
     */
    var myActivity: CheckClassActivity? = null
    /**
     * Kept as a field so the same instance can be removed from the host's ViewPager, which
     * outlives this fragment's view.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
        }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
        override fun onPageSelected(position: Int) {
            primaryPresenter?.getVideo("v", "small", myActivity?.classsListBeans?.next_array?.get(position)?.sort_id)
            primaryPresenter?.getCouer("c", "small", myActivity?.classsListBeans?.next_array?.get(position)?.sort_id)
        }
    }
    /**
     * Shared by both adapters and overwritten on every bound row, so it only holds the image view
     * of the last row bound.
     */
    var ivIcon: ImageView? = null
    var primaryPresenter: PrimaryPresenter? = null

    var stateLayout: StateLayout? = null
    var smartrefreshlayout: SmartRefreshLayout? = null

    /**
     * True only while the latest response for that list was non-empty; both start false, and
     * showView combines them.
     */
    var videoFlage: Boolean? = false
    var classFlage: Boolean? = false

    override fun getLayoutId(): Int{
        return R.layout.fragment_primary
    }

    /**
     * Both lists scroll with their parent instead of on their own, and are set not focusable.
     */
    override fun inintView(view: View) {
        rvRecyclerCouser = view.findViewById(R.id.rv_primary_recycler_couser)
        rvRecyclerCouser?.layoutManager = LinearLayoutManager(activity?.baseContext)
        // The !! asserts that fragment_primary contains this id; the same holds for the video list
        // below.
        rvRecyclerCouser!!.isNestedScrollingEnabled = false
        rvRecyclerCouser!!.setHasFixedSize(true)
        rvRecyclerCouser!!.isFocusable = false


        rvRecyclerVideo = view.findViewById(R.id.rv_primary_recycler_video)
        rvRecyclerVideo?.layoutManager = LinearLayoutManager(activity?.baseContext)
        rvRecyclerVideo!!.isNestedScrollingEnabled = false
        rvRecyclerVideo!!.setHasFixedSize(true)
        rvRecyclerVideo!!.isFocusable = false

        stateLayout = view.findViewById(R.id.state_layout)
        smartrefreshlayout = view.findViewById(R.id.smartrefreshlayout)
    }

    override fun inintData() {
        // A host that isn't a CheckClassActivity throws here. The first load uses next_array entry
        // 0, the tab shown first.
        myActivity = activity as CheckClassActivity?
        primaryPresenter?.getVideo("v", "small", myActivity?.classsListBeans?.next_array?.get(0)?.sort_id)
        primaryPresenter?.getCouer("c", "small", myActivity?.classsListBeans?.next_array?.get(0)?.sort_id)

        // The page position indexes next_array directly, so tab order must match next_array order;
        // each selection requests the videos and courses for that tab's sort_id.
        myActivity!!.vpTabs?.removeOnPageChangeListener(pageChangeListener)
        // Removing before adding leaves one registration even if inintData runs again, so a page
        // change never sends duplicate requests.
        myActivity!!.vpTabs?.addOnPageChangeListener(pageChangeListener)

        smartrefreshlayout?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                // Falls back to tab 0 when the host or its ViewPager is null.
                val position = myActivity?.vpTabs?.currentItem ?: 0
                primaryPresenter?.getVideo("v", "small", myActivity?.classsListBeans?.next_array?.get(position)?.sort_id)
                primaryPresenter?.getCouer("c", "small", myActivity?.classsListBeans?.next_array?.get(position)?.sort_id)
                // Closes the refresh indicator after a 2000 ms delay, whether or not the two
                // requests have answered by then.
                smartrefreshlayout?.finishRefresh(2000)
            }
        })
    }

    /**
     * attachView registers this fragment as the PrimaryView, so the presenter's Call* callbacks
     * below land here.
     */
    override fun createPresenter() {
        super.createPresenter()
        primaryPresenter = PrimaryPresenter(activity!!.baseContext)
        primaryPresenter!!.attachView(this)
    }

    /**
     * Detaches from the host's pager so later page changes stop calling the presenter for a
     * destroyed view.
     */
    override fun onDestroyView() {
        myActivity?.vpTabs?.removeOnPageChangeListener(pageChangeListener)
        super.onDestroyView()
    }

    /**
     * Left empty; list failures are handled in CallFaillVideoListInfo and CallFaillCouserListInfo.
     */
    override fun onFail(message: String?) {
    }


    /**
     * A non-empty list gets a new adapter bound to that same list. Null or empty clears
     * videoFlage and hides the video list. showView runs in every case.
     */
    override fun CallSucessVideoListInfo(any: MutableList<VideoListBean>?) {
        if(any != null){
            if(any.size > 0){
                videoFlage = true
                rvRecyclerVideo?.visibility = View.VISIBLE


                // The adapter wraps the response list itself, and the click handler reads the same
                // list, so a clicked position maps to the row shown; each response replaces the
                // previous adapter.
                videoAdapater = object : CommonAdapter<VideoListBean> (activity!!.baseContext,R.layout.iteam_recommended,any) {
                    override fun convert(holder: ViewHolder?, t: VideoListBean?, position: Int) {
                        if(t != null){
                            ivIcon = holder?.getView(R.id.iv_iteam_icon)

                            // The same drawable serves as placeholder while loading and as the
                            // image when loading fails, taken through the application context.
                            val options = RequestOptions()
                                    .error(ContextCompat.getDrawable(MyApplication.getInstance() as Context, R.drawable.kechengxiangqingtu))
                                    .placeholder(ContextCompat.getDrawable(MyApplication.getInstance() as Context, R.drawable.kechengxiangqingtu))
                            Glide.with(activity!!.baseContext).load(t.cover_image).apply(options).into(ivIcon!!)


                            holder?.setText(R.id.tv_iteam_title,t.course_name)
                            holder?.setText(R.id.tv_iteam_person_num,"" + t.hits)
                        }

                    }
                }
                rvRecyclerVideo?.adapter = videoAdapater
                // Opens VideoDetailActivity with the clicked row's course_name and course_id under
                // the keys courseName and courseIds.
                videoAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                        var intent = Intent(activity!!.baseContext, VideoDetailActivity::class.java)
                        intent.putExtra("courseName",any.get(position)?.course_name)
                        intent.putExtra("courseIds",any.get(position)?.course_id)
                        startActivity(intent)
                    }

                    // Returning true consumes a long press without doing anything.
                    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                        return true
                    }

                })

            }else{
                rvRecyclerVideo?.visibility = View.GONE
                videoFlage = false
            }
        }else{
            rvRecyclerVideo?.visibility = View.GONE
            videoFlage = false
        }


        showView()
    }

    // The empty view is shown only when neither the video list nor the course list has data
    private fun showView() {
        // Until both callbacks have run, the other flag keeps its initial false, so a first empty
        // video response shows the empty view even while courses are still loading.
        if(videoFlage == false && classFlage == false){
            stateLayout?.showEmptyView()
        }else{
            stateLayout?.showContentView()
        }
    }

    /**
     * A failed video load hides the video list and clears the flag.
     */
    override fun CallFaillVideoListInfo(t: Throwable?) {
        rvRecyclerVideo?.visibility = View.GONE
        videoFlage = false
        showView()
    }

    /**
     * Mirrors CallSucessVideoListInfo for courses; a non-empty list gets a new adapter over that
     * list, and null or empty clears classFlage.
     */
    override fun CallSucessCouserListInfo(any: MutableList<ClassAboutBean>?) {
        if(any != null) {
            if(any.size > 0) {
                rvRecyclerCouser?.visibility = View.VISIBLE
                classFlage = true
                couserAdapater = object : CommonAdapter<ClassAboutBean>(activity!!.baseContext, R.layout.iteam_recommended, any) {
                    override fun convert(holder: ViewHolder?, t: ClassAboutBean?, position: Int) {
                        if (t != null) {
                            ivIcon = holder?.getView(R.id.iv_iteam_icon)
                            // Unlike the video rows, no placeholder or error image is set here.
                            Glide.with(activity!!.baseContext).load(t.cover_image).into(ivIcon!!)
                            holder?.setText(R.id.tv_iteam_title, t.course_name)
                            holder?.setText(R.id.tv_iteam_person_num, "" + t.hits)
                        }

                    }
                }

                rvRecyclerCouser?.adapter = couserAdapater

                // Opens ClassDetailsActivity, passing the same two extras as the video list.
                couserAdapater?.setOnItemClickListener(object: MultiItemTypeAdapter.OnItemClickListener{
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                        var intent = Intent(activity!!.baseContext, ClassDetailsActivity::class.java)
                        intent.putExtra("courseName",any.get(position)?.course_name)
                        intent.putExtra("courseIds",any.get(position)?.course_id)
                        startActivity(intent)
                    }

                    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                        return true
                    }

                })
            }else{
                classFlage = false
            }

        }else{
            classFlage = false
        }

        showView()
    }

    /**
     * A failed course load hides the course list and clears its flag before recomputing the state
     * view.
     */
    override fun CallFaillCouserListInfo(t: Throwable?) {
        rvRecyclerCouser?.visibility = View.GONE
        classFlage = false

        showView()
    }
}
