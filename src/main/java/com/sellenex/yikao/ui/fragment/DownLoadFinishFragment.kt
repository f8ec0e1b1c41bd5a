/*
 * Lists the files found in an EKWangCCDownload folder on external storage and opens PlayerActivity
 * for the tapped one. inintView must run first, because inintData dereferences the RecyclerView it
 * finds. inintData reads the folder and switches the StateLayout between the empty and content
 * views. When files exist, it builds a new name-only adapter on each call. Pull-to-refresh calls
 * inintData again, which rebuilds the list from disk.
 */
package com.sellenex.yikao.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Environment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.ui.activity.PlayerActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.utils.DownloadController
import com.sellenex.yikao.utils.DownloaderWrapper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.io.File

class DownLoadFinishFragment : BaseFragment() {
    var reecyRecycler: RecyclerView?=null
    var sateLayout: StateLayout?=null
    var donloadAdapater: CommonAdapter<File>?=null
    var files: ArrayList<File>?=null
    var refreshLayout: SmartRefreshLayout?=null
    override fun getLayoutId(): Int = R.layout.fragment_downloadfinish

    /**
     * Snapshot reference to the controller's finished list, taken when the fragment is
     * constructed.
     */
    private val downloadingFinishInfos: List<DownloaderWrapper> = DownloadController.downloadedList

    @SuppressLint("SdCardPath")
    override fun inintData() {

        // When storage is not mounted, the StateLayout is left in whatever state it already had,
        // and only the refresh listener below is registered.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val file = Environment.getExternalStorageDirectory().toString() + "/EKWangCCDownload"
            // A fresh list is made on every call, so a refresh never duplicates entries; the click
            // listener reads this field, so it always sees the latest scan.
            files = ArrayList()

            if (File(file).exists()) {
                LogUtils.e("存在")
                // listFiles returns null when the path is not a readable directory, which is
                // treated the same as an empty folder.
                val listFiles = File(file).listFiles()
                if (listFiles != null) {
                    for (fi in listFiles) {
                        files?.add(fi)
                    }
                    when{
                        files!!.size <=0->  sateLayout?.showEmptyView()
                        else-> {
                            sateLayout?.showContentView()
                            // The adapter is created only when there is at least one file; for an
                            // empty folder the old adapter, if any, stays attached behind the
                            // empty view.
                            donloadAdapater = object :CommonAdapter<File>(activity!!.baseContext,R.layout.iteam_downloadfinish,files){
                                override fun convert(holder: ViewHolder?, t: File?, position: Int) {
                                    if (t==null){
                                        return
                                    }
                                    if (holder==null){
                                        return
                                    }
                                    // Each row shows only the file name, with no size or date.
                                    holder.setText(R.id.tv_downloadfinish_title,t.name)
                                }
                            }
                            reecyRecycler!!.adapter=donloadAdapater

                            donloadAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                                override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                                    val context = activity!!.baseContext
                                    val intent = Intent(context, PlayerActivity::class.java)
                                    // The course is identified to the player by the bare file
                                    // name, taken from the same index the row was bound at.
                                    intent.putExtra("courseName", files?.get(position)?.name)
                                    activity!!.startActivity(intent)
                                }

                                override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                                    // Returning true consumes long presses, so they do nothing.
                                    return true
                                }
                            })
                        }
                    }
                }else{
                    sateLayout?.showEmptyView()
                }
            }else{
                sateLayout?.showEmptyView()
            }

        }

        //下拉刷新
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                inintData()
                // The 2000 ms delay keeps the refresh spinner visible even though the rescan above
                // has already finished synchronously.
                refreshLayout.finishRefresh(2000)
            }
        })
    }


    override fun inintView(view: View) {
        reecyRecycler=view.findViewById(R.id.recy_downloadfinsh_recyclerview)
        reecyRecycler!!.layoutManager=LinearLayoutManager(activity!!.baseContext)
        sateLayout=view.findViewById(R.id.state_layout)
        refreshLayout=view.findViewById(R.id.refreshLayout)
    }

    override fun onFail(message: String?) {

    }
}
