/*
 * Loads data for a VideosClassView: a course's chapter list and the course's details, each fetched
 * by its own request. Both methods add the stored decode value to the caller's parameters, send
 * them through Api with schedulersTransformer, and report to the view through a matching success
 * or failure callback. The two requests are independent, so when both are started their callbacks
 * can arrive in either order.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.VideoChapterListBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.net.NotLoadingHttpObserver;
import com.sellenex.yikao.view.VideoDetailsInfoBean;
import com.sellenex.yikao.view.VideosClassView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideosClassPresenter extends BasePresenter<VideosClassView> {
    public VideosClassPresenter(Context context) {
        super(context);
    }
    /**
     * 获取视频章节列表
     */
    public void getVidesInfos( @NotNull String type, @Nullable String courseid, @NotNull String gettype, @Nullable String token, @Nullable String memid){
        // type and gettype are marked non-null, while courseid, token and memid may be null. Each
        // value must stay at the same position as its key in the two arrays.
        Map<String, Object> params = getParams(
                new String[]{"type", "courseid", "gettype","token","memid","decode"},
                new Object[]{type,
                courseid,
                gettype,
                token,
                memid,
                SPUtils.getInstance().getString("sp_key_decode")});
        // The reply is a list of VideoChapterListBean handed straight to
        // CallSucessVideoChapterInfo; the presenter does not filter or copy it.
        Api.getServer().getVidesInfos(params)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<List<VideoChapterListBean>>() {
                    @Override
                    protected void onSuccess(List<VideoChapterListBean> data) {
                        mView.CallSucessVideoChapterInfo(data);
                    }
                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillVideoChapterInfo(e);
                    }
                    @Override
                    protected void onErrors(Throwable e) {
                    }
                });
    }

    /**
     * 获取视频详情
     */
    public void getVideoDtailsInfo( @NotNull String type,@Nullable String courseid, @Nullable String memid){
        // Here decode sits third, between courseid and memid, so the value array keeps that order
        // too.
        Map<String, Object> params = getParams(
                new String[]{"type", "courseid", "decode","memid"},
                new Object[]{type,
                courseid,
                SPUtils.getInstance().getString("sp_key_decode"),
                memid});
        // The VideoDetailsInfoBean goes to CallSucessVideoDetailsInfo. onFail errors go to
        // CallFaillVideoDetailsInfo.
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
                    // No view method is called from onErrors.
                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
