/*
 * Loads list data for the subject-checking screen. The constructor attaches the
 * CheckSubjectActivity that creates the presenter as its view. getExites sends type, pid and the
 * stored decode value, and the HttpObserver bound to mContext forwards the parsed ClasssListBean
 * or the failure to the matching view callback.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.ClasssListBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.CheckSubjectActivity;
import com.sellenex.yikao.view.CheckSubjectView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CheckSubjectPresenter extends BasePresenter<CheckSubjectView> {
    public CheckSubjectPresenter(Context context) {
        super(context);
        // The cast means only a CheckSubjectActivity may create this presenter; any other context
        // throws ClassCastException.
        attachView((CheckSubjectActivity)context);
    }
    public void getExites(@NotNull String type,int pid){
        // Keys pair with values by position, so the two arrays must change together; pid is sent
        // as text, so pid 12 becomes "12".
        Map<String,Object>paramas= getParams(new String[]{"type","pid","decode"},
                new Object[]{type,pid+"", SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getListData(paramas)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<ClasssListBean>(mContext) {
                    @Override
                    protected void onSuccess(ClasssListBean classBean) {
                        mView.CallSucessLiatDataInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillLiatDataInfo(throwable);
                    }
                    // Errors routed here produce no view callback.
                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

}
