package com.sellenex.yikao.utils

import android.os.Environment
import android.os.Handler
import android.os.Looper

import com.bokecc.sdk.mobile.download.Downloader

import java.io.File
import java.util.ArrayList

/**
 * Keeps the queue of video downloads and the list of finished ones, and tells the attached
 * observers when either changes. Queued videos are downloaded one at a time into
 * <external storage>/EKWangCCDownload, each as its title plus ".mp4" (the name 已缓存 lists and
 * PlayerActivity opens); a download in progress is kept in EKWangCCDownload.part until it ends.
 */
object DownloadController {

    @JvmField
    val downloadingList: MutableList<DownloaderWrapper> = ArrayList()

    @JvmField
    val downloadedList: MutableList<DownloaderWrapper> = ArrayList()

    private val observers = ArrayList<Observer>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The video being downloaded and its downloader; run counts the downloads started, so a stopped one's late news is dropped. */
    private var current: DownloaderWrapper? = null
    private var downloader: Downloader? = null
    private var run = 0

    interface Observer {
        fun update()
    }

    @JvmStatic
    fun attach(observer: Observer) {
        synchronized(observers) {
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
        }
    }

    @JvmStatic
    fun detach(observer: Observer) {
        synchronized(observers) {
            observers.remove(observer)
        }
    }

    /**
     * Queues a video; it waits until it can be downloaded.
     */
    @JvmStatic
    fun insertDownloadInfo(videoId: String?, title: String?) {
        if (videoId == null || title == null) {
            return
        }
        val info = DownloadInfo(videoId, title)
        DataSet.addDownloadInfo(info)
        downloadingList.add(DownloaderWrapper(info))
        startNext()
        notifyUpdate()
    }

    /**
     * Pauses a waiting or running download, and puts a paused one back in the queue.
     */
    @JvmStatic
    fun parseItemClick(position: Int) {
        if (position < 0 || position >= downloadingList.size) {
            return
        }
        val wrapper = downloadingList[position]
        if (wrapper === current) {
            stopCurrent()
        }
        when (wrapper.status) {
            DownloaderWrapper.WAIT, DownloaderWrapper.DOWNLOAD -> wrapper.status = DownloaderWrapper.PAUSE
            DownloaderWrapper.PAUSE -> wrapper.status = DownloaderWrapper.WAIT
        }
        startNext()
        notifyUpdate()
    }

    @JvmStatic
    fun deleteDownloadingInfo(position: Int) {
        delete(downloadingList, position)
    }

    @JvmStatic
    fun deleteDownloadedInfo(position: Int) {
        delete(downloadedList, position)
    }

    private fun delete(list: MutableList<DownloaderWrapper>, position: Int) {
        if (position < 0 || position >= list.size) {
            return
        }
        val wrapper = list.removeAt(position)
        if (wrapper === current) {
            stopCurrent()
        }
        partFile(wrapper.downloadInfo.title).delete()
        file(wrapper.downloadInfo.title).delete()
        DataSet.removeDownloadInfo(wrapper.downloadInfo.title)
        startNext()
        notifyUpdate()
    }

    /**
     * Starts the first waiting video when none is downloading. The downloader's news comes back
     * on the main thread, where the lists are read and changed.
     */
    private fun startNext() {
        if (current != null) {
            return
        }
        val next = downloadingList.firstOrNull { it.status == DownloaderWrapper.WAIT } ?: return
        val title = next.downloadInfo.title
        val part = partFile(title)
        part.parentFile?.mkdirs()
        val mine = ++run
        next.status = DownloaderWrapper.DOWNLOAD
        current = next
        downloader = Downloader(next.downloadInfo.videoId, part, object : Downloader.Listener {
            override fun onProgress(received: Long, total: Long) {
                onMain(mine) {
                    next.start = received
                    next.end = total
                }
            }

            override fun onFinished() {
                onMain(mine) {
                    file(title).parentFile?.mkdirs()
                    part.renameTo(file(title))
                    next.status = DownloaderWrapper.FINISH
                    downloadingList.remove(next)
                    downloadedList.add(next)
                    current = null
                }
            }

            override fun onFailed(e: Exception) {
                onMain(mine) {
                    next.status = DownloaderWrapper.PAUSE
                    current = null
                }
            }
        })
        downloader?.start()
    }

    private fun onMain(mine: Int, change: () -> Unit) {
        mainHandler.post {
            if (mine == run) {
                change()
                startNext()
                notifyUpdate()
            }
        }
    }

    private fun stopCurrent() {
        downloader?.stop()
        downloader = null
        current = null
        run++
    }

    private fun file(title: String): File =
            File(Environment.getExternalStorageDirectory(), "EKWangCCDownload/$title.mp4")

    private fun partFile(title: String): File =
            File(Environment.getExternalStorageDirectory(), "EKWangCCDownload.part/$title.mp4")

    private fun notifyUpdate() {
        val current = synchronized(observers) { ArrayList(observers) }
        for (observer in current) {
            observer.update()
        }
    }
}
