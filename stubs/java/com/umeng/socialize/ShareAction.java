// Stand-in for the Umeng share SDK: no share platform is reachable here, so open() shows no board
// and share() sends nothing; both report to the callback's onError that sharing is not available.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private String text;
    private Object media;
    private SHARE_MEDIA[] displayList;
    private SHARE_MEDIA platform;
    private ShareBoardlistener boardListener;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        this.media = min;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        SHARE_MEDIA first = displayList != null && displayList.length > 0 ? displayList[0] : SHARE_MEDIA.WEIXIN;
        fail(first);
    }

    public void share() {
        fail(platform != null ? platform : SHARE_MEDIA.WEIXIN);
    }

    /**
     * Only onError is ever called, so a listener's onStart, onResult and onCancel never run here,
     * unlike the Umeng SDK, which calls onStart as a share begins.
     */
    private void fail(SHARE_MEDIA target) {
        if (callback != null) {
            callback.onError(target, new UnsupportedOperationException("sharing is not available"));
        }
    }
}
