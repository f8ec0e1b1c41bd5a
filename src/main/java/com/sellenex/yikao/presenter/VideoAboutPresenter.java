/*
 * Serves a video screen with two independent requests. getVideoDetailsData loads one course's
 * video details for a member, and getAboutVideInfo loads a list of videos for a sort type and sort
 * id. Each reports to its own success or failure method on the view. The constructor attaches no
 * view, so one must be attached through the base class.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.VideoListBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.view.VideoAboutView;
import com.sellenex.yikao.view.VideoDetailsInfoBean;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoAboutPresenter extends BasePresenter<VideoAboutView> {
    public VideoAboutPresenter(Context context) {
        super(context);
    }

    public void getVideoDetailsData(@NotNull String vtype, @Nullable String courseid, @Nullable String memid) {
        // Sends the vtype argument under the key type; decode sits third and memid last.
        Map<String, Object> params = getParams(new String[]{"type","courseid","decode","memid"}, new Object[]{vtype,courseid, SPUtils.getInstance().getString("sp_key_decode"),memid});
        Api.getServer().getVideoDtailsInfo(params).compose(schedulersTransformer()).subscribe(new HttpObserver<VideoDetailsInfoBean>(mContext) {
            @Override
            protected void onSuccess(VideoDetailsInfoBean videoDetailsInfoBean) {
                mView.CallSucessVideoDetailsInfo(videoDetailsInfoBean);
            }
            @Override
            protected void onFail(Throwable t) {
                mView.CallFaillVIdeoDetailsInfo(t);
            }
            @Override
            protected void onErrors(Throwable t) {
            }
        });
    }

    public void getAboutVideInfo(@NotNull String vtype, @NotNull String sorttype, @Nullable String sortid) {
        // This request takes no member id or token, only the video type, the sort type and the
        // sort id.
        Map<String, Object> params = getParams(new String[]{"type","sorttype","decode","sortid"}, new Object[]{vtype,sorttype, SPUtils.getInstance().getString("sp_key_decode"),sortid});
        Api.getServer().getVideoClassInfo(params).compose(schedulersTransformer()).subscribe(new HttpObserver<List<VideoListBean>>(mContext) {
            @Override
            protected void onSuccess(List<VideoListBean> videoListBeans) {
                mView.CallSucessVideoInfo(videoListBeans);
            }

            @Override
            protected void onFail(Throwable t) {
                mView.CallFaillVideoInfo(t);
            }

            // Errors reaching onErrors are dropped in both requests.
            @Override
            protected void onErrors(Throwable t) {
            }
        });
    }
}
