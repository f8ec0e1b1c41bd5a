package com.sellenex.yikao.utils

object ParamsUtil {

    /**
     * Formats a play position in milliseconds as mm:ss, or HH:mm:ss from one hour on.
     */
    @JvmStatic
    fun millsecondsToStr(milliseconds: Int): String {
        val seconds = if (milliseconds < 0) 0 else milliseconds / 1000
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format("%02d:%02d", minutes, secs)
        }
    }
}
