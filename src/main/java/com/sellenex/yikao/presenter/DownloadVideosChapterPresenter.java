/*
 * Ties a DownloadVideosChapterView to the shared presenter base, with no requests of its own.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.view.DownloadVideosChapterView;

public class DownloadVideosChapterPresenter extends BasePresenter<DownloadVideosChapterView> {
    public DownloadVideosChapterPresenter(Context mContext) {
        super(mContext);
    }
}
