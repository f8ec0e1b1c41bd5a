/*
 * Drives the registration screen. getCode asks the server for a verification code for a phone
 * number, and resister submits the sign-up form. Each reports success or failure to the
 * ResistActivity bound in the constructor. The two requests are independent, and neither method
 * checks that the other ran.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.GetCodeBean;
import com.sellenex.yikao.bean.RegisterBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.ResistActivity;
import com.sellenex.yikao.view.ResistView;

import java.util.Map;

public class ResistPresenter extends BasePresenter<ResistView> {
    public ResistPresenter(Context context) {
        super(context);
        // The context must be a ResistActivity, or this cast throws ClassCastException.
        attachView((ResistActivity)context);
    }

    public void getCode(String type,String phone) {
        Map<String, Object> params = getParams(new String[]{"type","phone","decode"}, new Object[]{type,phone, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getCodeDat(params).compose(schedulersTransformer2()).subscribe(new HttpObserver<GetCodeBean>(mContext){

            @Override
            protected void onSuccess(GetCodeBean bean) {
                mView.CallSUccessGetCode(bean);
            }

            @Override
            protected void onFail(Throwable t) {
                mView.CallFailGetCode(t);
            }
            // Errors delivered to onErrors are not forwarded, so the screen hears only about
            // onFail.
            @Override
            protected void onErrors(Throwable t) {
            }
        });

    }

    public void resister(String phone,String ucode,String mcode,String password) {
        // password is placed second in the key list though it is the last argument; positional
        // pairing keeps each value with its own key. Unlike getCode, the decode lookup here passes
        // an explicit empty default.
        Map<String, Object> params = getParams(new String[]{"phone","password","ucode","mcode","decode"}, new Object[]{phone,password,ucode,mcode, SPUtils.getInstance().getString("sp_key_decode","")});
        Api.getServer().getRegisterData(params).compose(schedulersTransformer2()).subscribe(new HttpObserver<RegisterBean>(mContext){

            @Override
            protected void onSuccess(RegisterBean registerBean) {
                mView.CallSUccessResist(registerBean);
            }
            @Override
            protected void onFail(Throwable t) {
                mView.CallFailResist(t);
            }
            @Override
            protected void onErrors(Throwable t) {
            }
        });
    }

}
