/*
 * Requests FindBean data and hands the outcome to the screen that created the presenter. The
 * constructor casts its context to CheckInfoSubjectActivity and attaches it as the view.
 * getFindData then sends only the stored decode value, and the observer passes either the parsed
 * FindBean or the failure to that view's callbacks.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.FindBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.CheckInfoSubjectActivity;
import com.sellenex.yikao.view.CheckInfoSubjectView;

import java.util.Map;

public class CheckInfoSubjectPresenter extends BasePresenter<CheckInfoSubjectView> {
    public CheckInfoSubjectPresenter(Context context) {
        super(context);
        // A context that is not a CheckInfoSubjectActivity throws ClassCastException here, so only
        // that activity can build this presenter.
        attachView((CheckInfoSubjectActivity)context);
    }
    public void getFindData(){
        Map<String,Object>paramas= getParams(new String[]{"decode"},
                new Object[]{ SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getFindData(paramas)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<FindBean>(mContext) {
                    @Override
                    protected void onSuccess(FindBean classBean) {
                        mView.CallSucessFindInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillFindInfo(throwable);
                    }


                    // Errors routed to this method reach no view callback.
                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

}
