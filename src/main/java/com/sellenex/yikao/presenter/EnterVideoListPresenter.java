/*
 * Ties an EnterVideoListView to the shared presenter base, with no requests of its own.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.ui.iview.EnterVideoListView;

public class EnterVideoListPresenter extends BasePresenter<EnterVideoListView> {
    public EnterVideoListPresenter(Context mContext) {
        super(mContext);
    }
}
