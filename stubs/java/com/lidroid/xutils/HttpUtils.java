// Stand-in for xUtils (com.lidroid.xutils): sends HTTP requests with HttpURLConnection on a thread
// pool and delivers the answer body as text to the callback on the main thread. POST sends the
// body parameters as a form, or as multipart/form-data when files are added; GET sends them in the
// query string.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final int TIMEOUT = 15000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int threadPoolSize = 3;
    private String responseTextCharset = "UTF-8";
    private ExecutorService executor;

    public HttpUtils configRequestThreadPoolSize(int size) {
        this.threadPoolSize = size;
        return this;
    }

    public HttpUtils configResponseTextCharset(String charset) {
        this.responseTextCharset = charset;
        return this;
    }

    /**
     * The pool is made once per instance, on the first send, so a size set after that has no
     * effect. xUtils shares one pool across all HttpUtils instances and resizes it whenever a size
     * is set.
     */
    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadPoolSize);
        }
        return executor;
    }

    public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url,
                                   final RequestParams params, final RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<>();
        executor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final ResponseInfo<T> info = request(method, url, params);
                    deliver(handler, new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (final HttpException e) {
                    deliver(handler, new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, e.getMessage());
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    deliver(handler, new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e), e.toString());
                        }
                    });
                }
            }
        });
        return handler;
    }

    private void deliver(final HttpHandler<?> handler, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) {
                    callback.run();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> ResponseInfo<T> request(HttpRequest.HttpMethod method, String url, RequestParams params)
            throws IOException, HttpException {
        List<String[]> fields = params != null ? params.bodyParams() : Collections.<String[]>emptyList();
        List<Object[]> files = params != null ? params.fileParams() : Collections.<Object[]>emptyList();
        String target = url;
        if (method == HttpRequest.HttpMethod.GET && !fields.isEmpty()) {
            target = url + (url.contains("?") ? "&" : "?") + formEncode(fields);
        }
        // Each request is tried once here, while xUtils retries failed requests through its retry
        // handler, three times by default.
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method.name());
            if (method == HttpRequest.HttpMethod.POST) {
                connection.setDoOutput(true);
                byte[] body;
                if (files.isEmpty()) {
                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=" + responseTextCharset);
                    body = formEncode(fields).getBytes(responseTextCharset);
                } else {
                    String boundary = "----xutils" + System.nanoTime();
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    body = multipart(boundary, fields, files);
                }
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : new String(readAll(in), responseTextCharset);
            // Any status of 300 or more that HttpURLConnection did not follow fails here, with the
            // body text as the message when there is one; xUtils fails such statuses with the
            // server's reason phrase.
            if (code >= 300) {
                throw new HttpException(code, text.isEmpty() ? connection.getResponseMessage() : text);
            }
            return new ResponseInfo<>((T) text, code);
        } finally {
            connection.disconnect();
        }
    }

    private String formEncode(List<String[]> fields) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] field : fields) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(field[0], responseTextCharset)).append('=');
            if (field[1] != null) {
                sb.append(URLEncoder.encode(field[1], responseTextCharset));
            }
        }
        return sb.toString();
    }

    private byte[] multipart(String boundary, List<String[]> fields, List<Object[]> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String[] field : fields) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n"
                    + "Content-Type: text/plain; charset=" + responseTextCharset + "\r\n\r\n")
                    .getBytes(responseTextCharset));
            out.write((field[1] == null ? "" : field[1]).getBytes(responseTextCharset));
            out.write("\r\n".getBytes(responseTextCharset));
        }
        for (Object[] entry : files) {
            File file = (File) entry[1];
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry[0]
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes(responseTextCharset));
            InputStream in = new FileInputStream(file);
            out.write(readAll(in));
            out.write("\r\n".getBytes(responseTextCharset));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(responseTextCharset));
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
