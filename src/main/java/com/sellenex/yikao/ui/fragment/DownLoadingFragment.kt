/*
 * Shows the downloads that DownloadController is running and lets the user pause, start or delete
 * each one. While the fragment is resumed, it is registered as the controller's observer. Each
 * update callback is moved onto the UI thread and either refreshes the existing adapter or builds
 * it through inintData. The adapter binds directly to the controller's downloadingList, so rows
 * follow that list's contents. Status codes 100, 200, 300 and 400 stand for waiting, downloading,
 * paused and finished. They drive the status label and the pause/start button text.
 */
package com.sellenex.yikao.ui.fragment

import android.annotation.SuppressLint
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.utils.DownloadController
import com.sellenex.yikao.utils.DownloaderWrapper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class DownLoadingFragment : BaseFragment() ,DownloadController.Observer{
    var recyRecycler: RecyclerView?=null
    /**
     * Holds the same list object the controller exposes, not a copy, so notifyDataSetChanged picks
     * up the controller's additions and removals.
     */
    private val downloadingInfos: List<DownloaderWrapper> = DownloadController.downloadingList
    var downloadAdapater : CommonAdapter<DownloaderWrapper>?=null
    var downloadingCount: Int? = 0
    var groupNoData: StateLayout?=null
    var tvSize: TextView?=null
    var downloadProgressBar: ProgressBar?=null
    var refreshLayout: SmartRefreshLayout?=null
    override fun getLayoutId(): Int = R.layout.fragment_downloading

    /**
     * Observer callbacks may arrive off the main thread; view changes are posted to the UI thread.
     */
    override fun update() {
        activity?.runOnUiThread(object:Runnable{override fun run() {updateListView() }})
    }

    /**
     * The first update before any adapter exists falls through to inintData, which creates one if
     * the list is no longer empty.
     */
    private fun updateListView() {
        if (downloadAdapater != null) {
            downloadAdapater!!.notifyDataSetChanged()
        } else {
            inintData()
        }
        //利用invalidate()方法更新自定义view视图
        if (recyRecycler != null) {
            recyRecycler?.invalidate()
        }
    }
    override fun inintData() {
        if (downloadingInfos.size<=0){
            groupNoData?.showEmptyView()
        }else{
            groupNoData?.showContentView()
            // A new adapter is built each time inintData runs with a non-empty list, for example
            // after a refresh or a delete.
            downloadAdapater = object :CommonAdapter<DownloaderWrapper>(MyApplication.getInstance(),R.layout.iteam_downloading,downloadingInfos){
                @SuppressLint("SetTextI18n")
                override fun convert(holder: ViewHolder?, t: DownloaderWrapper?, position: Int) {
                    if (holder==null){
                        return
                    }else{
                        if (t==null){
                            groupNoData?.showEmptyView()
                        }else{
                            val downloadInfo = downloadingInfos[position]
                            // the title is "-"-separated; its third part is shown
                            val strings = t.downloadInfo?.title?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                            holder.setText(R.id.tv_downloading_title,strings?.get(2))
                            // These fields are overwritten on every bind, so they always refer to
                            // the views of the most recently bound row.
                            downloadProgressBar = holder.getView<ProgressBar>(R.id.pb_doenloading_progress)
                            val tvSate=holder.getView<View>(R.id.tv_downloading_sate) as TextView
                            tvSize = holder.getView<TextView>(R.id.tv_downlading_size)
                            // The maximum of 100 treats downloadProgressBarValue as a percentage;
                            // toInt drops any fractional part, so 42.7 shows as 42.
                            downloadProgressBar?.max = 100

                            tvSate.text = getStatusStr(t.status)+ ""
                                if (t.status == 200) {
                                    tvSize?.text = downloadInfo.getDownloadProgressText(MyApplication.getInstance())
                                    downloadProgressBar?.progress = t.downloadProgressBarValue.toInt()
                                } else {
                                    tvSize?.text = downloadInfo.getDownloadProgressText(MyApplication.getInstance())
                                    downloadProgressBar?.progress = t.downloadProgressBarValue.toInt()
                                }

                            val tvBtn = holder.getView<View>(R.id.tv_downloading_btn) as TextView
                           groupNoData?.showContentView()
                                // Status 200 offers "暂停" (pause), and 100 or 300 offers "开始"
                                // (start); 400 leaves the text unchanged.
                                if (200 == t.status) {
                                    tvBtn.text = "暂停"
                                } else if (100 == t.status) {
                                    tvBtn.text = "开始"
                                } else if (300 == t.status) {
                                    tvBtn.text = "开始"
                                }

                                tvBtn.setOnClickListener(object :View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        // The controller handles the row at this position first,
                                        // then the button label is recomputed from t.status as it
                                        // stands after that call.
                                        DownloadController.parseItemClick(position)
                                        if (200 == t.status) {
                                            tvBtn.text = "暂停"
                                        } else if (100 == t.status) {
                                            tvBtn.text = "开始"
                                        } else if (300 == t.status) {
                                            tvBtn.text = "开始"
                                        }

                                        notifyDataSetChanged()
                                    }
                                })

                            (holder.getView<View>(R.id.aciv_downloading_del) as AppCompatImageView).setOnClickListener(object :View.OnClickListener{
                                override fun onClick(v: View?) {
                                    // After removal, inintData re-evaluates the list, so deleting
                                    // the last row switches the StateLayout to the empty view.
                                    DownloadController.deleteDownloadingInfo(position)
                                    notifyDataSetChanged()
                                    inintData()
                                }
                            })
                        }
                    }
                }

            }
            recyRecycler!!.adapter=downloadAdapater
        }

        //下拉刷新
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                inintData()
                // The 2000 ms delay only keeps the spinner visible; the rebuild above is
                // synchronous.
                refreshLayout.finishRefresh(2000)
            }
        })


    }

    override fun onPause() {
       // Detaching before super.onPause stops controller callbacks from reaching the fragment
       // while it is not in the foreground.
       DownloadController.detach(this)
        super.onPause()
    }

    override fun onResume() {
     downloadingCount = DownloadController.downloadingList.size
        // Attaching in onResume pairs with the detach in onPause, so the fragment is registered at
        // most once at a time.
        DownloadController.attach(this)
        super.onResume()
    }
    /**
     * Codes other than 100, 200, 300 and 400 leave the result null.
     */
    private fun getStatusStr(status: Int): String? {
        var statusStr: String? = null
        when (status) {
            100 -> statusStr = "等待中"
            200 -> statusStr = "下载中"
            300 -> statusStr = "已暂停"
            400 -> statusStr = "已完成"
        }
        return statusStr
    }

    override fun inintView(view: View) {
      recyRecycler=view.findViewById(R.id.recy_downloading_recyvler)
      // The layout manager uses the application context, so it does not hold a reference to the
      // activity.
      recyRecycler!!.layoutManager=LinearLayoutManager(MyApplication.getInstance())
        groupNoData=view.findViewById(R.id.state_layout)
        refreshLayout=view.findViewById(R.id.refreshLayout)
    }

    override fun onFail(message: String?) {
    }
}
