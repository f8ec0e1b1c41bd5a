/*
 * Backs the ask-a-question screen by loading question categories and submitting a new question,
 * and reports each result to the attached view. Both requests are built with getParams and end
 * with the stored decode value. The two calls unwrap their replies differently. getListData uses
 * schedulersTransformer, which turns any state other than 1 into an error before the observer sees
 * it. commitAskQuestion uses schedulersTransformer2 and checks the state itself, so a rejected
 * submission reaches the view with its whole response.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.AskQuestion;
import com.sellenex.yikao.bean.BaseResponse;
import com.sellenex.yikao.bean.ClasssListBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.AskQuestionActivity;
import com.sellenex.yikao.view.AskQuestionView;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 提问
 */
public class AskQuestionPresenter extends BasePresenter<AskQuestionView> {
    public AskQuestionPresenter(Context context) {
        super(context);
        // The cast requires the context to be an AskQuestionActivity, which also becomes the view
        // for every callback.
        attachView((AskQuestionActivity) context);
    }

    /**
     * 获取问题分类
     */
    public void getListData(String type, String pid) {
        // This is the same category request that CheckClassPresenter.getsort makes. A null type or
        // pid is sent as an empty string.
        Map<String, Object> params = getParams(new String[]{"type", "pid", "decode"},
                new Object[]{type, pid, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getListData(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<ClasssListBean>(mContext) {
                    @Override
                    protected void onSuccess(ClasssListBean data) {
                        mView.CallSucessListInfo(data);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillListInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    /**
     * 提交问题
     */
    public void commitAskQuestion(@Nullable String token, @Nullable String askType, @Nullable String type,
                                  @Nullable String info, @Nullable String memid) {
        // Keys pair with values by position, so a new field must go at the same index in both
        // arrays. The askType argument is sent under the key ask_type.
        Map<String, Object> params = getParams(new String[]{"token", "ask_type", "type", "info", "memid", "decode"},
                new Object[]{token, askType, type, info, memid, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().commitAskQuestion(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<BaseResponse<AskQuestion>>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponse<AskQuestion> response) {
                        // State 1 hands the view only the data payload. Any other state passes the
                        // whole response so the view can still read its message and state.
                        if (response.getState() == 1) {
                            mView.CallSucessCommitQuestionInfo(response.getData());
                        } else {
                            mView.CallFaillsCommitQuestionInfo(response);
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // Throwables from the stream come here. A server reply whose state is not
                        // 1 goes to CallFaillsCommitQuestionInfo instead, because
                        // schedulersTransformer2 does not turn it into an error.
                        mView.CallFaillCommitQuestionInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
