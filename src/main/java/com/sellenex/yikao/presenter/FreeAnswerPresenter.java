/*
 * Fetches the item list for the free-answer screen. The constructor casts its context to
 * FreeAnswerActivity and attaches it as the view. getIteamList then sends gettype, course, paper,
 * member, token and the stored decode value. The HttpObserver bound to mContext forwards either an
 * IteamListBean or the failure to the view.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.IteamListBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.FreeAnswerActivity;
import com.sellenex.yikao.view.FreeAnswerView;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class FreeAnswerPresenter extends BasePresenter<FreeAnswerView> {
    public FreeAnswerPresenter(Context context) {
        super(context);
        // Building this presenter from any context other than a FreeAnswerActivity throws
        // ClassCastException.
        attachView((FreeAnswerActivity)context);
    }
    public void getIteamList(
            @Nullable String gettype, @Nullable String paperid,
            @Nullable String courseid, @Nullable String memid,
            @Nullable String token){

        // The arrays put courseid before paperid, swapping their argument order; keys pair with
        // values by position, so the two arrays must be edited together.
        Map<String,Object> params= getParams(new String[]{"gettype","courseid","paperid","memid","token","decode"},
                new Object[]{gettype,courseid,paperid,memid,token, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getIteamList(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<IteamListBean>(mContext) {
                    @Override
                    protected void onSuccess(IteamListBean classBean) {
                        mView.CallSucessIteamListInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillIteamListInfo(throwable);
                    }

                    // Errors that reach this method go to no view callback.
                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

}
