/*
 * Drives the forgotten-password screen through the GetPwdActivity given to the constructor.
 * getCode sends type, phone and the stored decode value to getCodeDat. retSetPwd logs each
 * parameter, then sends the password type, phone, both codes and the new password to getPwdData.
 * Both methods compose schedulersTransformer2 and report through their own success and failure
 * pair on GetPwdView.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.FindPasswordBean;
import com.sellenex.yikao.bean.GetCodeBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.GetPwdActivity;
import com.sellenex.yikao.view.GetPwdView;

import java.util.Map;

/**
 * 忘记密码模块的Presenter 控制类
 */

public class GetPwdPresenter extends BasePresenter<GetPwdView> {

    /**
     * A Context that is not a GetPwdActivity throws ClassCastException at the cast.
     */
    public GetPwdPresenter(Context context) {
        super(context);
        attachView((GetPwdActivity) context);
    }

    /**
     * 请求网络，获取手机验证码
     */
    public void getCode(String type, String phone) {

        Map<String, Object> map = getParams(
                new String[]{"type", "phone","decode"},
                new Object[]{type, phone,SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer()
                .getCodeDat(map)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<GetCodeBean>(mContext) {
                    @Override
                    protected void onSuccess(GetCodeBean requestBean) {
                        mView.CallSUccessGetCode(requestBean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFailGetCode(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    /**
     * 请求服务器 获取请求状态
     * @param pwdType1 密码类型
     * @param phone1 手机号码
     * @param mcode 验证码
     * @param newpwd 新密码
     */
    public void retSetPwd(String pwdType1, String phone1, String ucode, String mcode, String newpwd) {

        // Six keys in fixed order: pwdType1 goes out as "pwdtype", phone1 as "phone", and the
        // stored decode value comes last.
        Map<String, Object> map = getParams(
                new String[]{"pwdtype", "phone", "ucode", "mcode", "newpwd","decode"},
                new Object[]{pwdType1, phone1, ucode, mcode, newpwd,SPUtils.getInstance().getString("sp_key_decode")});

        // This array repeats the request keys and only drives the log loop. A key added to the
        // request must also be added here to be logged.
        String[] name={"pwdtype", "phone", "ucode", "mcode", "newpwd","decode"};
        for (int i=0;i<name.length;i++){
            // 不在日志中输出新密码、验证码和手机号
            Object value = "newpwd".equals(name[i]) || "mcode".equals(name[i]) || "ucode".equals(name[i]) || "phone".equals(name[i]) ? "***" : map.get(name[i]);
            // Logged at error level under the "current" tag, one line per key, before the request
            // is made.
            Log.e("current", "retSetPwd    "+name[i]+"        "+value);
        }


        Api.getServer()
                .getPwdData(map)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<FindPasswordBean>(mContext) {
                    @Override
                    protected void onSuccess(FindPasswordBean findPasswordBean) {
                        mView.CallSuccessFindPwd(findPasswordBean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFailFindPwd(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
