/*
 * Hands out one shared ApiService, built on the first getServer call from BASE_URL by the net
 * package's Api.create. The method is synchronized so that concurrent first calls build only one.
 */
package com.sellenex.yikao.network;

public class Api {
    public static final String DEFAULT_URL = "https://www.exam-app.example/App/";
    /**
     * 服务器地址: 系统属性 yikao.server, 未设置时用 DEFAULT_URL
     */
    public static final String BASE_URL = System.getProperty("yikao.server", DEFAULT_URL);

    private static ApiService apiService;

    public static synchronized ApiService getServer() {
        if (apiService == null) {
            apiService = com.sellenex.yikao.net.Api.create(BASE_URL, ApiService.class);
        }
        return apiService;
    }
}
