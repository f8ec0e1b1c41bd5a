/*
 * Downloads one URL to a file through a single shared OkHttpClient obtained from get. download
 * builds the request and enqueues it; when the response arrives, save streams the body to the
 * destination in 8 KB chunks, reports each change in whole percent, and then download reports
 * success or failure.
 */
package com.sellenex.yikao.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads a file with OkHttp. The request runs on OkHttp's background thread, and so do the
 * listener callbacks.
 */
class DownloadUtil private constructor() {

    private val okHttpClient: OkHttpClient = OkHttpClient()

    interface OnDownloadListener {
        /**
         * The file has been written completely.
         */
        fun onDownloadSuccess(file: File?)

        /**
         * Percentage written so far, 0 to 100.
         */
        fun onDownloading(progress: Int)

        fun onDownloadFailed(e: Exception?)
    }

    /**
     * Saves url to dir/fileName, replacing a file of that name.
     */
    fun download(url: String, destFileDir: String, destFileName: String, listener: OnDownloadListener) {
        // A malformed url makes the builder throw IllegalArgumentException, which is reported
        // through onDownloadFailed on the calling thread before any request is made.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            listener.onDownloadFailed(e)
            return
        }
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFailed(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val file: File
                try {
                    // Any failure in save, a non-2xx status included, goes to onDownloadFailed;
                    // onDownloadSuccess runs only after save returns.
                    file = save(response, destFileDir, destFileName, listener)
                } catch (e: Exception) {
                    listener.onDownloadFailed(e)
                    return
                }
                listener.onDownloadSuccess(file)
            }
        })
    }

    @Throws(IOException::class)
    private fun save(response: Response, destFileDir: String, destFileName: String, listener: OnDownloadListener): File {
        // use closes the response on every path, whether save returns or throws.
        response.use {
            val body = it.body()
            if (!it.isSuccessful || body == null) {
                throw IOException("HTTP " + it.code())
            }
            val dir = File(destFileDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, destFileName)
            // contentLength is -1 when the size is unknown; then no percentages are reported until
            // the final 100.
            val total = body.contentLength()
            var sum = 0L
            var lastProgress = -1
            body.byteStream().use { input ->
                FileOutputStream(file).use { output ->
                    val buf = ByteArray(8192)
                    while (true) {
                        val len = input.read(buf)
                        if (len == -1) {
                            break
                        }
                        output.write(buf, 0, len)
                        sum += len
                        if (total > 0) {
                            // Example: 512000 of 1024000 bytes gives 50; the multiplication is
                            // done in Long, so large files do not overflow.
                            val progress = (sum * 100 / total).toInt()
                            // Reports only when the whole percentage changes, so the listener gets
                            // at most one call per percentage point, not one per chunk.
                            if (progress != lastProgress) {
                                lastProgress = progress
                                listener.onDownloading(progress)
                            }
                        }
                    }
                    output.flush()
                }
            }
            // Makes sure 100 is reported once, even when the size was unknown.
            if (lastProgress != 100) {
                listener.onDownloading(100)
            }
            return file
        }
    }

    companion object {
        private var downloadUtil: DownloadUtil? = null

        /**
         * Synchronized, so two threads calling at once cannot create two instances.
         */
        @JvmStatic
        @Synchronized
        fun get(): DownloadUtil {
            if (downloadUtil == null) {
                downloadUtil = DownloadUtil()
            }
            return downloadUtil!!
        }
    }
}
