/*
 * Loads a member's list of videos of a given type and passes it, or the failure, to the view. The
 * constructor attaches no view, so one must be attached through the base class for the callbacks
 * to reach it.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.MyVideoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.view.VideoClassView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoClassPresenter extends BasePresenter<VideoClassView> {
    public VideoClassPresenter(Context context) {
        super(context);
    }

    public void getVideoData(@NotNull String type, @Nullable String memid, @Nullable String token) {
        // Keys follow the parameter order, and the stored decode value is appended last.
        Map<String, Object> params = getParams(new String[]{"type","memid","token","decode"}, new Object[]{type,memid,token, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getVideoData(params).compose(schedulersTransformer()).subscribe(new HttpObserver<List<MyVideoBean>>(mContext) {
            @Override
            protected void onSuccess(List<MyVideoBean> myVideoBeans) {
                mView.CallSucessVideoInfo(myVideoBeans);
            }

            @Override
            protected void onFail(Throwable t) {
                mView.CallFaillVideoInfo(t);
            }

            // onErrors is empty, so only onFail reaches the view.
            @Override
            protected void onErrors(Throwable t) {
            }
        });
    }
}
