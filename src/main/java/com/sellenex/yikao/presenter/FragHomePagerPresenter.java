/*
 * Loads the home page data in a single request whose only parameter is the stored "sp_key_decode"
 * preference. It passes the parsed bean to the view, or the throwable's string form to onFail.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.modle.beans.HomePagerFragBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.FragHomePagerView;
import com.sellenex.yikao.util.SPUtil;

import java.util.Map;

public class FragHomePagerPresenter extends BasePresenter<FragHomePagerView> {
    public FragHomePagerPresenter(Context mContext) {
        super(mContext);
    }
    public void getHomepagerData(){
        // No member id or token is sent, so the request does not depend on who is signed in.
        Map<String,Object> params=getParams(new String[] {"decode"},
                new Object[]{SPUtil.get(mContext, "sp_key_decode", "")});
        Api.getServer().gethomepagerdata(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<HomePagerFragBean>(mContext) {
                    @Override
                    protected void onSuccess(HomePagerFragBean homePagerFragBeen) {
                        mView.CallBackHomePagerData(homePagerFragBeen);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // The error reaches the view as the throwable's full string form.
                        mView.onFail(""+e);

                    }
                });
    }
}
