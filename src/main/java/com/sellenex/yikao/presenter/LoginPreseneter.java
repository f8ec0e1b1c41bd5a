/*
 * Sends login credentials and passes the nested LoginBean.DataBean, the type the observer is
 * declared to parse, to the view. The parameters are logintype, phone and password plus the stored
 * "sp_key_decode" preference. The call is composed with schedulersTransformer(), and errors go to
 * onFail as text.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.sellenex.yikao.bean.LoginBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.LoginView;
import com.sellenex.yikao.util.SPUtil;

import java.util.Map;

public class LoginPreseneter extends BasePresenter<LoginView> {
    public LoginPreseneter(Context mContext) {
        super(mContext);
    }
    //登陆
    public void getlogindata(String logintype, String phone,String password){
        // The password enters the parameter map as the caller passes it, at the same index as its
        // "password" name.
        Map<String,Object>params=getParams(
                new String[]{"logintype","phone","password","decode"}
                        ,new Object[]{logintype,phone,password, SPUtil.get(mContext,"sp_key_decode","")});
        Api.getServer().getlogindata(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<LoginBean.DataBean>(mContext) {
                    @Override
                    protected void onSuccess(LoginBean.DataBean loginBean) {
                        // The view is called before the bean is logged.
                        mView.CallBackLoginData(loginBean);
                        Log.e("presenter","loginpresenter +onsuccess"+loginBean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // Login failures go to the view as the throwable's full string, without
                        // being logged.
                        mView.onFail(""+e);
                    }
                });
    }
}
