/*
 * Requests the list of questions the user has asked, sending only the token and the stored decode
 * preference. It forwards the AskQuestionListBean or the throwable to an OngoingView. No view is
 * attached in the constructor, so callers must attach one before the response arrives.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.AskQuestionListBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.view.OngoingView;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class OngoingPrsenter extends BasePresenter<OngoingView> {
    public OngoingPrsenter(Context context) {
        super(context);
    }

    public void getData(@Nullable String token){
        // token may be null and is sent unchanged; no member id is included, unlike most requests
        // in these presenters.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"token","decode"}, new Object[]{token,SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getAskListData(params).compose(schedulersTransformer()).subscribe(new HttpObserver<AskQuestionListBean>(mContext) {
            @Override
            protected void onSuccess(AskQuestionListBean askQuestionListBeans) {
                mView.CallSucessGetAskListInfo(askQuestionListBeans);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFaillGetAskListInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }

}
