// Stand-in for the CC video service's downloader: the online video service, which fetches a video's
// bytes by its video code, can't be had. This one fetches the file from the stand-in server
// (base URL in the system property yikao.server, the app's one server setting) at video/CODE, on a
// thread of its own, into the given file. A start after a stop goes on from the bytes the file
// already holds. The listener hears the progress (bytes received of total), the end, or a failure.
package com.bokecc.sdk.mobile.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Downloader {
    public interface Listener {
        void onProgress(long received, long total);

        void onFinished();

        void onFailed(Exception e);
    }

    private final String videoId;
    private final File file;
    private final Listener listener;
    private volatile boolean stopped;

    public Downloader(String videoId, File file, Listener listener) {
        this.videoId = videoId;
        this.file = file;
        this.listener = listener;
    }

    public void start() {
        stopped = false;
        new Thread(this::fetch, "video-download").start();
    }

    /** Stops after the bytes in flight; the file keeps what has arrived. */
    public void stop() {
        stopped = true;
    }

    private void fetch() {
        try {
            String base = System.getProperty("yikao.server");
            if (base == null) {
                throw new IOException("the video service is not available");
            }
            long have = file.length();
            HttpURLConnection c = (HttpURLConnection) new URL(base + "video/" + URLEncoder.encode(videoId, "UTF-8")).openConnection();
            if (have > 0) {
                c.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("video " + videoId + ": HTTP " + code);
            }
            long received = code == HttpURLConnection.HTTP_PARTIAL ? have : 0;
            long total = received + c.getContentLengthLong();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, received > 0)) {
                byte[] buffer = new byte[8192];
                for (int n; !stopped && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    received += n;
                    listener.onProgress(received, total);
                }
            }
            if (!stopped) {
                listener.onFinished();
            }
        } catch (IOException e) {
            if (!stopped) {
                listener.onFailed(e);
            }
        }
    }
}
