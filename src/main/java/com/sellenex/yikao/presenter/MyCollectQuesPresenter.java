package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.ui.iview.MyCollectQuesView;

/**
 * It sends no requests yet and only hands the context to BasePresenter.
 */
public class MyCollectQuesPresenter extends BasePresenter<MyCollectQuesView> {
    public MyCollectQuesPresenter(Context mContext) {
        super(mContext);
    }
}
