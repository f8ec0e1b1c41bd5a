/*
 * Feeds the article detail screen through the InfoDetailActivity passed in. getinfoDetails sends
 * the article id and the stored decode value to the getinfoDetails endpoint, then passes the
 * InfosBean or the Throwable to the view's GetinfoDetailsInfo callback pair.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.InfosBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.InfoDetailActivity;
import com.sellenex.yikao.view.InfoDetailView;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 医靠圈，详情页面
 */

public class InfoDetailPresenter extends BasePresenter<InfoDetailView> {

    /**
     * The cast throws ClassCastException unless the Context is an InfoDetailActivity.
     */
    public InfoDetailPresenter(Context context) {
        super(context);
        attachView((InfoDetailActivity) context);
    }

    public void getinfoDetails(@Nullable String artId) {
        // artId may be null and is sent under the key "artid". The request uses
        // schedulersTransformer and the context-bound HttpObserver.
        Map<String, Object> params = getParams(new String[]{"artid", "decode"}, new Object[]{artId, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getinfoDetails(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<InfosBean>(mContext) {
                    @Override
                    protected void onSuccess(InfosBean bean) {

                        mView.CallSucessGetinfoDetailsInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        mView.CallFaillGetinfoDetailsInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
