/*
 * Fetches the member's agreement list and passes the result or the error to the attached agreement
 * view. The request runs through the shared server interface and the schedulers transformer, with
 * params built from parallel key and value arrays.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.AgreementListDataInfo;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.AgreementActivity;
import com.sellenex.yikao.view.AgreementView;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 我的协议
 */
public class AgreementPresenter extends BasePresenter<AgreementView> {
    public AgreementPresenter(Context context) {
        super(context);
        // The context must be an AgreementActivity; any other context fails this cast with
        // ClassCastException.
        attachView((AgreementActivity) context);
    }

    public void getAgreementData(@Nullable String memid, @Nullable String token) {
        // Keys and values pair by index, so both arrays must keep the same order; the decode value
        // comes from a stored preference.
        Map<String, Object> params = getParams(new String[]{"memid", "token", "decode"},
                new Object[]{memid, token, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getAgreementData(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<AgreementListDataInfo>(mContext) {
                    @Override
                    protected void onSuccess(AgreementListDataInfo data) {
                        mView.CallSucessAgreementListInfo(data);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillAgreementListInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
