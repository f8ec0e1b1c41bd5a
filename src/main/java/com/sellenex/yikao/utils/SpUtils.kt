/*
 * Returns the app-private SharedPreferences file named ekwang, fetched from the given Context on
 * each getInstace call without caching it.
 */
package com.sellenex.yikao.utils

import android.content.Context
import android.content.SharedPreferences

class SpUtils {

    companion object {

        fun getInstace(context: Context): SharedPreferences {
			//SharedPreferencess保存数据
            val sharedPreferences = context.getSharedPreferences(
                    "ekwang",
                    Context.MODE_PRIVATE)
            return sharedPreferences
        }
    }
}
