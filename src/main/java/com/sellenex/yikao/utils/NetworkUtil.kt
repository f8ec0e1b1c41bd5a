/*
 * Asks the connectivity service for its active network. A missing service or no active network
 * gives false.
 */
package com.sellenex.yikao.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * True when the device has a connected network.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
