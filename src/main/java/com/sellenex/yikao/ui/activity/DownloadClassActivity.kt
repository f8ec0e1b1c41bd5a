/*
 * Lists a course's chapters and their sections in an expandable list, and queues a section for
 * download when it is tapped. inintData loads the course cover and asks the presenter for the
 * chapter list, using the course id from the intent and the stored token and meid. The presenter
 * answers through CallSucessVideoChapterInfo, which builds the chapter names and a map of chapter
 * name to section names, then installs the adapter and the child-click handler. A tap records the
 * section's code, name and chapter in fields, may ask for storage permission, and then
 * downloadCurrentVideo checks for and inserts a download entry keyed on chapter and section names.
 * createPresenter must run before inintData, because inintData calls the presenter through !!.
 */
package com.sellenex.yikao.ui.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.ExpandableListView
import android.widget.Toast

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.MyExpandListAdapater
import com.sellenex.yikao.bean.VideoChapterListBean
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.VideosClassPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.utils.DataSet
import com.sellenex.yikao.utils.DownloadController
import com.sellenex.yikao.utils.NestedExpandaleListView
import com.sellenex.yikao.view.VideoDetailsInfoBean
import com.sellenex.yikao.view.VideosClassView

class DownloadClassActivity : BaseActivity<VideosClassPresenter>(), VideosClassView {
    private var elvContent: NestedExpandaleListView? = null
    private var acivBack: AppCompatImageView? = null
    private var acivAciv: AppCompatImageView? = null
    private var myVideoExpandListAdapter: MyExpandListAdapater? = null
    /**
     * A new list is made for each chapter; after the loop it still refers to the last chapter's
     * sections.
     */
    internal var list: ArrayList<String>? = null
    private var parentList: ArrayList<String>? = null
    private var videosClassPresenter: VideosClassPresenter? = null
    /**
     * videoCode, paperName and catalogname are set by the child-click handler and read right after
     * by downloadCurrentVideo.
     */
    private var videoCode: String? = null
    private var paperName: String? = null
    private var catalogname: String? = null
    /**
     * Request code passed to requestPermissions.
     */
    private val storage = 1
    /**
     * Keyed by chapter name. A repeated catalog_name keeps only the last chapter's sections in the
     * map, while parentList still lists that name twice.
     */
    private var dataset = HashMap<String, List<String>>()
    /**
     * Both permissions are requested together, but verifyStoragePermissions checks only the write
     * permission before asking.
     */
    private val premtions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Example: chapters A with sections s1 and s2, and B with s3, give parentList [A, B] and
     * dataset {A: [s1, s2], B: [s3]}.
     */
    override fun CallSucessVideoChapterInfo(videoChapterListBeans: List<VideoChapterListBean>) {
        parentList = ArrayList<String>()
        val size = videoChapterListBeans.size
        for (i in 0 until size) {
            list = ArrayList<String>()
            val childCount = videoChapterListBeans[i].xiaojie.size
            for (j in 0 until childCount) {
                // Each xiaojie element is cast to XiaojieBean; any other element type throws
                // ClassCastException.
                list!!.add((videoChapterListBeans[i].xiaojie[j] as VideoChapterListBean.XiaojieBean).paper_name)
            }
            val catalog_name = videoChapterListBeans[i].catalog_name
            dataset[catalog_name] = list!!
            parentList!!.add(videoChapterListBeans[i].catalog_name)

        }
        // The adapter takes group order from parentList and each group's children from dataset.
        myVideoExpandListAdapter = MyExpandListAdapater(this@DownloadClassActivity, parentList!!, dataset)
        elvContent!!.setAdapter(myVideoExpandListAdapter)
        elvContent!!.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
                // groupPosition and childPosition index straight back into the beans. This lines
                // up because the groups and children were built in the beans' own order.
                videoCode = (videoChapterListBeans[groupPosition].xiaojie[childPosition] as VideoChapterListBean.XiaojieBean).video_code
                paperName = (videoChapterListBeans[groupPosition].xiaojie[childPosition] as VideoChapterListBean.XiaojieBean).paper_name
                catalogname = videoChapterListBeans[groupPosition].catalog_name
                // The request only opens the system dialog and does not wait for the answer, so
                // the download is queued whether or not permission is granted.
                verifyStoragePermissions(this@DownloadClassActivity)//判断SD卡存储权限是否打开
                downloadCurrentVideo()//下载当前课程
                // Returning false leaves the click unconsumed.
                return false
            }
        })
    }

    /**
     * 下载当前课程
     */
    private fun downloadCurrentVideo() {
        // The lookup uses the full stored name, so same-named sections in different chapters stay
        // apart.
        val b = DataSet.hasDownloadInfo("-" + catalogname + "-" + paperName + "-")//判断要下载的数据库中是否有该数据
        if (b) {
            // A section already in DataSet gets a toast and is not inserted a second time.
            Toast.makeText(this, "文件已存在", Toast.LENGTH_SHORT).show()
            return
        }
        // Uses the same key as the lookup. Example: chapter "Ch1" and section "Sec2" give
        // "-Ch1-Sec2-", so a second tap on that section hits the check above.
        DownloadController.insertDownloadInfo(videoCode, "-" + catalogname + "-" + paperName + "-")
        Toast.makeText(this, "文件已加入下载队列", Toast.LENGTH_SHORT).show()
    }

    override fun CallFaillVideoChapterInfo(e: Throwable) {
        // The cast is reached only when the class name appears in the text; every other error
        // shows its own message.
        if (e.toString().contains("DataResultException")) {
            ToastUtils.showShort((e as DataResultException).msg)
        } else {
            // Falls back to toString when the throwable has no message.
            ToastUtils.showShort(e.message ?: e.toString())
        }
    }

    /**
     * Video details are not used on this screen, so both detail callbacks ignore their results.
     */
    override fun CallSucessVideoDetailsInfo(videoDetailsInfoBean: VideoDetailsInfoBean) {

    }

    override fun CallFaillVideoDetailsInfo(e: Throwable) {

    }

    override fun getLayout(): Int {
        return R.layout.activity_doenloadclass
    }

    override fun createPresenter() {
        // The presenter is built and then attached to this activity; inintData relies on it being
        // non-null.
        videosClassPresenter = VideosClassPresenter(this)//课程专题
        videosClassPresenter!!.attachView(this)
    }

    override fun inintView() {

        elvContent = findViewById(R.id.elv_videodoenload_content)
        acivBack = findViewById(R.id.iv_videodoenload_back)
        acivAciv = findViewById(R.id.aciv_videodoenload_aciv)

    }

    override fun inintData() {
        val intent = intent
        // courseIds and image may be null if the caller did not put them in the intent; both are
        // passed on unchanged.
        val videoId = intent.getStringExtra("courseIds")
        val image = intent.getStringExtra("image")
        val spMsg = SPUtils.getInstance()
        val tokens = spMsg.getString("token")
        val meid = spMsg.getString("meid")
        // One drawable serves as both placeholder and error image, so it shows while loading and
        // stays if the cover fails to load.
        val options = RequestOptions()
                .error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
        val builder = Glide.with(this).load(image).apply(options)
        builder.into(acivAciv!!)
        // The literal arguments are passed unchanged alongside the course id, token and meid.
        videosClassPresenter!!.getVidesInfos("v", videoId, "z", tokens, meid)
    }

    override fun inintListener() {

        // Guards against the back image being absent from the layout.
        if (acivBack != null) {
            acivBack!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            })
        }


    }

    /**
     * 判断是否拥有SD卡权限
     */
    fun verifyStoragePermissions(activity: Activity) {
        // 检测是否有写的权限
        val permission = ActivityCompat.checkSelfPermission(activity,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only a denied write permission triggers the request; if it is already granted, nothing
        // is asked.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, premtions, storage);
        }
    }



    /**
     * Ignores every failure message.
     */
    override fun onFail(message: String?) {

    }
}
