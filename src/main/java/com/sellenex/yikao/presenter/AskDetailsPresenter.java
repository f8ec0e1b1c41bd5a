/*
 * Loads the details of one unanswered question and passes the result to the attached view. The
 * constructor makes the context itself the view, so that context must be an AskDetailsActivity.
 * getAskDetalis sends the id, the token and the stored decode value. schedulersTransformer unwraps
 * the response, and the outcome is delivered on the main thread to either CallSucessAskDetalisInfo
 * or CallFaillAskDetalisInfo.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.NoFinishAskQuestionBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.AskDetailsActivity;
import com.sellenex.yikao.view.AskDetailsView;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 未解答问题详情
 */
public class AskDetailsPresenter extends BasePresenter<AskDetailsView> {
    public AskDetailsPresenter(Context context) {
        super(context);
        // The cast throws ClassCastException if this presenter is built from any other context.
        attachView((AskDetailsActivity) context);
    }

    public void getAskDetalis(@Nullable String id, @Nullable String token) {
        // getParams sends a null id or token as an empty string, so the request always carries all
        // three keys, including the value stored under sp_key_decode.
        Map<String, Object> params = getParams(new String[]{"id", "token", "decode"},
                new Object[]{id, token, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getAskDetalis(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<NoFinishAskQuestionBean>(mContext) {
                    @Override
                    protected void onSuccess(NoFinishAskQuestionBean data) {
                        mView.CallSucessAskDetalisInfo(data);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillAskDetalisInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
