/*
 * Shows a refreshable list of video courses. A presenter fetches them with the stored token and
 * meid and calls back into this view. The view then builds an adapter over the result and, when a
 * row is tapped, opens VideoClassActivity for that course. inintView has to run before inintData
 * so the state layout, list and refresh layout exist. createPresenter has to run before inintData,
 * or the null-safe call skips the fetch. A null, empty or failed result switches the state layout
 * to its empty view.
 */
package com.sellenex.yikao.ui.fragment

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.MyVideoBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.VideoClassPresenter
import com.sellenex.yikao.ui.activity.VideoClassActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.VideoClassView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class VideoClassFragment : BaseFragment(), VideoClassView {

    var refreshLayout: SmartRefreshLayout? = null

    var adapater: CommonAdapter<MyVideoBean>? = null
    var rvRecycler: RecyclerView? = null
    var ivIcon: ImageView? = null
    var groupNodat: StateLayout? = null
    var videoClassPresenter: VideoClassPresenter? = null
    /**
     * Each successful fetch builds a new adapter and click listener, which replace the previous
     * ones on the list.
     */
    override fun CallSucessVideoInfo(myVideoBeans: List<MyVideoBean>?) {
        if (myVideoBeans != null) {
            if (myVideoBeans.size > 0) {
                groupNodat?.showContentView()
                adapater = object : CommonAdapter<MyVideoBean>(activity, R.layout.iteam_recommended, myVideoBeans as List<MyVideoBean>?) {
                    override fun convert(holder: ViewHolder?, t: MyVideoBean?, position: Int) {
                        if (t != null) {
                            groupNodat?.showContentView()
                            // ivIcon is overwritten for every bound row, so it only holds the
                            // image view of the row bound last.
                            ivIcon = holder?.getView(R.id.iv_iteam_icon)
                            // The same course drawable is both the placeholder and the error
                            // image, so a missing or failing cover_image still shows a picture.
                            val options = RequestOptions()
                                    .error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                                    .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                            // Binding Glide to this fragment ties the load to the fragment's
                            // lifecycle.
                            Glide.with(this@VideoClassFragment)
                                    .load(t?.cover_image)
                                    .apply(options)
                                    .into(ivIcon!!)
                            holder?.setText(R.id.tv_iteam_title, t.course_name)
                        } else {
                            groupNodat?.showEmptyView()
                        }
                    }
                }
                rvRecycler?.adapter = adapater
                adapater!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    var intent: Intent? = null
                    override fun onItemClick(
                            view: View?,
                            holder: RecyclerView.ViewHolder?,
                            position: Int
                    ) {
                        intent = Intent(MyApplication.getInstance(), VideoClassActivity::class.java)
                        // position indexes the same list that the adapter was built from, so the
                        // extras always describe the tapped row.
                        intent!!.putExtra("image", myVideoBeans!![position].cover_image)
                        intent!!.putExtra("courseIds", myVideoBeans!![position].course_id)
                        intent!!.putExtra("course_names", myVideoBeans!![position].course_name)
                        intent!!.putExtra("url", myVideoBeans!![position].htmlpath)
                        this@VideoClassFragment.activity!!.startActivity(intent)
                    }

                    override fun onItemLongClick(
                            view: View?,
                            holder: RecyclerView.ViewHolder?,
                            position: Int
                    ): Boolean {
                        // Returning true marks a long press as consumed, so it triggers nothing
                        // else.
                        return true
                    }

                })
            } else {
                groupNodat?.showEmptyView()
            }
        } else {
            groupNodat?.showEmptyView()
        }
    }


    /**
     * Errors are not told apart: any failure shows the empty view.
     */
    override fun CallFaillVideoInfo(e: Throwable?) {
        groupNodat?.showEmptyView()
    }

    override fun onFail(msg: String?) {
    }

    /**
     * The presenter is built with the host activity, and this fragment is attached as the view
     * that receives its callbacks.
     */
    override fun createPresenter() {
        super.createPresenter()
        videoClassPresenter = VideoClassPresenter(activity)
        videoClassPresenter!!.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // A refresh starts on every resume, so the list reloads whenever the fragment returns to
        // the foreground.
        refreshLayout?.autoRefresh()
    }

    /**
     * The request is only sent when both token and meid are stored; otherwise the empty view shows
     * and nothing is fetched. Each call also installs a new refresh listener, which calls this
     * method again.
     */
    override fun inintData() {
        var spUtils = SPUtils.getInstance()
        val token = spUtils.getString("token")
        val meid = spUtils.getString("meid")
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(meid)) {
            videoClassPresenter?.getVideoData("mv", meid, token)
        } else {
            groupNodat?.showEmptyView()
        }
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                inintData()
                // The spinner closes after 2000 ms, whether or not the request has returned by
                // then.
                refreshlayout.finishRefresh(2000)
            }

        })
    }

    override fun inintView(view: View) {
        groupNodat = view.findViewById(R.id.state_layout)
        rvRecycler = view.findViewById(R.id.rv_videoclass_reclyer)
        rvRecycler?.layoutManager = LinearLayoutManager(MyApplication.getInstance())
        // Nested scrolling is off, so the list does not scroll on its own inside its parent.
        rvRecycler?.isNestedScrollingEnabled = false
        refreshLayout = view.findViewById(R.id.refreshLayout)

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_videoclass
    }

}
