/*
 * Shows the videos related to the course that the host VideoDetailActivity is displaying. Loading
 * is a two-step chain. inintData asks the presenter for the course details.
 * CallSucessVideoDetailsInfo then requests related videos by the course's parent_id.
 * CallSucessVideoInfo binds the result to a list in which each row shows a Glide-loaded cover, a
 * title and a hit count. Tapping a row opens another VideoDetailActivity for that course. Failures
 * in either step leave the screen unchanged.
 */
package com.sellenex.yikao.ui.fragment

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.VideoListBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.VideoAboutPresenter
import com.sellenex.yikao.ui.activity.VideoDetailActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.VideoAboutView
import com.sellenex.yikao.view.VideoDetailsInfoBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class VideoAboutFragment : BaseFragment(), VideoAboutView {

    /**
     * A fresh adapter replaces the old one on every successful response. The list is handed over
     * without a null check.
     */
    override fun CallSucessVideoInfo(classAboutBean: List<VideoListBean>?) {
        videoAdapater = object : CommonAdapter<VideoListBean>(
            MyApplication.getInstance() as Context, R.layout.iteam_recommended, classAboutBean
        ) {

            override fun convert(holder: ViewHolder?, t: VideoListBean?, position: Int) {
                if (holder != null) {
                    if (t != null) {
                        // ivIcon is overwritten for each row that is bound, so it only ever holds
                        // the row currently being converted.
                        ivIcon = holder.getView(R.id.iv_iteam_icon)
                        // The same drawable serves as the placeholder while the image loads and as
                        // the fallback if loading fails.
                        val options = RequestOptions()
                            .error(
                                ContextCompat.getDrawable(
                                    MyApplication.getInstance() as Context,
                                    R.drawable.kechengxiangqingtu
                                )
                            )
                            .placeholder(
                                ContextCompat.getDrawable(
                                    MyApplication.getInstance() as Context,
                                    R.drawable.kechengxiangqingtu
                                )
                            )
                        // Loading through the application context ties the request to the
                        // application's lifecycle, not to this fragment's.
                        Glide.with(MyApplication.getInstance() as Context).load(t.cover_image)
                            .apply(options)
                            .into(ivIcon!!)
                        holder.setText(R.id.tv_iteam_title, t.course_name)
                        holder.setText(R.id.tv_iteam_person_num, t.hits.toString() + "")
                    }
                }
            }
        }
        rvRecycler?.adapter = videoAdapater
        // The click position indexes classAboutBean directly. This matches the rows because the
        // adapter was built from the same list.
        videoAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val intent = Intent(activity!!.baseContext, VideoDetailActivity::class.java)
                // The course name and id travel as extras under the keys courseName and courseIds.
                intent.putExtra("courseName", classAboutBean?.get(position)?.course_name)
                intent.putExtra("courseIds", classAboutBean?.get(position)?.course_id)
                activity!!.startActivity(intent)
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {

                // Returning true consumes the long click, so it goes no further.
                return true
            }
        })
    }

    override fun CallFaillVideoInfo(e: Throwable?) {

    }

    var myActivity: VideoDetailActivity? = null
    var videoAdapater: CommonAdapter<VideoListBean>? = null
    var videoAboutPresenter: VideoAboutPresenter? = null
    var rvRecycler: RecyclerView? = null
    var ivIcon: ImageView? = null
    /**
     * This is the second step of the chain: the parent_id from the details selects the related
     * videos. A null response stops the chain here.
     */
    override fun CallSucessVideoDetailsInfo(classDetailsInfoBean: VideoDetailsInfoBean?) {
        if (classDetailsInfoBean != null) {
            videoAboutPresenter!!.getAboutVideInfo(
                "v", "big",
                classDetailsInfoBean.parent_id
            )
        }
    }

    override fun CallFaillVIdeoDetailsInfo(e: Throwable?) {

    }

    override fun createPresenter() {
        super.createPresenter()
        // If the fragment is not attached, the presenter receives a null context.
        videoAboutPresenter = VideoAboutPresenter(activity?.baseContext)
        videoAboutPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activitiy_classabout
    }

    override fun inintView(view: View) {

        rvRecycler = view.findViewById(R.id.rv_classabout_recycler)
        if (rvRecycler != null) {
            rvRecycler!!.layoutManager = LinearLayoutManager(activity!!.baseContext)
        }
        if (rvRecycler != null) {
            rvRecycler!!.setHasFixedSize(true)
        }
        if (rvRecycler != null) {
            // With nested scrolling off, the list does not pass its scrolling to a
            // nested-scrolling parent.
            rvRecycler!!.isNestedScrollingEnabled = false
        }
    }

    override fun inintData() {
        // The host must be a VideoDetailActivity or null; any other host type makes this cast
        // throw.
        myActivity = activity as VideoDetailActivity?
        val meid = SPUtils.getInstance().getString("meid")
        // This is the first request of the chain. It uses the host's course_id and the stored
        // meid.
        videoAboutPresenter!!.getVideoDetailsData("v", myActivity?.course_id, meid)

    }

    override fun onFail(message: String?) {

    }


}
