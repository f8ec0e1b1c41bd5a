/*
 * Ties a DownLoadVideoView to the shared presenter base, with no requests of its own.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.ui.iview.DownLoadVideoView;

public class DownLoadVideoPresenter extends BasePresenter<DownLoadVideoView> {
    public DownLoadVideoPresenter(Context mContext) {
        super(mContext);
    }
}
