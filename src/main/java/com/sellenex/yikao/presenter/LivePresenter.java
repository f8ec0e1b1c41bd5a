/*
 * Loads the live list for the LiveActivity given to the constructor. The two getLiveData overloads
 * call the same endpoint, one with only the decode value and one adding token and memid. They
 * report to separate LiveView callback pairs, LiveInfo and LiveInfos, so the view knows which
 * request answered. Both use schedulersTransformer and the context-bound HttpObserver.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.HomaPagerZhiBoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.LiveActivity;
import com.sellenex.yikao.view.LiveView;

import java.util.Map;

/**
 * 直播，加载数据
 */

public class LivePresenter extends BasePresenter<LiveView> {

    /**
     * The cast throws ClassCastException for any Context other than a LiveActivity.
     */
    public LivePresenter(Context context) {
        super(context);
        attachView((LiveActivity) context);
    }

    /**
     * 请求网络数据 获取直播列表数据
     */
    public void getLiveData() {

        Map<String, Object> map = getParams(
                new String[]{"decode"},
                new Object[]{SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer()
                .getLiveData(map)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<HomaPagerZhiBoBean>(mContext) {
                    @Override
                    protected void onSuccess(HomaPagerZhiBoBean bean) {
                        mView.CallSucessLiveInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        mView.CallFaillLiveInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });

    }

    /**
     * 请求网络数据 获取直播列表数据
     */
    public void getLiveData(String token, String memId) {

        // decode comes first, then token and memid, each at the same index in both arrays.
        Map<String, Object> map = getParams(
                new String[]{"decode", "token", "memid"},
                new Object[]{SPUtils.getInstance().getString("sp_key_decode"), token, memId});
        Api.getServer()
                .getLiveData(map)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<HomaPagerZhiBoBean>(mContext) {
                    @Override
                    protected void onSuccess(HomaPagerZhiBoBean bean) {
                        // Member results go to the plural callbacks, kept apart from guest results
                        // at CallSucessLiveInfo.
                        mView.CallSucessLiveInfos(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        mView.CallFaillLiveInfos(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });

    }

}
