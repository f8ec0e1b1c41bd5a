/*
 * Fetches one video's details for a VideosDetailView. The type, courseid and memid, plus the
 * stored decode value, go through getParams to Api getVideoDtailsInfo. The reply or failure is
 * passed to the view's two matching callbacks.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.net.NotLoadingHttpObserver;
import com.sellenex.yikao.view.VideoDetailsInfoBean;
import com.sellenex.yikao.view.VideosDetailView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoDetailsPresenter extends BasePresenter<VideosDetailView> {
    public VideoDetailsPresenter(Context context) {
        super(context);
    }

    /**
     * 获取视频详情
     */
    public void getVideoDtailsInfo( @NotNull String type,@Nullable String courseid, @Nullable String memid){
        // Builds the same parameter set as the detail request in VideoDetailPresenter, with each
        // value at the same position as its key.
        Map<String, Object> params = getParams(
                new String[]{"type", "courseid", "decode","memid"},
                new Object[]{type,
                courseid,
                SPUtils.getInstance().getString("sp_key_decode"),
                memid});
        Api.getServer().getVideoDtailsInfo(params)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<VideoDetailsInfoBean>() {
                    @Override
                    protected void onSuccess(VideoDetailsInfoBean data) {
                        mView.CallSucessVideoDetailsInfo(data);
                    }
                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillVideoDetailsInfo(e);
                    }
                    // Nothing reaches the view from onErrors; only onFail reports a failure.
                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
