/*
 * Loads the details of a finished question and splits the outcome three ways. The constructor
 * casts its context to FinishAskDetailsActivity and attaches it. getAskDetalis sends token, decode
 * and id, then checks the BaseResponse wrapper. State 1 hands only the inner data to the success
 * callback, and any other state hands the whole response to CallFaillsFinishAskDetails. A thrown
 * failure goes to CallFaillFinishAskDetails instead.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.BaseResponse;
import com.sellenex.yikao.bean.FinishAskQuestionBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.FinishAskDetailsActivity;
import com.sellenex.yikao.view.FinishAskDetailsView;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class FinshAskDetailsPresenter extends BasePresenter<FinishAskDetailsView> {
    public FinshAskDetailsPresenter(Context context) {
        super(context);
        // A context of any other type throws ClassCastException here.
        attachView((FinishAskDetailsActivity)context);
    }
    public void getAskDetalis(@Nullable String id,@Nullable String token){
        Map<String,Object> params= getParams(new String[]{"token","decode","id"},
                new Object[]{token,SPUtils.getInstance().getString("sp_key_decode"),id});
        Api.getServer().getFinishAskDetails(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<BaseResponse<FinishAskQuestionBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponse<FinishAskQuestionBean> response) {
                        // For example, state 0 takes the else branch, and the view receives the
                        // full response so it can read its state.
                        if (response.getState()==1){
                            mView.CallSucessFinishAskDetails(response.getData());
                        }else {
                            mView.CallFaillsFinishAskDetails(response);
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillFinishAskDetails(throwable);
                    }
                    // Errors routed here produce no callback on either view method.
                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
