/*
 * Handles login through the LogionActivity given to the constructor. logion sends the login type,
 * phone, password and stored decode value to getLogionData with schedulersTransformer2. It passes
 * the LoginBean to the view's getLogionData, or the Throwable to getLogionDataError.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.LoginBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.LogionActivity;
import com.sellenex.yikao.view.LogionView;

import java.util.Map;

/**
 * 登录功能的 Presenter 承载中心
 */

public class LogionPresenter extends BasePresenter<LogionView> {


    /**
     * The cast throws ClassCastException unless the Context is a LogionActivity.
     */
    public LogionPresenter(Context context) {
        super(context);
        attachView((LogionActivity) context);

    }

    /**
     * 请求网络，验证用户登录的数据
     *
     * @param logionType 登录类型
     * @param token      登录密码
     */
    public void logion(String phone, String token, String logionType) {

        // The argument named token is sent under the key "password". The key order (logintype,
        // phone, password) differs from the argument order (phone, token, logionType).
        Map<String, Object> map = getParams(
                new String[]{"logintype", "phone", "password","decode"},
                new Object[]{logionType, phone, token,SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer()
                .getLogionData(map)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<LoginBean>(mContext) {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        mView.getLogionData(loginBean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.getLogionDataError(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
