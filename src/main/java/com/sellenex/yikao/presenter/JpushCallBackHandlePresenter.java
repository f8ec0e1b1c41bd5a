package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.view.JpushCallBackHandleView;

/**
 * It sends no requests yet and only hands the context to BasePresenter.
 */
public class JpushCallBackHandlePresenter extends BasePresenter<JpushCallBackHandleView> {
    public JpushCallBackHandlePresenter(Context mContext) {
        super(mContext);
    }
}
