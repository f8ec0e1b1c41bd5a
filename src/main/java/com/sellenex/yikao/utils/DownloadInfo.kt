package com.sellenex.yikao.utils

/**
 * One queued video: its id and the dash-separated title it is saved under.
 */
class DownloadInfo(val videoId: String, val title: String)
