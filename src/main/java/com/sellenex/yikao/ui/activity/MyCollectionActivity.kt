/*
 * Shows the user's collected question banks and collected videos as two vertical lists, switching
 * the shared state layout between content and empty views. Each time the screen resumes or the
 * user pulls to refresh, inintData reads the saved token and meid and asks the presenter for both
 * lists. The presenter answers through the MyCollectionView callbacks, one success and one failure
 * method per list. Each callback rebuilds or clears its list, records in flage1 (banks) or flage2
 * (videos) whether that list has rows, and then calls setShow. Tapping a row opens a detail screen
 * for that course.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.CollectionBankListBean
import com.sellenex.yikao.bean.CollectionVideoListBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.MyCollectionPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.MyCollectionView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

//我的收藏页面
class MyCollectionActivity : BaseActivity<MyCollectionPresenter>(), MyCollectionView {
    /**
     * Fills recyLibRecyclerView with collected videos and sets flage2 to whether any arrived; it
     * works independently of the question-bank callback, so the two may finish in either order.
     */
    override fun CallSucessCollectionVideoListInfo(collectionVideoListBeans: MutableList<CollectionVideoListBean>?) {
        // Detaching the old adapter first means a later empty or null result removes rows left
        // over from an earlier load.
        recyLibRecyclerView?.adapter = null
        if(collectionVideoListBeans != null){
            if(collectionVideoListBeans!!.size>0){
                flage2 = true
                // A new adapter is built on every successful non-empty load. An empty or null
                // result leaves the list without rows.
                collectionVideoAdapater = object :
                    CommonAdapter<CollectionVideoListBean>(
                        this,
                        R.layout.iteam_mycollection,
                        collectionVideoListBeans
                    ) {
                    // Binds one row: the cover image goes into the row's icon and the course name
                    // into the title. Rows with a null holder or item are left as they are.
                    override fun convert(holder: ViewHolder?, t: CollectionVideoListBean?, position: Int) {
                        if (holder != null) {
                            if (t != null) {
                                icIcon = holder!!.getView<ImageView>(R.id.iv_iteam_icon)
                                var options = RequestOptions()
                                    .error(
                                        ContextCompat.getDrawable(
                                            MyApplication.getInstance(),
                                            R.drawable.kechengxiangqingtu
                                        )
                                    )// 设置错误图片
                                    .placeholder(
                                        ContextCompat.getDrawable(
                                            MyApplication.getInstance(),
                                            R.drawable.kechengxiangqingtu
                                        )
                                    )// 设置占位图片
                                // Glide uses the same drawable while loading and when loading
                                // fails, so a missing or broken cover_image still shows an image.
                                Glide.with(this@MyCollectionActivity).load(t.cover_image).apply(
                                    options
                                ).into(icIcon!!)
                                holder.setText(R.id.tv_iteam_title, t.course_name)
                            }
                        }
                    }
                }
                // The click listener is attached after the adapter is set, and it is registered
                // again on every reload because each reload creates a new adapter.
                recyLibRecyclerView!!.adapter = collectionVideoAdapater
                collectionVideoAdapater!!.setOnItemClickListener(object :
                    MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemLongClick(
                        view: View?,
                        holder: RecyclerView.ViewHolder?,
                        position: Int
                    ): Boolean {
                        // Returning true marks long presses as handled, so they do nothing else.
                        return true
                    }

                    // position indexes the same list the adapter was built from, so the tapped row
                    // and the extras always match; the video detail screen receives the course
                    // name and id.
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                        if (collectionVideoListBeans != null) {
                            intents = Intent(
                                this@MyCollectionActivity,
                                VideoDetailActivity::class.java
                            )
                            intents?.putExtra("courseName", collectionVideoListBeans.get(position).course_name)
                            intents?.putExtra("courseIds", collectionVideoListBeans.get(position).course_id)
                            startActivity(intents)
                        }
                    }
                })

            }else{
                flage2 = false
            }

        }else{
            flage2 = false
        }
        // Called on every path, including null and empty results, so the state layout always
        // reflects the latest value of both flags.
        setShow()

    }

    /**
     * A failed video request counts as having no videos; the old adapter is kept, but setShow may
     * now switch to the empty view.
     */
    override fun CallFaillCollectionVideoListInfo(throwable: Throwable?) {
        flage2 = false
        setShow()
    }

    /**
     * Shared by both adapters and overwritten on every bind, so it only ever points at the icon of
     * the row bound most recently.
     */
    var icIcon: ImageView?=null
    /**
     * Question-bank counterpart of the video callback: it fills recyRecyclerView and sets flage1
     * in the same way.
     */
    override fun CallSucessCollectionQuestionListInfo(collectionBankListBeans: MutableList<CollectionBankListBean>?) {
        recyRecyclerView?.adapter = null
        if(collectionBankListBeans != null) {
            if (collectionBankListBeans.size > 0) {
                flage1 = true
                collectionBankAdapater = object :
                    CommonAdapter<CollectionBankListBean>(
                        this,
                        R.layout.iteam_mycollection,
                        collectionBankListBeans
                    ) {
                    override fun convert(holder: ViewHolder?, t: CollectionBankListBean?, position: Int) {
                        if (holder != null) {
                            if (t != null) {
                                icIcon = holder!!.getView<ImageView>(R.id.iv_iteam_icon)
                                // Unlike the video rows, no placeholder or error image is set
                                // here, so a failed cover load leaves the icon to Glide's
                                // defaults.
                                Glide.with(this@MyCollectionActivity).load(t.cover_image).into(icIcon!!)
                                holder.setText(R.id.tv_iteam_title, t.course_name)
                                // hits is converted with toString because setText takes text;
                                // passing an Int here would be treated as a resource id.
                                holder.setText(R.id.tv_iteam_person_num, t.hits.toString())
                            }
                        }
                    }
                }
                recyRecyclerView!!.adapter = collectionBankAdapater

                collectionBankAdapater!!.setOnItemClickListener(object :
                    MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemLongClick(
                        view: View?,
                        holder: RecyclerView.ViewHolder?,
                        position: Int
                    ): Boolean {
                        return true
                    }

                    // Bank rows open ClassDetailsActivity with the same two extras that video rows
                    // pass to VideoDetailActivity.
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                        if (collectionBankListBeans != null) {
                            intents = Intent(this@MyCollectionActivity, ClassDetailsActivity::class.java)
                            intents?.putExtra("courseName", collectionBankListBeans.get(position).course_name)
                            intents?.putExtra("courseIds", collectionBankListBeans.get(position).course_id)
                            startActivity(intents)
                        }
                    }
                })

            }else{
                flage1 = false
            }
        }else{
            flage1 = false
        }
        setShow()
    }

    override fun CallFaillCollectionQuestionListInfo(throwable: Throwable?) {
        flage1 = false
        setShow()
    }

    /**
     * The empty view appears only when neither list has rows. For example, banks return 3 items
     * and videos fail: flage1 is true, flage2 is false, and the content view shows.
     */
    fun setShow(){
        if(flage1 == false && flage2 == false){
            sateLayout?.showEmptyView()
        }else{
            sateLayout?.showContentView()
        }
    }

    /**
     * Reloading in onResume means items removed from the collection on a detail screen disappear
     * when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        inintData()
    }

    override fun onFail(message: String?) {
    }

    override fun createPresenter() {
        myCollectionPresenter = MyCollectionPresenter(this)
    }

    /**
     * Uses acivSmss and ivBack, which inintView assigns; ivBack!! throws if inintView has not run
     * first.
     */
    override fun inintListener() {
        acivSmss?.setOnClickListener { // 跳转 消息界面
            val intent = Intent(MyApplication.getInstance(), TsalkingActivity::class.java)
            startActivity(intent)
        }
        ivBack!!.setOnClickListener { finish() }
    }

    var collectionBankAdapater: CommonAdapter<CollectionBankListBean>? = null
    var collectionVideoAdapater: CommonAdapter<CollectionVideoListBean>? = null
    var intents: Intent? = null
    /**
     * Each flag holds the last known result for one list, and both start false until that list's
     * callback runs. setShow compares them with false, so a null flag counts as true.
     */
    var flage1: Boolean? = false
    var flage2: Boolean? = false

    /**
     * Starts both requests at once with the same token and meid from SPUtils; they differ only in
     * their first argument and presenter method, and their answers arrive separately through the
     * callbacks.
     */
    override fun inintData() {
        val instance = SPUtils.getInstance()
        var token: String = instance.getString("token")
        var meid: String = instance.getString("meid")
        myCollectionPresenter!!.getQuestionBankList("cc",token,meid)
        myCollectionPresenter!!.getCollectionVideoList("cv",token,meid)
        // The listener is replaced on every load; the refresh itself calls inintData again, which
        // reloads both lists.
        smartrefreshlayout?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                inintData()
                // Stops the pull-to-refresh indicator after a fixed 2000 ms delay, whether or not
                // the two requests have finished by then.
                smartrefreshlayout?.finishRefresh(2000)
            }
        })
    }

    /**
     * recyRecyclerView holds the question-bank list and recyLibRecyclerView the video list; both
     * get a vertical LinearLayoutManager before any adapter arrives.
     */
    override fun inintView() {
        recyRecyclerView = findViewById(R.id.recy_mycollection_recyclervideo)
        recyRecyclerView!!.setLayoutManager(LinearLayoutManager(this))
        recyLibRecyclerView = findViewById(R.id.recy_mycollection_recyclerlib)
        recyLibRecyclerView!!.setLayoutManager(LinearLayoutManager(this))
        ivBack = findViewById(R.id.iv_mycollection_back)
        sateLayout = findViewById(R.id.state_layout)
        acivSmss = findViewById(R.id.aciv_mycollection_sms)
        smartrefreshlayout = findViewById(R.id.refreshLayout)
    }
    var smartrefreshlayout: SmartRefreshLayout? = null
    var acivSmss: AppCompatImageView? = null
    var recyLibRecyclerView: RecyclerView? = null
    var recyRecyclerView: RecyclerView? = null
    var ivBack: ImageView? = null
    var myCollectionPresenter: MyCollectionPresenter? = null
    /**
     * Layout resource inflated for this screen; every findViewById in inintView looks up its ids
     * in this layout.
     */
    override fun getLayout(): Int {
        return R.layout.activitiy_mycollection
    }
    var sateLayout: StateLayout? = null
}
