/*
 * Fetches question items for a course or paper and passes them to the question-bank screen. The
 * constructor binds the activity as the view, and getIteamList sends the request and routes
 * success or failure back to that view.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.IteamListBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.QuestionBankActivity;
import com.sellenex.yikao.view.QuestionBankView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuestionBankPresenter extends BasePresenter<QuestionBankView> {
    public QuestionBankPresenter(Context context) {
        super(context);
        // Only a QuestionBankActivity works here; any other Context makes this cast throw
        // ClassCastException.
        attachView((QuestionBankActivity)context);
    }
    public void getIteamList(@NotNull String gettype, @Nullable String paperid, @Nullable String courseid, @Nullable String memid, @Nullable String token) {
        // Keys and values pair by position, so courseid sits second and paperid third even though
        // the parameters arrive the other way round.
        Map<String, Object> params = getParams(new String[]{"gettype","courseid","paperid","memid","token","decode"}, new Object[]{gettype,courseid,paperid,memid,token, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getIteamLists(params).compose(schedulersTransformer()).subscribe(new HttpObserver<List<IteamListBean>>(mContext) {

            @Override
            protected void onSuccess(List<IteamListBean> beans) {
                mView.CallSucessIteamListInfo(beans);
            }

            @Override
            protected void onFail(Throwable t) {
                mView.CallFaillIteamListInfo(t);
            }
            @Override
            protected void onErrors(Throwable t) {
            }
        });
    }
}
