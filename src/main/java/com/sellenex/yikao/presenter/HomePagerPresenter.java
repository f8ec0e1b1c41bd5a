/*
 * Loads the home page data. getListData fetches the video list, the two getLiveData overloads
 * fetch the live list without or with token and memid, and getShoppingInfo fetches shopping data
 * for a member. Every request carries the stored decode value and composes schedulersTransformer.
 * getListData uses HttpObserver built with the context, while the live and shopping requests use
 * NotLoadingHttpObserver, which takes none. Results go to HomePagerView callbacks named per
 * request.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.ClassListData;
import com.sellenex.yikao.bean.HomaPagerZhiBoBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.net.NotLoadingHttpObserver;
import com.sellenex.yikao.view.HomePagerView;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 主界面视频列表部分的控制操作类
 */

public class HomePagerPresenter extends BasePresenter<HomePagerView> {

    /**
     * There is no attachView call and no cast, so any Context is accepted. The view these requests
     * report to is not bound in this constructor.
     */
    public HomePagerPresenter(Context context) {
        super(context);
    }

    /**
     * Requests the video list with only the decode parameter and reports the ClassListData or the
     * Throwable through the ListInfo pair.
     */
    public void getListData() {
        Map<String, Object> map = getParams(
                new String[]{"decode"},
                new Object[]{SPUtils.getInstance().getString("sp_key_decode")});

        Api.getServer()
                .getVideoListData(map)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<ClassListData>(mContext) {
                    @Override
                    protected void onSuccess(ClassListData classListData) {

                        mView.CallSucessListInfo(classListData);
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
     * 请求网络数据 获取直播列表数据
     */
    public void getLiveData() {

        // The guest request reports through CallSucessLiveInfo and CallFaillLiveInfo; the member
        // request below reports through CallSucessLiveInfos and CallFaillLiveInfos.
        Map<String, Object> map = getParams(
                new String[]{"decode"},
                new Object[]{SPUtils.getInstance().getString("sp_key_decode")});
        // Uses the same getLiveData endpoint as the member overload, sent without token or memid.
        Api.getServer()
                .getLiveData(map)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<HomaPagerZhiBoBean>() {
                    @Override
                    protected void onSuccess(HomaPagerZhiBoBean bean) {
                        mView.CallSucessLiveInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        mView.CallFaillLiveInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });

    }

    /**
     * 请求网络数据 获取直播列表数据
     */
    public void getLiveData(String token, String memId) {

        // Adds token and memid after decode. For example, a member with memId "7" sends decode,
        // the token and memid=7.
        Map<String, Object> map = getParams(
                new String[]{"decode", "token", "memid"},
                new Object[]{SPUtils.getInstance().getString("sp_key_decode"), token, memId});
        Api.getServer()
                .getLiveData(map)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<HomaPagerZhiBoBean>() {
                    @Override
                    protected void onSuccess(HomaPagerZhiBoBean bean) {
                        mView.CallSucessLiveInfos(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        mView.CallFaillLiveInfos(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });

    }

    /**
     * Both token and memId may be null and are passed to getParams as given, followed by decode.
     */
    public void getShoppingInfo(@Nullable String token, @Nullable String memId) {
        Map<String, Object> map = getParams(

                new String[]{"token", "memid", "decode"},
                new Object[]{token, memId, SPUtils.getInstance().getString("sp_key_decode")});

        // Uses the same scheduler and the same context-free observer as the live requests.
        Api.getServer()
                .getShoppingInfo(map)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<ShoppingInfoBean>() {
                    @Override
                    protected void onSuccess(ShoppingInfoBean bean) {

                        mView.CallSucessShoppingInfo(bean);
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
