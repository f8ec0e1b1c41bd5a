package com.sellenex.yikao.utils

/**
 * The videos that are queued or downloaded, by title.
 */
object DataSet {

    private val downloadInfos = LinkedHashMap<String, DownloadInfo>()

    /**
     * True when a queued or downloaded video has this title, or this name as the last part of its
     * dash-separated title.
     */
    @JvmStatic
    @Synchronized
    fun hasDownloadInfo(title: String?): Boolean {
        if (title == null) {
            return false
        }
        for (info in downloadInfos.values) {
            if (info.title == title || info.title.split("-").lastOrNull { it.isNotEmpty() } == title) {
                return true
            }
        }
        return false
    }

    @Synchronized
    internal fun addDownloadInfo(info: DownloadInfo) {
        downloadInfos[info.title] = info
    }

    @Synchronized
    internal fun removeDownloadInfo(title: String) {
        downloadInfos.remove(title)
    }
}
