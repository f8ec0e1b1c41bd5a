/*
 * Submits the name, num, pwd and card fields together with memid and token, then reports the reply
 * or the error to the attached view. Params come from parallel key and value arrays plus the
 * stored decode value, and the call uses the second schedulers transformer.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.ApplyLearnActivity;
import com.sellenex.yikao.view.ApplyLearnView;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 申请重学
 */
public class ApplyLearnPresenter extends BasePresenter<ApplyLearnView> {
    public ApplyLearnPresenter(Context context) {
        super(context);
        // Only an ApplyLearnActivity context works here; any other context throws
        // ClassCastException.
        attachView((ApplyLearnActivity) context);
    }

    public void commitContent(@Nullable String name, @Nullable String num, @Nullable String pwd,
                              @Nullable String card, @Nullable String memid, @Nullable String token) {
        // The seven keys and seven values pair by position, so adding a field means appending to
        // both arrays at the same index.
        Map<String, Object> params = getParams(new String[]{"name", "num", "pwd", "card", "memid", "token", "decode"},
                new Object[]{name, num, pwd, card, memid, token, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().commitContent(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<JiuCuoBean>(mContext) {
                    @Override
                    protected void onSuccess(JiuCuoBean jiuCuoBean) {
                        mView.CallSucessCommitContent(jiuCuoBean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillCommitContent(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
