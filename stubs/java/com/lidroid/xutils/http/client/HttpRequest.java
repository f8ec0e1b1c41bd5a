// Stand-in for xUtils (com.lidroid.xutils): the HTTP methods HttpUtils.send can use.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod {
        GET,
        POST
    }
}
