/*
 * Builds Retrofit clients for the app's server. BASE_URL is read once when the class loads, so
 * setting the yikao.server property later has no effect; getServer creates one ApiService on first
 * use and returns that same instance to every caller, while create builds a fresh client on each
 * call.
 */
package com.sellenex.yikao.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    public static final String DEFAULT_URL = "https://www.server.example/Api/";
    /**
     * 服务器地址: 系统属性 yikao.server, 未设置时用 DEFAULT_URL
     */
    public static final String BASE_URL = System.getProperty("yikao.server", DEFAULT_URL);

    private static ApiService apiService;

    /**
     * synchronized so two threads racing on the first call cannot each build a client.
     */
    public static synchronized ApiService getServer() {
        if (apiService == null) {
            apiService = create(BASE_URL, ApiService.class);
        }
        return apiService;
    }

    /**
     * Retrofit 服务: OkHttp, RxJava2, Gson
     */
    public static <S> S create(String baseUrl, Class<S> service) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in /, so a yikao.server value ending
        // in /Api makes build throw, while one ending in /Api/ works.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
