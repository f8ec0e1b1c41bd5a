/*
 * Fetches the list of announcements for PublicsActivity and passes either the list or the failure
 * to PublicsView. The constructor casts the context to PublicsActivity and attaches it, so
 * constructing from any other context throws ClassCastException.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.PublicsBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.PublicsActivity;
import com.sellenex.yikao.view.PublicsView;

import java.util.List;
import java.util.Map;

public class PublicsPresenter extends BasePresenter<PublicsView> {
    public PublicsPresenter(Context context) {
        super(context);
        PublicsActivity activity = (PublicsActivity) context;
        attachView(activity);
    }

    /**
     * 请求公告
     */
    public void getPublic() {
        // Only decode is sent; the request includes no token or member id.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"decode"}, new Object[]{SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getPublics(params).compose(schedulersTransformer()).subscribe(new HttpObserver<List<PublicsBean>>(mContext) {
            @Override
            protected void onSuccess(List<PublicsBean> podcastCouserBeans) {
                mView.CallSucessPublicsInfo(podcastCouserBeans);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFaillPublicsInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }
}
