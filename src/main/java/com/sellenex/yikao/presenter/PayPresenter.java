/*
 * Starts a top-up payment and checks its outcome for a PayView. payMoney sends the pay type,
 * amount, token and member id and returns a RechargeBean. postPayResule looks up a trade by
 * out_trade_no and returns a CheckRechargeOrderBean. The presenter keeps no state between the two
 * calls, so the caller has to supply the trade number for the lookup.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.CheckRechargeOrderBean;
import com.sellenex.yikao.bean.RechargeBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.view.PayView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PayPresenter extends BasePresenter<PayView> {
    public PayPresenter(Context context) {
        super(context);
        // The screen that hosts this presenter (top-up, order payment) is attached as the view.
        PayView activity = (PayView) context;
        attachView(activity);
    }

    /**
     * 充值支付
     *
     * @param payType
     * @param money
     * @param token
     * @param memId
     */
    public void payMoney(@NotNull String payType, @Nullable String money, @Nullable String token, @Nullable String memId) {
        // payType is required; money, token and memId may be null and are sent unchanged alongside
        // decode.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"paytype", "money", "token", "memid", "decode"},
                new Object[]{payType, money, token, memId, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getPayData(params).compose(schedulersTransformer()).subscribe(new HttpObserver<RechargeBean>(mContext) {
            @Override
            protected void onSuccess(RechargeBean payBeans) {
                mView.CallSucessPayInfo(payBeans);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFailPayInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });

    }

    /**
     * 请求支付结果
     *
     * @param tradeNo
     */
    public void postPayResule(String tradeNo) {
        // Only the trade number and decode are sent, so the result lookup needs no token or member
        // id.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"out_trade_no", "decode"},
                new Object[]{tradeNo, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getPayResultData(params).compose(schedulersTransformer()).subscribe(new HttpObserver<CheckRechargeOrderBean>(mContext) {
            @Override
            protected void onSuccess(CheckRechargeOrderBean resultPayBean) {
                // The result callbacks are CallSuccessPaysInfo and CallFailPaysInfo, which are
                // separate from the CallSucessPayInfo and CallFailPayInfo pair used by payMoney.
                mView.CallSuccessPaysInfo(resultPayBean);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFailPaysInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }
}
