/*
 * Fetches device data and app upgrade info for the home screen and forwards each result to the
 * attached HomeView. Each method sends one request through Api.getServer(), applies a scheduler
 * transformer, and subscribes an HttpObserver whose onSuccess and onFail call the matching view
 * callback, while onErrors does nothing. Because the constructor attaches the view, requests can
 * be issued right after construction.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.UpgradeBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.HomeActivity;
import com.sellenex.yikao.view.HomeView;

import java.util.Map;

public class MainPresenter extends BasePresenter<HomeView> {
    public MainPresenter(Context context) {
        super(context);
        // The context (HomeActivity or ui.activity.MainActivity) is attached as the view.
        attachView((HomeView) context);
    }

    /**
     * Sends only the fixed platform value "android", and the response stays a raw String that is
     * passed unparsed to the view.
     */
    public void getdecode() {
        Api.getServer().getdevice("android").compose(schedulersTransformer())
                .subscribe(new HttpObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(String data) {
                        mView.CallBackHomepagerData(data);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.GetErrorCallBackHomepagerData(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    /**
     * 版本更新
     */
    public void update() {
        // The only parameter is decode, read from the stored sp_key_decode preference with an
        // explicit empty-string default when nothing is stored.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"decode"}, new Object[]{SPUtils.getInstance().getString("sp_key_decode", "")});
        // Unlike getdecode, this request is composed with schedulersTransformer2 rather than
        // schedulersTransformer.
        Api.getServer().postupgrade(params).compose(schedulersTransformer2()).subscribe(new HttpObserver<UpgradeBean>(mContext) {
            @Override
            protected void onSuccess(UpgradeBean updateBeanData) {
                mView.CallBackupgradeData(updateBeanData);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallBackupgradeDataError(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }

}
