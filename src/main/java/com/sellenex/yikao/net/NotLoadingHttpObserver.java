/*
 * Abstract HttpObserver whose constructor only calls the parent's no-argument constructor and adds
 * no behaviour.
 */
package com.sellenex.yikao.net;

import com.sellenex.yikao.network.HttpObserver;

/**
 * 不显示加载框的观察者
 */
public abstract class NotLoadingHttpObserver<T> extends HttpObserver<T> {
    public NotLoadingHttpObserver() {
        super();
    }
}
