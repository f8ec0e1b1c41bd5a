/*
 * Feeds the category-course screen with two independent requests: the category list for a type and
 * parent id, and the shopping cart contents. Both requests run through schedulersTransformer, so
 * only replies with state 1 reach the success callbacks and other replies arrive as errors. The
 * cart request uses NotLoadingHttpObserver, which is built without the context. The category
 * request uses HttpObserver, which is given mContext.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.ClasssListBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.net.NotLoadingHttpObserver;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.CheckClassActivity;
import com.sellenex.yikao.view.CheckClassView;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 分类下的课程
 */
public class CheckClassPresenter extends BasePresenter<CheckClassView> {
    public CheckClassPresenter(Context context) {
        super(context);
        // The cast requires the context to be a CheckClassActivity.
        attachView((CheckClassActivity) context);
    }

    /**
     * 按类型和上级 id 获取分类
     */
    public void getsort(String type, @Nullable String pid) {
        // This is the same getListData endpoint that AskQuestionPresenter.getListData uses. A null
        // pid is sent as an empty string.
        Map<String, Object> params = getParams(new String[]{"type", "pid", "decode"},
                new Object[]{type, pid, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getListData(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<ClasssListBean>(mContext) {
                    @Override
                    protected void onSuccess(ClasssListBean data) {
                        mView.CallSucessClassListIInfo(data);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillClassListIInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    /**
     * 请求购物车数量
     */
    public void getShoppingInfo(@Nullable String token, @Nullable String memid) {
        // A null token or memid is sent as an empty string rather than left out, so this presenter
        // makes the request even without login data.
        Map<String, Object> params = getParams(new String[]{"token", "memid", "decode"},
                new Object[]{token, memid, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getShoppingInfo(params)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<ShoppingInfoBean>() {
                    @Override
                    protected void onSuccess(ShoppingInfoBean data) {
                        // The view receives the unwrapped ShoppingInfoBean, not the BaseResponse
                        // around it.
                        mView.CallSucessShoppingInfo(data);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillShoppingInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
