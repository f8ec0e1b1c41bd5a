/*
 * Fetches a member's profile data for the "mine" tab from the member id, the token and the stored
 * decode preference. A non-null bean goes to the view's CallBackUsernewsData. A null bean on the
 * success path ends the process with System.exit(0). Failures pass only the exception message to
 * the view.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.sellenex.yikao.bean.GetUsernewsBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.FragMineView;
import com.sellenex.yikao.util.SPUtil;

import java.util.Map;

public class FragMinePreseneter extends BasePresenter<FragMineView> {
    public FragMinePreseneter(Context mContext) {
        super(mContext);
    }

    /*
    * 路由：获取用户信息
    * */
    public void getusernewsdata(String memid, String token){
        Map<String, Object> params=getParams(
                new String[]{"memid","token","decode"}
                ,new Object[]{memid,token,SPUtil.get(mContext, "sp_key_decode","")});
        Api.getServer().getgetusernewsdata(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<GetUsernewsBean>(mContext) {
                    @Override
                    protected void onSuccess(GetUsernewsBean getUsernewsBean) {
                       // On a null bean the process exits at once, and no view method is called,
                       // so no failure is shown.
                       if(getUsernewsBean==null){
                           //没有返回用户信息时退出程序
                           System.exit(0);
                       }else{
                           mView.CallBackUsernewsData(getUsernewsBean);
                       }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // e.getMessage() can be null for an exception built without a message, so
                        // the view may receive null here.
                        mView.onFail(e.getMessage());
                        Log.e("presenter","FragMinePreseneter   "+e);
                    }
                });
    }

}
