/*
 * Serves the live video screen through the LiveVideoActivity passed in. getLiveInfo fetches a list
 * of LiveBroadcastBean through the shared API with schedulersTransformer. getLiveContent bypasses
 * that API and the parameter helper: it posts a string map through OkHttpUtil to a fixed endpoint
 * and parses the returned string with Gson into a LivesBean. Each method reports through its own
 * pair of LiveVideoView callbacks.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.sellenex.yikao.bean.LiveBroadcastBean;
import com.sellenex.yikao.bean.LivesBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.network.OkHttpUtil;
import com.sellenex.yikao.ui.activity.LiveVideoActivity;
import com.sellenex.yikao.view.LiveVideoView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LiveVideoPresenter extends BasePresenter<LiveVideoView> {

    /**
     * Any Context other than a LiveVideoActivity makes the cast throw ClassCastException.
     */
    public LiveVideoPresenter(Context context) {
        super(context);
        attachView((LiveVideoActivity) context);
    }

    public void getLiveInfo(@NotNull String type, @Nullable String token, @Nullable String memId) {
        // memid comes first in this key order, followed by type, token and decode.
        Map<String, Object> map = getParams(new String[]{"memid", "type", "token", "decode"},
                new Object[]{memId, type, token, SPUtils.getInstance().getString("sp_key_decode")});

        Api.getServer()
                .getLiveVideoInfo(map)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<List<LiveBroadcastBean>>(mContext) {
                    @Override
                    protected void onSuccess(List<LiveBroadcastBean> list) {
                        mView.CallSucessLviewVideoInfo(list);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillLviewVideoInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    public void getLiveContent(@Nullable String courseId, @Nullable String token, @Nullable String memId) {
        // A plain HashMap of strings replaces getParams here. The four keys match those that
        // GetLivePresenter.getIsAppointment sends.
        Map<String, String> map = new HashMap<>();
        map.put("courseid", courseId);
        map.put("token", token);
        map.put("memid", memId);
        map.put("decode", SPUtils.getInstance().getString("sp_key_decode"));
        OkHttpUtil.httpPost("https://www.server.example/Api/Zhibo/getzhibourl/", map, new OkHttpUtil.IOkCallBack() {
            @Override
            public void onSuccess(String o) {
                // The whole response string is parsed into LivesBean by a new Gson instance and
                // passed on as it is.
                LivesBean livesBean = new Gson().fromJson(o, LivesBean.class);
                mView.CallSucessGetLiveContent(livesBean);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Only onFailure reports errors to the view, passing on the IOException.
                mView.CallFaillGetLiveContent(e);
            }

            @Override
            public void onException(IOException e) {

            }
        });
    }

}
