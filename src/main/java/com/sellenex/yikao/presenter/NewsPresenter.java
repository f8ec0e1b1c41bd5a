/*
 * Requests the news list for one article type and passes the result to the attached NewsView.
 * getnewsdata builds the request map from arttype and the decode value read from SPUtil, sends it
 * through Api, and routes the decoded list to CallBackNewsData or the error text to onFail.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.sellenex.yikao.modle.beans.NewsBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.NewsView;
import com.sellenex.yikao.util.SPUtil;

import java.util.List;
import java.util.Map;

public class NewsPresenter extends BasePresenter<NewsView> {
    public NewsPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * The decode entry is read from SPUtil again on every call, so a newly stored value is used by
     * the next request.
     */
    public void getnewsdata(String arttype){
        Object decode = SPUtil.get(mContext,"sp_key_decode","");
        Map<String, Object> params = getParams(
                new String[]{"arttype","decode"},
                new Object[]{arttype,decode});
        Api.getServer().getnewsdata(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<List<NewsBean>>(mContext) {
                    @Override
                    protected void onSuccess(List<NewsBean> newsBeen) {
                        mView.CallBackNewsData(newsBeen);
                        Log.e("onSuccess","NewsPresenter     "+newsBeen);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // The view receives the throwable's string form (its class name and
                        // message), not the Throwable itself.
                        mView.onFail(e+"");
                    }
                });

    }
}
