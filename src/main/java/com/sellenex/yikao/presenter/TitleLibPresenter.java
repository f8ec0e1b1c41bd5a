/*
 * Fetches a list of question records of a given type for a member and passes it to the view. The
 * constructor does not attach a view, so whoever creates this presenter must attach one through
 * the base class for the callbacks to reach it.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.MyQuestionsBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.view.TitleLibView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TitleLibPresenter extends BasePresenter<TitleLibView> {
    public TitleLibPresenter(Context context) {
        super(context);
    }

    public void getTitleLibData(@NotNull String type,@Nullable String token, @Nullable String memid) {
        // memid leads the key list although it is the last argument; values are matched to keys by
        // position.
        Map<String, Object> params = getParams(new String[]{"memid","type","token","decode"}, new Object[]{memid,type,token, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getClassData(params).compose(schedulersTransformer()).subscribe(new HttpObserver<List<MyQuestionsBean>>(mContext) {
            @Override
            protected void onSuccess(List<MyQuestionsBean> myQuestionsBeans) {
                mView.CallSucessClassInfo(myQuestionsBeans);
            }

            @Override
            protected void onFail(Throwable t) {
                mView.CallFaillClassInfo(t);
            }

            // onErrors is empty, so only onFail reaches the view.
            @Override
            protected void onErrors(Throwable t) {
            }
        });
    }
}
