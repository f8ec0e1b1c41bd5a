/*
 * Supports password recovery in two calls: request an SMS verification code for a phone, then
 * submit the phone, the codes and a new password. Both calls append the stored "sp_key_decode"
 * preference to their parameter arrays and deliver their own bean type to a separate view
 * callback. The code request is composed with schedulersTransformer2() and the reset with
 * schedulersTransformer(), both taken from the base presenter. Nothing here makes the reset wait
 * for the code request; the caller supplies both code values.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.sellenex.yikao.bean.FindPasswordBean;
import com.sellenex.yikao.bean.GetCodeBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.ForgetPasswordView;
import com.sellenex.yikao.util.SPUtil;

import java.util.Map;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {
    public ForgetPasswordPresenter(Context mContext) {
        super(mContext);
    }

    //路由: 获取验证码
    public void getsmstestdata(String type, String phone){
        // The names and values arrays are paired by index: type, phone, then decode.
        Map<String,Object> params=getParams(
                new String[]{"type","phone","decode"}
                ,new Object[]{type,phone,SPUtil.get(mContext,"sp_key_decode","")});
        Api.getServer().getsmstestdata(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<GetCodeBean>(mContext) {
                    @Override
                    protected void onSuccess(GetCodeBean smsTest) {
                        mView.CallBackSMSTestData(smsTest);
                        Log.e("Presenter","onSuccess +smsTest "+smsTest);
                    }

                    // Failure is logged here and passed to the view's onFail when requesting
                    // the code fails.
                    @Override
                    protected void onFail(Throwable e) {
                        Log.e("Presenter","onFail +smsTest "+e);
                        mView.onFail(""+e);
                    }
                });
    }
      //找回密码
     public void getpassword(String pwdtype, String phone,String ucode,String mcode,String newpwd){
         // Both code fields and the new password go out together in one request; no comparison of
         // ucode and mcode is made here.
         Map<String,Object> params=getParams(new String[]{"pwdtype","phone","ucode","mcode","newpwd","decode"},
                 new Object[]{pwdtype,phone,ucode,mcode,newpwd,SPUtil.get(mContext, "sp_key_decode","")});
         Api.getServer().getpassworddata(params)
                 .compose(schedulersTransformer())
                 .subscribe(new HttpObserver<FindPasswordBean>(mContext) {
                     @Override
                     protected void onSuccess(FindPasswordBean findPasswordBean) {
                         mView.CallBackPasswordData(findPasswordBean);
                     }

                     @Override
                     protected void onFail(Throwable e) {
                         // Unlike the code request, a failed reset is passed to the view without
                         // being logged.
                         mView.onFail(""+e);
                     }
                 });
     }


}
