/*
 * Reports and clears the app's cache. getTotalCacheSize adds the byte sizes of the internal cache
 * dir and, when external storage is mounted, the external cache dir, then formats the sum with two
 * decimals in the largest unit below 1024. clearAllCache walks the same directories depth-first,
 * deleting files before the folders that hold them.
 */
package com.sellenex.yikao.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * Size and clearing of the app's cache: the internal cache dir and, when storage is mounted, the
 * external cache dir.
 */
object DataCleanManager {

    @JvmStatic
    @Throws(Exception::class)
    fun getTotalCacheSize(context: Context): String {
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(cacheSize.toDouble())
    }

    @JvmStatic
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    private fun deleteDir(dir: File?): Boolean {
        if (dir == null) {
            return false
        }
        if (dir.isDirectory) {
            // A null listing means the directory could not be read; the walk stops and reports
            // false.
            val children = dir.list() ?: return false
            for (child in children) {
                // Stops at the first failed delete, so the rest of that folder and its parent
                // folders stay in place.
                if (!deleteDir(File(dir, child))) {
                    return false
                }
            }
        }
        return dir.delete()
    }

    @Throws(Exception::class)
    private fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) {
            return 0
        }
        var size: Long = 0
        // listFiles returns null for a plain file, so the file's own length is its size.
        val fileList = file.listFiles() ?: return file.length()
        for (f in fileList) {
            size += if (f.isDirectory) getFolderSize(f) else f.length()
        }
        return size
    }

    private fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "0K"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // For 1536 bytes, kiloByte is 1.5, which gives 1.50KB; going through toString lets
            // BigDecimal see the short decimal form of the double.
            return BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}
