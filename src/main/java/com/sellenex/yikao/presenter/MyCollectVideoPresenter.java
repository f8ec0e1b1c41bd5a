package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.ui.iview.MyCollectVideoView;

/**
 * It sends no requests yet and only hands the context to BasePresenter.
 */
public class MyCollectVideoPresenter extends BasePresenter<MyCollectVideoView> {
    public MyCollectVideoPresenter(Context mContext) {
        super(mContext);
    }
}
