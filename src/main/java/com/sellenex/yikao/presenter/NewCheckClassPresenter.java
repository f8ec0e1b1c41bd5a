/*
 * Loads course listings and the shopping-cart count for a NewCheckClassView. getVideoListData and
 * getShoppingInfo subscribe with NotLoadingHttpObserver, which is built without a context, while
 * getListData uses HttpObserver with mContext. Every request carries the decode preference, and
 * each success or failure goes to its own pair of view callbacks, with onErrors empty in all
 * three. The constructor attaches no view, so one must be attached before responses reach mView.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.ClassListData;
import com.sellenex.yikao.bean.ClasssListBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.net.NotLoadingHttpObserver;
import com.sellenex.yikao.view.NewCheckClassView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NewCheckClassPresenter extends BasePresenter<NewCheckClassView> {
    public NewCheckClassPresenter(Context context) {
        super(context);
    }


    /**
     * 获取所有的课程列表
     */
    public void getVideoListData() {
        // Only decode is sent, so this request carries no user identity and no filter, unlike
        // getListData.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"decode"}, new Object[]{SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getVideoListData(params)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<ClassListData>() {
                    @Override
                    protected void onSuccess(ClassListData data) {
                        mView.CallSucessVideoListInfo(data);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillVideoListInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    /**
     * 按类型和上级 id 获取课程列表
     */
    public void getListData(@NotNull String type, @NotNull String pid) {
        // type and pid narrow the list; both are required to be non-null and are sent as given.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"type", "pid", "decode"}, new Object[]{type, pid, SPUtils.getInstance().getString("sp_key_decode")});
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
     * 请求购物车数量
     *
     * @param token
     * @param memid
     */
    public void getShoppingInfo(@Nullable String token, @Nullable String memid) {
        // token and memid identify the user and may be null; they are sent as they are, together
        // with decode.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"token", "memid", "decode"},
                new Object[]{token, memid, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getShoppingInfo(params)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<ShoppingInfoBean>() {
                    @Override
                    protected void onSuccess(ShoppingInfoBean data) {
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
