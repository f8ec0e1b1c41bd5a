package com.sellenex.yikao.utils

import android.content.Context
import android.text.format.Formatter

/**
 * A queued video download with its state: 100 waiting, 200 downloading, 300 paused, 400 finished.
 */
class DownloaderWrapper(val downloadInfo: DownloadInfo) {

    var status: Int = WAIT

    /**
     * Bytes received and total bytes.
     */
    var start: Long = 0
    var end: Long = 0

    /**
     * Percentage received, 0 to 100.
     */
    val downloadProgressBarValue: Int
        get() = if (end > 0) (start * 100 / end).toInt() else 0

    fun getDownloadProgressText(context: Context): String {
        return Formatter.formatFileSize(context, start) + "/" + Formatter.formatFileSize(context, end)
    }

    companion object {
        const val WAIT = 100
        const val DOWNLOAD = 200
        const val PAUSE = 300
        const val FINISH = 400
    }
}
