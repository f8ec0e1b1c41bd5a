/*
 * Fetches the user's saved question-bank entries and saved course videos for MyCollectionActivity.
 * Both methods send the same four parameters (memid, type, token and decode) to different
 * endpoints. Each delivers a list of beans to a success callback, or the throwable to a failure
 * callback, on the view. The constructor casts the context to MyCollectionActivity and attaches
 * it, so this presenter can only be built from that activity, and any other context throws
 * ClassCastException.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.CollectionBankListBean;
import com.sellenex.yikao.bean.CollectionVideoListBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.MyCollectionActivity;
import com.sellenex.yikao.view.MyCollectionView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyCollectionPresenter extends BasePresenter<MyCollectionView> {

    public MyCollectionPresenter(Context context) {
        super(context);
        MyCollectionActivity activity = (MyCollectionActivity) context;
        attachView(activity);
    }

    /**
     * 获取收藏的题库列表
     */
    public void getQuestionBankList(@NotNull String type,@Nullable String token ,@Nullable String memid) {
        // The type value is passed through unchanged, token and memid may be null, and decode is
        // the stored sp_key_decode preference.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"memid","type","token","decode"}, new Object[]{memid,type,token,SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getCollectionQuestionListData(params).compose(schedulersTransformer()).subscribe(new HttpObserver<List<CollectionBankListBean>>(mContext) {
            @Override
            protected void onSuccess(List<CollectionBankListBean> homepagerDataBeans) {
                mView.CallSucessCollectionQuestionListInfo(homepagerDataBeans);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFaillCollectionQuestionListInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }

    /**
     * 获取收藏课程列表
     */
    public void getCollectionVideoList(@NotNull String type,@Nullable String token ,@Nullable String memid) {
        // Uses the same parameter set as getQuestionBankList; only the endpoint and the element
        // type of the returned list differ.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"memid","type","token","decode"}, new Object[]{memid,type,token,SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getCollectionQuestionVideoListData(params).compose(schedulersTransformer()).subscribe(new HttpObserver<List<CollectionVideoListBean>>(mContext) {
            @Override
            protected void onSuccess(List<CollectionVideoListBean> homepagerDataBeans) {
                mView.CallSucessCollectionVideoListInfo(homepagerDataBeans);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFaillCollectionVideoListInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }
}
