/*
 * Runs the password reset flow. getCode requests a verification code for a phone number, and
 * retSetPwd submits that code with the new password. Each reports to the SetPwdActivity bound in
 * the constructor. retSetPwd also writes every request field to the error log before sending.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.FindPasswordBean;
import com.sellenex.yikao.bean.GetCodeBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.SetPwdActivity;
import com.sellenex.yikao.view.SetPwdView;

import java.util.Map;

public class SetPwdPresenter extends BasePresenter<SetPwdView> {
    public SetPwdPresenter(Context context) {
        super(context);
        // The context must be a SetPwdActivity, or this cast throws ClassCastException.
        attachView((SetPwdActivity)context);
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
            @Override
            protected void onErrors(Throwable t) {
            }
        });

    }
    public void retSetPwd(String type,String phone,String code,String againPwd,String pwdName) {
        // Arguments are renamed on the way in: type becomes pwdtype, code becomes ucode, againPwd
        // becomes mcode and pwdName becomes newpwd.
        Map<String, Object> params = getParams(new String[]{"pwdtype","phone","ucode","mcode","newpwd","decode"}, new Object[]{type,phone, code,againPwd,pwdName,SPUtils.getInstance().getString("sp_key_decode")});
        // Repeats the key list given to getParams so that each value can be read back from the map
        // by name.
        String pwdparams[]={"pwdtype","phone","ucode","mcode","newpwd","decode"};
        for (int i = 0; i <pwdparams.length ; i++) {
            // passwords, the verification code and the phone number are never written to the log
            Object value = "newpwd".equals(pwdparams[i]) || "mcode".equals(pwdparams[i]) || "ucode".equals(pwdparams[i]) || "phone".equals(pwdparams[i]) ? "***" : params.get(pwdparams[i]);
            // Only pwdtype and decode appear in clear. The line is logged at error level under the
            // tag current.
            Log.e("current","retSetPwd    "+pwdparams[i]+"        "+value);
        }
        Api.getServer().getPwdData(params).compose(schedulersTransformer2()).subscribe(new HttpObserver<FindPasswordBean>(mContext){

            @Override
            protected void onSuccess(FindPasswordBean findPasswordBean) {
                mView.CallSuccessFindPwd(findPasswordBean);
            }

            @Override
            protected void onFail(Throwable t) {
                mView.CallFailFindPwd(t);
            }
            // Errors arriving here are not forwarded, so the view hears only of onFail.
            @Override
            protected void onErrors(Throwable t) {
            }
        });
    }
}
