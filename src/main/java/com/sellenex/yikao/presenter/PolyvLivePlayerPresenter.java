/*
 * Fetches the live broadcast list for the live player screen. getlivebroadcast sends type, memid
 * and token, along with the decode value from SPUtil, to getlivebroadcastdata. It then passes the
 * list of LiveBroadcastBean to CallBackPolyvLivePlayerData, or the error text to onFail.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.modle.beans.LiveBroadcastBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.PolyvLivePlayerView;
import com.sellenex.yikao.util.SPUtil;

import java.util.List;
import java.util.Map;

public class PolyvLivePlayerPresenter extends BasePresenter<PolyvLivePlayerView> {
    public PolyvLivePlayerPresenter(Context mContext) {
        super(mContext);
    }


    /**
     * Every argument is passed through unchanged. The decode entry is read again on each call
     * rather than kept in a field.
     */
    public void getlivebroadcast(String type,String memid,String token){
        Object decode = SPUtil.get(mContext,"sp_key_decode","");
        Map<String, Object> params = getParams(
                new String[]{"type","memid","token","decode"},
                new Object[]{type,memid,token,decode});
        Api.getServer().getlivebroadcastdata(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<List<LiveBroadcastBean>>(mContext) {
                    @Override
                    protected void onSuccess(List<LiveBroadcastBean> liveBroadcastBeen) {
                        mView.CallBackPolyvLivePlayerData(liveBroadcastBeen);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.onFail(e+"");
                    }
                });

    }

}
