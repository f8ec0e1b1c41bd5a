/*
 * Loads the live broadcast list for a member and passes it to the view's live-player callback. The
 * parameters are type, memid and token, followed by the stored "sp_key_decode" preference. The
 * request runs through schedulersTransformer() and an HttpObserver that forwards either the list
 * or the error text to mView.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.sellenex.yikao.modle.beans.LiveBroadcastBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.LiveBroadcastView;
import com.sellenex.yikao.util.SPUtil;

import java.util.List;
import java.util.Map;

public class LiveBroadcastPreseneter extends BasePresenter<LiveBroadcastView> {
    public LiveBroadcastPreseneter(Context mContext) {
        super(mContext);
    }
    public void getlivebroadcast(String type,String memid, String token){
        // Names and values are paired by index, so memid and token must keep the same positions in
        // both arrays.
        Map<String,Object> params=getParams(new String[]{"type","memid","token","decode"}
                ,new Object[]{type,memid,token,SPUtil.get(mContext, "sp_key_decode","")});
        Api.getServer().getlivebroadcastdata(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<List<LiveBroadcastBean>>(mContext) {
                    @Override
                    protected void onSuccess(List<LiveBroadcastBean> liveBroadcastBeen) {
                        // The whole list is handed over in one call, then logged.
                        mView.CallBackPolyvLivePlayerData(liveBroadcastBeen);
                        Log.e("","CallBackPolyvLivePlayerData"+liveBroadcastBeen);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // The error reaches the view as the throwable's string form.
                        mView.onFail(""+e);
                    }
                });
    }
}
