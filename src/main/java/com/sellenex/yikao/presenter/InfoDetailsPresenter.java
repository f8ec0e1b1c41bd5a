/*
 * Loads content lists for the view. getInfoList and getSmallInfoList send the same sort type, sort
 * id and decode parameters to two endpoints and report an InfoBean or a SmallInfoBean. getMoreInfo
 * fetches further items by sort id, update time and count. The first two use HttpObserver with the
 * context. getMoreInfo uses NotLoadingHttpObserver and schedulersTransformer2, and it splits the
 * reply by its state field into three view callbacks.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.ArtinfoBean;
import com.sellenex.yikao.bean.BaseResponse;
import com.sellenex.yikao.bean.InfoBean;
import com.sellenex.yikao.bean.SmallInfoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.net.NotLoadingHttpObserver;
import com.sellenex.yikao.view.InfoDetailsView;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 专业在线，加载数据
 */

public class InfoDetailsPresenter extends BasePresenter<InfoDetailsView> {

    /**
     * The constructor attaches no view and casts nothing, so any Context is accepted.
     */
    public InfoDetailsPresenter(Context context) {
        super(context);

    }

    /**
     * sortType must be non-null while sortId may be null; both go out together with decode.
     */
    public void getInfoList(@NotNull String sortType, @Nullable String sortId) {
        Map<String, Object> params = getParams(
                new String[]{"sorttype", "sortid", "decode"},
                new Object[]{sortType, sortId, SPUtils.getInstance().getString("sp_key_decode")});

        Api.getServer().getInfoList(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<InfoBean>(mContext) {
                    @Override
                    protected void onSuccess(InfoBean bean) {

                        mView.CallSucessListInfo(bean);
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
     * Uses the same parameter map as getInfoList but a different endpoint and bean, and reports
     * through the SmallListInfo pair.
     */
    public void getSmallInfoList(@NotNull String sortType, @Nullable String sortId) {

        Map<String, Object> params = getParams(
                new String[]{"sorttype", "sortid", "decode"},
                new Object[]{sortType, sortId, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getSmallInfoList(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<SmallInfoBean>(mContext) {
                    @Override
                    protected void onSuccess(SmallInfoBean bean) {

                        mView.CallSucessSmallListInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        mView.CallFaillSmallListInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });

    }


    /**
     * 请求网络 获取更多信息
     *
     * @param sortId     内容类型
     * @param updateTime 加载时间
     * @param num        标志
     */
    public void getMoreInfo(@Nullable String sortId, @Nullable String updateTime, int num) {

        // Unlike the rest of the class, this map has no decode entry. num is an int and is boxed
        // to Integer when placed in the Object array.
        Map<String, Object> params = getParams(
                new String[]{"sortid", "update_time", "num"},
                new Object[]{sortId, updateTime, num});

        Api.getServer()
                .getMoreDataInfo(params)
                .compose(schedulersTransformer2())
                .subscribe(new NotLoadingHttpObserver<BaseResponse<ArrayList<ArtinfoBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<ArrayList<ArtinfoBean>> arrayListBaseResponse) {

                        // Only state 1 forwards just the list. Any other state, for example 0,
                        // forwards the whole response to CallFaillGetMoreInfo.
                        if (arrayListBaseResponse.getState() == 1) {
                            mView.CallSucessGetMoreInfo(arrayListBaseResponse.getData());
                        } else
                            mView.CallFaillGetMoreInfo(arrayListBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        // Request-level failures take a third path, CallExceptionGetMoreInfo,
                        // separate from the case where state is not 1.
                        mView.CallExceptionGetMoreInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
