package com.sellenex.yikao.utils

import java.util.ArrayList

/**
 * Keeps the queue of video downloads and the list of finished ones, and tells the attached
 * observers when either changes.
 */
object DownloadController {

    @JvmField
    val downloadingList: MutableList<DownloaderWrapper> = ArrayList()

    @JvmField
    val downloadedList: MutableList<DownloaderWrapper> = ArrayList()

    private val observers = ArrayList<Observer>()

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
        when (wrapper.status) {
            DownloaderWrapper.WAIT, DownloaderWrapper.DOWNLOAD -> wrapper.status = DownloaderWrapper.PAUSE
            DownloaderWrapper.PAUSE -> wrapper.status = DownloaderWrapper.WAIT
        }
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
        DataSet.removeDownloadInfo(wrapper.downloadInfo.title)
        notifyUpdate()
    }

    private fun notifyUpdate() {
        val current = synchronized(observers) { ArrayList(observers) }
        for (observer in current) {
            observer.update()
        }
    }
}
