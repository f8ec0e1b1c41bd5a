/*
 * Handles sign-up through two requests: asking for an SMS code for a phone number, and registering
 * with the phone, password and codes. Each builds its map with the decode value read from SPUtil
 * and sends it through Api. getsmstestdata_re is the only request in these presenters that uses
 * schedulersTransformer2 instead of schedulersTransformer.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.modle.beans.RegisterBean;
import com.sellenex.yikao.bean.GetCodeBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.RegisterView;
import com.sellenex.yikao.util.SPUtil;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    public RegisterPresenter(Context mContext) {
        super(mContext);
    }


    /**
     * No check is made on phone here, so an empty or malformed number goes to the server as given.
     */
    public void getsmstestdata_re(String type,String phone){
        Object decode = SPUtil.get(mContext,"sp_key_decode","");
        Map<String, Object> params = getParams(
                new String[]{"type","phone","decode"},
                new Object[]{type,phone,decode});
        Api.getServer().getsmstestdata(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<GetCodeBean>(mContext) {
                    @Override
                    protected void onSuccess(GetCodeBean o) {
                        mView.CallBackSMSTestData_RE(o);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.onFail(e+"");
                    }
                });

    }


    /**
     * password, ucode and mcode are put into the params map as given; nothing in this method
     * hashes, trims or validates them.
     */
    public void getregisterdata(String phone,String password,String ucode,String mcode){
        Object decode = SPUtil.get(mContext,"sp_key_decode","");
        Map<String, Object> params = getParams(
                new String[]{"phone","password","ucode","mcode","decode"},
                new Object[]{phone,password,ucode,mcode,decode});
        Api.getServer().getregisterdata(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<RegisterBean>(mContext) {
                    @Override
                    protected void onSuccess(RegisterBean registerBean) {
                        mView.CallBackRegisterData(registerBean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.onFail(e+"");
                    }
                });
    }

}
