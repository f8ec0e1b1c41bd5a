/*
 * Sends form-encoded POST requests through one lazily built OkHttp client and reports back through
 * IOkCallBack. Network failures, non-success codes and the body text are posted to the main
 * thread. Only onResponse runs on OkHttp's worker thread, and it runs before the status check.
 */
package com.sellenex.yikao.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 表单请求, 结果回到主线程
 */
public class OkHttpUtil {
    private static OkHttpClient client;
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created once with a 15 s connect timeout and a 20 s read timeout, then shared by all
     * requests.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static void httpPost(String url, Map<String, String> params, final IOkCallBack callBack) {
        // Swaps a default-server prefix for the configured server, so DEFAULT_URL plus "login"
        // becomes BASE_URL plus "login". The net package's Api is checked before this package's,
        // and other URLs pass unchanged.
        if (url.startsWith(com.sellenex.yikao.net.Api.DEFAULT_URL)) {
            url = com.sellenex.yikao.net.Api.BASE_URL + url.substring(com.sellenex.yikao.net.Api.DEFAULT_URL.length());
        } else if (url.startsWith(Api.DEFAULT_URL)) {
            url = Api.BASE_URL + url.substring(Api.DEFAULT_URL.length());
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field, and a null params map gives an empty
                // form.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read here on the worker thread; a code such as 404 then reaches
                    // onException as "Unexpected code 404".
                    final String result = response.body().string();
                    callBack.onResponse(call, response);
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(result);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onException(e);
                        }
                    });
                }
            }
        });
    }

    public interface IOkCallBack {
        void onSuccess(String result);

        void onException(IOException e);

        void onFailure(Call call, IOException e);

        void onResponse(Call call, Response response) throws IOException;
    }
}
