// Stand-in for xUtils (com.lidroid.xutils): a request sent by HttpUtils; once cancelled, its
// callback is no longer called.
package com.lidroid.xutils.http;

public class HttpHandler<T> {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
