/*
 * Runs the main screen and the in-app upgrade. The presenter first returns decoded data, and its
 * callback saves that data in shared preferences. The same callback builds four fragments in one
 * frame, wires the bottom navigation bar to switch between them, and then asks for upgrade info.
 * If the reported version is higher than the installed version code, a popup offers the upgrade.
 * Accepting downloads an APK on a background thread, showing progress in the popup and in an
 * ongoing notification, and the file is installed only if its package name and signatures match
 * the running app.
 */
package com.sellenex.yikao.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.FileProvider
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.UpgradeBean
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.ui.fragment.FindFragmetn
import com.sellenex.yikao.ui.fragment.HomePagerFragment
import com.sellenex.yikao.ui.fragment.MineFragment
import com.sellenex.yikao.ui.fragment.TalkingFragment
import com.sellenex.yikao.utils.DownloadUtil
import com.sellenex.yikao.utils.UpdataAPPProgressBar
import com.sellenex.yikao.view.HomeView

import java.io.File

/**
 * @Describe 第一个页面
 */
class HomeActivity : BaseActivity<MainPresenter>(), HomeView {
    override fun GetErrorCallBackHomepagerData(e: Throwable?) {
        e.toString().contains("DataResultException")
        // The same toast is shown whatever the error is.
        ToastUtils.showShort("加载失败，请稍后重试")
    }

    /**
     * Upgrade errors show nothing to the user, so no upgrade popup appears.
     */
    override fun CallBackupgradeDataError(e: Throwable?) {
        e.toString().contains("DataResultException")
    }

    /**
     * The version check runs only while upload is true, and the data fields are read with !!, so a
     * null data object throws.
     */
    override fun CallBackupgradeData(upgradeBean: UpgradeBean?) {
        if (upgradeBean != null) {

            if (upload == true) {  //为true判断升级
                val version = upgradeBean!!.data.ver

                // info and url are kept in fields because the popup text and the download button
                // read them later.
                info = upgradeBean!!.data.info
                url = upgradeBean!!.data.url2
                if (AppUtils.getAppVersionCode() < version.toDouble()) {
                    setUpdatePopuwindow()
                }

            }

        }
    }

    //升级弹窗
    @SuppressLint("ResourceType", "InflateParams")
    private fun setUpdatePopuwindow() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.iteam_update, null)
        val wm = this.window.windowManager
        // The card width is the screen width minus 300 px, so a 1080 px display gives a 780 px
        // card; dividing by 1 leaves the value unchanged.
        val width = wm.defaultDisplay.width / 1 - 300
        // The popup is match_parent in both directions so it covers the whole window, with the
        // card centred inside it.
        mPopWindow = PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        val views = contentView.findViewById<View>(R.id.views) as LinearLayout
        val params = views.layoutParams
        params.width = width
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        views.layoutParams = params
        mPopWindow?.contentView = contentView
        // With outside touches and focus both off, the popup closes only through its own buttons.
        mPopWindow?.isOutsideTouchable = false
        mPopWindow?.isFocusable = false
        // Dims the activity window while the popup is up; the dismiss listener restores full
        // alpha.
        setBackgroundAlpha(0.5f)
        val tv_exit_title = contentView.findViewById<View>(R.id.tv_exit_title) as TextView
        val tv_exit_msg = contentView.findViewById<View>(R.id.tv_exit_msg) as TextView
        val ll_update_shows_btn = contentView.findViewById<View>(R.id.ll_update_shows_btn) as LinearLayout
        val tv_exit_exit = contentView.findViewById<View>(R.id.tv_exit_exit) as TextView
        val tv_exit_cancel = contentView.findViewById<View>(R.id.tv_exit_cancel) as TextView
        // Kept as a field so the download listener can move this bar as progress arrives.
        pbProgress = contentView.findViewById<View>(R.id.pb_update_progress) as UpdataAPPProgressBar
        val tv_update_dismiss = contentView.findViewById<View>(R.id.tv_update_dismiss) as TextView
        //赋值的关闭
        tv_exit_title.text = "版本更新"
        tv_exit_msg.text = info
        // This button becomes visible only after the download starts, and it hides the popup
        // without stopping the download.
        tv_update_dismiss.setOnClickListener(View.OnClickListener {
            mPopWindow?.dismiss()
        })
        // Swaps the message and buttons for the progress view, then calls downFile on a new thread
        // so the download work stays off the main thread.
        tv_exit_exit.setOnClickListener(View.OnClickListener {
            tv_exit_msg.visibility = View.GONE
            pbProgress?.visibility = View.VISIBLE
            tv_update_dismiss.visibility = View.VISIBLE
            ll_update_shows_btn.visibility = View.GONE
            Thread(Runnable {
                downFile(url!!)
            }).start()
        })
        // Declining ends the whole process, so the user cannot keep using the app without
        // upgrading.
        tv_exit_cancel.setOnClickListener(View.OnClickListener {
            mPopWindow?.dismiss()
            System.exit(0)
        })
        mPopWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                setBackgroundAlpha(1.0f)
            }
        })
        val view = window.decorView //自己项目的主页面
        mPopWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
    }


    /**
     * pbProgress, info, url and mPopWindow are shared between the popup code and the download
     * listener.
     */
    var pbProgress: UpdataAPPProgressBar? = null
    var info: String? = null
    var url: String? = null
    var mPopWindow: PopupWindow? = null
    //******************downFile开始*******************************
    internal var NOTIFICATION_PROGRESS: Int? = 0
    /**
     * Set in downFile; while it is still null, the listener skips its notification updates.
     */
    var nm: NotificationManager? = null
    @SuppressLint("WrongConstant")
    internal fun downFile(url: String) {        //进度条升级
        // This runs on the worker thread. With permission it posts a 0% ongoing notification under
        // NOTIFICATION_PROGRESS (or 0 when null) and downloads to the external storage root as
        // dtwb2.apk, reporting to myDownload.
        val permission = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permission) {
            //存储权限
            nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val builder = Notification.Builder(this@HomeActivity)
                    .setSmallIcon(R.mipmap.icon)    //设置顶部图标
                    .setContentTitle("Downloading...") //设置下拉列表中的标题
                    .setOngoing(true)
                    .setShowWhen(true)
                    .setContentText("0%")
                    .setProgress(100, 0, false)
            if (nm != null) {
                nm!!.notify(NOTIFICATION_PROGRESS ?: 0, builder.build())
            }
            DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().absolutePath, "dtwb2.apk",
                    myDownload)
        } else {
            // Without permission it asks for it: on grant it starts the same notification and
            // download, and on denial it shows a toast and exits the process.
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            val builder = Notification.Builder(this@HomeActivity)
                                    .setSmallIcon(R.mipmap.icon)
                                    .setContentTitle("Downloading...")
                                    .setOngoing(true)
                                    .setShowWhen(true)
                                    .setContentText("0%")
                                    .setProgress(100, 0, false)
                            if (nm != null) {
                                nm!!.notify(NOTIFICATION_PROGRESS ?: 0, builder.build())
                            }
                            DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().absolutePath, "dtwb2.apk",
                                    myDownload)
                        }

                        override fun onDenied(permissionsDeniedForever: List<String>,
                                              permissionsDenied: List<String>) {
                            ToastUtils.showShort("不好意思！为方便您的使用，请您尽快升级！")
                            System.exit(0)
                        }
                    }).request()
        }
    }

    /**
     * These callbacks can arrive off the main thread, so the popup and progress bar are updated
     * through runOnUiThread.
     */
    val myDownload: DownloadUtil.OnDownloadListener = object : DownloadUtil.OnDownloadListener {
        override fun onDownloadSuccess(file: File?) {
            // Removes the ongoing progress notification before the install screen opens.
            nm?.cancel(NOTIFICATION_PROGRESS ?: 0)
            runOnUiThread {
                if (mPopWindow != null && mPopWindow!!.isShowing) {
                    mPopWindow!!.dismiss()
                }
                // file!! throws if the listener is handed a null file.
                val apkPath = file!!.path
                // Only an archive that passes the signature check is opened for install; any other
                // file is logged and deleted.
                if (hasSameSignatureAsApp(apkPath)) {
                    installNormal(this@HomeActivity, apkPath)
                } else {
                    LogUtils.e("apk signature mismatch")
                    file.delete()
                }
            }
        }

        override fun onDownloading(progress: Int) {
            runOnUiThread { pbProgress?.progress = progress }
            // Each update rebuilds the notification under the same id, replacing the last one;
            // progress 42 shows "42%" and a bar at 42 of 100.
            val builder = Notification.Builder(this@HomeActivity)
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle("Downloading...")
                    .setOngoing(true)
                    .setShowWhen(true)
                    .setContentText(progress.toString() + "%")
                    .setProgress(100, progress, false)
            if (nm != null) {
                nm!!.notify(if (NOTIFICATION_PROGRESS != null) NOTIFICATION_PROGRESS!! else 0, builder.build())
            }
        }

        override fun onDownloadFailed(e: Exception?) {
            // On failure it logs the message, removes the notification, closes the popup and asks
            // the user to check the network.
            e?.let { LogUtils.e(e.message) }
            nm?.cancel(NOTIFICATION_PROGRESS ?: 0)
            runOnUiThread {
                if (mPopWindow != null && mPopWindow!!.isShowing) {
                    mPopWindow!!.dismiss()
                }
                ToastUtils.showShort("下载失败，请检查网络后重试")
            }
        }
    }

    //版本号安装apk ********************
    fun installNormal(context: Context, apkPath: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        //兼容 7.0安装apk
        if (Build.VERSION.SDK_INT >= 24) {
            LogUtils.e(" 7.0 之上 安装apk")
            val file = File(apkPath)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val uriForFile = FileProvider.getUriForFile(context, "com.sellenex.yikao.fileprovider", file) as Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //可选
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive")
        } else {
            LogUtils.e(" 7.0 之下 安装apk")
            // Below API 24, a plain file Uri is accepted by the installer.
            intent.setDataAndType(Uri.fromFile(File(apkPath)), "application/vnd.android.package-archive")
        }
        startActivity(intent)
    }


    @Suppress("DEPRECATION")
    @SuppressLint("PackageManagerGetSignatures")
    private fun hasSameSignatureAsApp(apkPath: String): Boolean {
        // Returns true only if the archive parses, has this app's package name, carries at least
        // one signature, and its signature set equals the installed app's set. Any exception gives
        // false.
        return try {
            val archive = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES) ?: return false
            if (archive.packageName != packageName) return false
            val archiveSignatures = archive.signatures ?: return false
            val appSignatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: return false
            // Comparing sets ignores signature order and duplicates.
            archiveSignatures.isNotEmpty() && archiveSignatures.toSet() == appSignatures.toSet()
        } catch (e: Exception) {
            false
        }
    }

    //******************downFile结束**************************************
    private fun setBackgroundAlpha(bgAlpha: Float) {
        // Changes the alpha of the whole window: 0.5f dims it and 1.0f restores it.
        val lp = this.window.attributes
        lp.alpha = bgAlpha
        this.window.attributes = lp
    }


    /**
     * Never set to anything but true here, so the version check always runs.
     */
    private var upload: Boolean? = true                   //判断是否更新

    /**
     * Sets up the tabs, so it must run only once: a second call would append four more fragments
     * and add them to the frame again.
     */
    override fun CallBackHomepagerData(data: String?) {
        SPUtils.getInstance().put("sp_key_decode", data)       //解密数据保存
        inintFragment()
        fragmentManager = supportFragmentManager
        setDefaultFragment()

        // Menu ids map to indexes 0 to 3 in the order inintFragment adds them, and unknown ids
        // fall back to 0. Returning true marks the item as selected.
        bottomNavigationView?.setOnNavigationItemSelectedListener { it ->

            when (it.itemId) {
                R.id.action_homepager -> {         //首页
                    showAndHideFeagment(fragments.get(0))
                    bottomNavigationView?.menu?.getItem(0)?.isChecked = true
                }
                R.id.action_finds -> {         //发现
                    showAndHideFeagment(fragments.get(1))
                    bottomNavigationView?.menu?.getItem(1)?.isChecked = true
                }
                R.id.action_talking -> {         //说句话
                    showAndHideFeagment(fragments.get(2))
                    bottomNavigationView?.menu?.getItem(2)?.isChecked = true
                }
                R.id.action_mine -> {         //我的
                    showAndHideFeagment(fragments.get(3))
                    bottomNavigationView?.menu?.getItem(3)?.isChecked = true
                }

                else -> {                   //首页
                    showAndHideFeagment(fragments.get(0))
                    bottomNavigationView?.menu?.getItem(0)?.isChecked = true
                }
            }
            true
        }
        // The upgrade check is requested only after the home tabs are in place.
        minePrecenter?.update()
    }


    private var bottomNavigationView: BottomNavigationView? = null
    private var fragmentManager: FragmentManager? = null
    private var currentFragment: BaseFragment? = null
    var frame: FrameLayout? = null

    /**
     * Holds home, find, talking and mine, in that order, which the navigation indexes rely on.
     */
    val fragments = ArrayList<BaseFragment>()
    private var minePrecenter: MainPresenter? = null

    //切换Fragment
    private fun showAndHideFeagment(fragment1: BaseFragment) {

        // Reselecting the current tab does nothing; otherwise the old tab is hidden and the new
        // one shown in two separate commits.
        if (currentFragment != fragment1) {
            fragmentManager?.beginTransaction()?.hide(currentFragment as Fragment)?.commit()
            fragmentManager?.beginTransaction()?.show(fragment1)?.commit()
            currentFragment = fragment1
        }
    }

    //默认Fragment
    private fun setDefaultFragment() {
        // All four fragments are added once and all but index 0 are hidden, so switching tabs only
        // toggles visibility and keeps each fragment's state.
        val transaction = fragmentManager?.beginTransaction()
        for (i in 0 until fragments.size) {
            transaction?.add(R.id.frame_home_framelayout, fragments.get(i))
            if (i != 0) {
                transaction?.hide(fragments.get(i))
            }
        }
        transaction?.commit()
        // Must be set here because showAndHideFeagment casts currentFragment to Fragment before
        // hiding it.
        currentFragment = fragments.get(0)
    }

    override fun getLayout(): Int {
        return R.layout.activity_home
    }

    override fun createPresenter() {
        minePrecenter = MainPresenter(this)
    }

    override fun inintData() {
        minePrecenter?.getdecode()
    }

    private fun inintFragment() {
        fragments.add(HomePagerFragment())
        fragments.add(FindFragmetn())
        fragments.add(TalkingFragment())
        fragments.add(MineFragment())
    }

    override fun onFail(message: String?) {

    }

    override fun inintListener() {

    }

    override fun inintView() {
        // A null tint list keeps the menu icons in their own colours.
        bottomNavigationView = findViewById(R.id.bnv_home_bottom)
        bottomNavigationView?.itemIconTintList = null
        frame = findViewById(R.id.frame_home_framelayout)
    }

    /*
    退出app
     */
    private var mPressedTime: Long = 0
    /**
     * A press more than 2000 ms after the last recorded one shows a toast and records the time.
     * For example, presses at 10000 and 11500 ms are 1500 apart, so the second press finishes and
     * exits the process.
     */
    override fun onBackPressed() {
        val mNowTime = System.currentTimeMillis()//获取第一次按键时间
        if (mNowTime - mPressedTime > 2000) {//比较两次按键时间差
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            mPressedTime = mNowTime
        } else {//退出程序
            finish()
            System.exit(0)
        }
    }
}
