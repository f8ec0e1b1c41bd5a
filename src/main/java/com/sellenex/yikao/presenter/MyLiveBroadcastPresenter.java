package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.view.MyLiveBroadcastView;

/**
 * It sends no requests yet and only hands the context to BasePresenter.
 */
public class MyLiveBroadcastPresenter extends BasePresenter<MyLiveBroadcastView> {
    public MyLiveBroadcastPresenter(Context mContext) {
        super(mContext);
    }
}
