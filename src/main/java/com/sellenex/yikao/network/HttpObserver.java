/*
 * Base observer for network calls. It optionally shows a loading dialog on subscription and closes
 * it at the first result or error. It logs a category for each error and passes the outcome to the
 * subclass through onSuccess or onFail.
 */
package com.sellenex.yikao.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.sellenex.yikao.util.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 自定观察者,返回网络数据的观察者
 */

public abstract class HttpObserver<T> implements Observer<T> {
    private LoadingDialog loadingDialog;
    /**
     * Defaults to true, so the single-argument constructor shows the dialog. The no-argument
     * constructor creates no dialog, so the flag has no effect there.
     */
    private boolean showProgress = true;

    protected HttpObserver(Context context, boolean showProgress) {
        this.showProgress = showProgress;
        loadingDialog = LoadingDialog.getInstance(context);
    }
    protected HttpObserver(Context context) {
        loadingDialog = LoadingDialog.getInstance(context);
    }
    public HttpObserver() {
    }


    @Override
    public void onComplete() {

    }

    /**
     * Called before the request runs, so the dialog covers the whole wait. The Disposable is not
     * stored.
     */
    @Override
    public void onSubscribe(Disposable d) {
        if (showProgress && loadingDialog != null) {
            loadingDialog.showProgressDialog(); //显示请稍等框
        }
    }

    @Override
    public void onNext(T t) {
        if (loadingDialog != null) {
            loadingDialog.dismissProgressDialog();
        }
        // Clearing the reference makes dismissal happen only once. Any later item goes straight to
        // onSuccess.
        loadingDialog=null;
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (loadingDialog != null) {
            loadingDialog.dismissProgressDialog();
        }
        loadingDialog=null;
        // This chain only chooses the log text. Every error reaches onFail unchanged.
        if (e instanceof ApiException) {
            Log.e("网络请求", e.getMessage() + "");
        } else if (e instanceof UnknownHostException) {
            Log.e("网络请求","网络异常");
        } else if (e instanceof JsonSyntaxException) {
            Log.e("网络请求", "数据异常");
        }else if (e instanceof SocketTimeoutException) {
            Log.e("网络请求", "连接超时");
        }else if (e instanceof ConnectException) {
            Log.e("网络请求", "连接服务器失败");
        } else {
            Log.e("网络请求", "未知错误");
        }
        onFail(e);
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFail(Throwable e);

    /**
     * Empty hook, not called by onError.
     */
    protected void onErrors(Throwable e) {
    }

}
