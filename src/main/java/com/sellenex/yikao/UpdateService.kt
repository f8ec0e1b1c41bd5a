/*
 * Downloads an APK from the URL given in the start intent, shows its progress in an ongoing
 * notification and opens the system installer when the file arrives. onStartCommand reads the
 * extras and calls downFile. If storage write permission is missing, downFile first asks for it.
 * Once permission is held, it posts a 0% notification and starts DownloadUtil. The myDownload
 * listener then reuses the same notification id to update, cancel or replace that notification, so
 * downFile must set nm before any callback arrives.
 */
package com.sellenex.yikao

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.support.v4.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.ui.activity.HomeActivity
import com.sellenex.yikao.utils.DownloadUtil
import java.io.File

class UpdateService : Service() {
    /**
     * Set only in downFile; the listener reaches it through ?. so a callback before it is set
     * changes no notification.
     */
    var nm: NotificationManager? = null
    private var info: String? = null
    var context: Context? = null
    private var url: String? = null
    /**
     * One id is used for posting, updating and cancelling, so each progress update replaces the
     * same notification instead of adding another.
     */
    private var NOTIFICATION_PROGRESS: Int? = 0





    private var showwith: Int? = null
    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }



    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        url = intent?.getStringExtra("url")

        info = intent?.getStringExtra("info")

        // The application instance is used for the notification builder, the PendingIntent and the
        // intents built later in the listener.
        context = MyApplication.getInstance()
        downFile(url!!)

        // Not restarted after its process is killed: a restart would bring no intent and no url.
        return START_NOT_STICKY
    }

    @SuppressLint("WrongConstant")
    private fun downFile(url: String) {
        // Without the permission, the request runs asynchronously and the download starts only
        // inside onGranted.
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(object : PermissionUtils.FullCallback {

                        override fun onGranted(permissionsGranted: List<String>) {
                            nm = getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
                            val intent = Intent(context, HomeActivity::class.java)
                            // Tapping the notification opens HomeActivity.
                            val progressPending = PendingIntent.getActivity(context, 0, intent, 0)
                            // A determinate bar with maximum 100 and current 0, matching the "0%"
                            // text.
                            val progressBuilder = Notification.Builder(context)
                                    .setSmallIcon(R.mipmap.icon)
                                    .setContentTitle("Downloading...")
                                    .setOngoing(true)
                                    .setShowWhen(true)
                                    .setContentIntent(progressPending)
                                    .setContentText("0%")
                                    .setProgress(100, 0, false)
                            nm?.notify(NOTIFICATION_PROGRESS ?: 0, progressBuilder.build())
                            // The file goes to the root of external storage as dtwb2.apk, and
                            // myDownload receives its callbacks.
                            DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().absolutePath, "dtwb2.apk", myDownload)
                        }

                        override fun onDenied(permissionsDeniedForever: List<String>,
                                              permissionsDenied: List<String>) {
                            ToastUtils.showShort("不好意思！为方便您的使用，请您尽快升级！")
                            // The toast is shown and the whole process is ended, so the app does
                            // not keep running without the update.
                            System.exit(0)
                        }
                    })
                    .request()


        } else {
            // Same setup as onGranted, used when the permission is already held.
            nm = getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
            val intent = Intent(context, HomeActivity::class.java)
            val progressPending = PendingIntent.getActivity(context, 0, intent, 0)
            val progressBuilder = Notification.Builder(context)
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle("Downloading...")
                    .setOngoing(true)
                    .setShowWhen(true)
                    .setContentIntent(progressPending)
                    .setContentText("0%")
                    .setProgress(100, 0, false)
            nm?.notify(NOTIFICATION_PROGRESS ?: 0, progressBuilder.build())
            DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().absolutePath, "dtwb2.apk", myDownload)
        }
    }




    val myDownload: DownloadUtil.OnDownloadListener = object : DownloadUtil.OnDownloadListener {
        override fun onDownloadSuccess(file: File?) {
            installNormal(MyApplication.getInstance(), file?.path!!)

        }

        // The whole notification is rebuilt for each call. For example, progress 42 shows "42%"
        // and a bar at 42 of 100.
        override fun onDownloading(progress: Int) {
            val intent = Intent(context, HomeActivity::class.java)
            val progressPending = PendingIntent.getActivity(context, 0, intent, 0)
            val progressBuilder = Notification.Builder(context)
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle("Downloading...")
                    .setOngoing(true)
                    .setShowWhen(true)
                    .setContentIntent(progressPending)
                    .setContentText(progress.toString() + "%")
                    .setProgress(100, progress, false)
            nm?.notify(NOTIFICATION_PROGRESS ?: 0, progressBuilder.build())

        }

        override fun onDownloadFailed(e: Exception?) {
            if (e != null) {
                LogUtils.e(e.message)
            }
            // Removes the ongoing notification, which the user could not swipe away, before
            // stopping the service.
            nm?.cancel(NOTIFICATION_PROGRESS ?: 0)
            ToastUtils.showShort("下载失败，请检查网络后重试")
            stopSelf()
        }

        fun installNormal(context: Context, apkPath: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= 24) {
                var apkFile = File(apkPath)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)    //弹出的新activity不加入原有的task中，而是新建一个task，注意，这里不是说新建一个activity，而是新建一个task
                var contentUri = FileProvider.getUriForFile(context, "com.sellenex.yikao.fileprovider", apkFile)
                // Lets the installer read the content URI it is given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(Uri.fromFile(File(apkPath)), "application/vnd.android.package-archive")
            }
            // Needed because the given context is the application, not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
