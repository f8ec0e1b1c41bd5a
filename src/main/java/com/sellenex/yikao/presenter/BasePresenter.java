/*
 * Shared base for the presenters. It holds the context and the view they report to, builds request
 * parameter maps, and supplies two RxJava transformers. Both transformers subscribe on the io
 * scheduler and deliver on the Android main thread. mView stays null until attachView runs, so it
 * must be set before any request callback reaches the view. schedulersTransformer also unwraps
 * BaseResponse and fails on a bad state, whereas schedulersTransformer2 passes the response
 * through unchanged.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.bean.BaseResponse;
import com.sellenex.yikao.net.DataResultException;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V> {
    protected Context mContext;
    /**
     * Subclass callbacks dereference this field directly.
     */
    protected V mView;

    public BasePresenter(Context context) {
        this.mContext = context;
    }

    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * 按位置把 keys 和 values 组成请求参数
     */
    public static Map<String, Object> getParams(String[] keys, Object[] values) {
        // LinkedHashMap keeps the keys in the order they are given, so the map iterates in the
        // same order as the keys array.
        Map<String, Object> params = new LinkedHashMap<>();
        // The loop runs over keys.length, so values must be at least as long or an
        // ArrayIndexOutOfBoundsException is thrown; extra values are ignored. A repeated key keeps
        // its last value. Example: keys {id, token} with values {"5", null} gives {id=5,
        // token=""}.
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i] == null ? "" : values[i]);
        }
        return params;
    }

    /**
     * 切换线程并取出 data, state 不为 1 时抛出 DataResultException
     */
    protected <T> ObservableTransformer<BaseResponse<T>, T> schedulersTransformer() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream.map(new Function<BaseResponse<T>, T>() {
                    @Override
                    public T apply(BaseResponse<T> response) {
                        // Example: a response with state 0 and msg "x" becomes a
                        // DataResultException carrying "x". That ends the stream with an error
                        // instead of emitting data.
                        if (response.getState() != 1) {
                            throw new DataResultException(response.getMsg());
                        }
                        return response.getData();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 只切换线程
     */
    protected <T> ObservableTransformer<T, T> schedulersTransformer2() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn runs the upstream request on an io thread, and observeOn moves
                // emissions to the main thread so observers can update views.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
