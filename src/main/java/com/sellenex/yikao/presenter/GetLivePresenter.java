/*
 * Presenter behind GetLiveActivity: each public method packs its arguments and the stored
 * "sp_key_decode" value into a parameter map, sends one call through Api.getServer(), and hands
 * the bean or Throwable to its own pair of GetLiveView callbacks. getDetails returns a GetLiveBean
 * and composes schedulersTransformer. getIsAppointment, appointment and addShopping each return a
 * JiuCuoBean and compose schedulersTransformer2.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.GetLiveBean;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.GetLiveActivity;
import com.sellenex.yikao.view.GetLiveView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 直播详情
 */

public class GetLivePresenter extends BasePresenter<GetLiveView> {

    /**
     * The Context must be a GetLiveActivity, because the cast throws ClassCastException for any
     * other Context. The same object is attached as the view that every callback below reports to.
     */
    public GetLivePresenter(Context context) {
        super(context);
        attachView((GetLiveActivity) context);
    }

    public void getDetails(@Nullable String type, @Nullable String courseId, @Nullable String memId) {

        // Keys and values are parallel arrays, so a parameter that is added or reordered must sit
        // at the same index in both. Here type, courseId, memId and the stored decode value line
        // up with the four keys.
        Map<String, Object> params = getParams(
                new String[]{"type", "courseid", "memid", "decode"},
                new Object[]{type, courseId,memId, SPUtils.getInstance().getString("sp_key_decode")}
        );
        Api.getServer().getDetails(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<GetLiveBean>(mContext) {
                    @Override
                    protected void onSuccess(GetLiveBean bean) {
                        mView.CallSucessGetLiveInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillGetLiveInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    /**
     * Sends the same four keys as appointment but to getLiveSate, and reports through the
     * GetLiveSateInfo pair. Both replies are JiuCuoBean, so the view tells them apart by which
     * callback fires.
     */
    public void getIsAppointment(@Nullable String courseId, @Nullable String token, String memId) {
        Map<String, Object> params = getParams(
                new String[]{"courseid", "token", "memid", "decode"},
                new Object[]{courseId, token,memId, SPUtils.getInstance().getString("sp_key_decode")}
        );

        Api.getServer().getLiveSate(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<JiuCuoBean>(mContext) {
                    @Override
                    protected void onSuccess(JiuCuoBean bean) {
                        mView.CallSucessGetLiveSateInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillGetLiveSateInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    public void appointment(@Nullable String courseId, @Nullable String token, @Nullable String memId) {
        // For example, courseId "12" gives courseid=12 alongside token, memid and decode. Only the
        // endpoint and the callback pair differ from getIsAppointment.
        Map<String, Object> params = getParams(new String[]{"courseid", "token", "memid", "decode"}, new Object[]{courseId, token, memId, SPUtils.getInstance().getString("sp_key_decode")});

        Api.getServer().getAppointmentInfo(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<JiuCuoBean>(mContext) {
                    @Override
                    protected void onSuccess(JiuCuoBean bean) {
                        mView.CallSucessGetAppointmentInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillGetAppointmentInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    public void addShopping(@NotNull String ctype, @Nullable String courseId, @Nullable String memId, @Nullable String token) {
        // The argument order (ctype, courseId, memId, token) differs from the key order, so each
        // value is placed by name: courseId as courseid, ctype as ctype, token as token, memId as
        // memid, then decode.
        Map<String, Object> params = getParams(new String[]{"courseid", "ctype", "token", "memid", "decode"},
                new Object[]{courseId, ctype, token, memId, SPUtils.getInstance().getString("sp_key_decode")});

        Api.getServer().addShopping(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<JiuCuoBean>(mContext) {
                    @Override
                    protected void onSuccess(JiuCuoBean bean) {

                        mView.CallSuccessAddShooppingTypeInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        mView.CallFaillAddShooppingTypeInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
