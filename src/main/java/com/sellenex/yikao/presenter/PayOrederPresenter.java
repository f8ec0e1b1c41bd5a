/*
 * Drives order payment for PayOrederActivity: getOrderInfo loads an order by its number,
 * balancePay pays it from the account balance, and httpPay asks the server to start payment
 * through a chosen pay type. Each request carries token, memid and the stored decode value, and
 * forwards success or failure to its own pair of view callbacks. The constructor casts the context
 * to PayOrederActivity, so constructing from any other context throws ClassCastException.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.PayBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.PayOrederActivity;
import com.sellenex.yikao.view.PayOrederView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PayOrederPresenter extends BasePresenter<PayOrederView> {

    public PayOrederPresenter(Context context) {
        super(context);
        PayOrederActivity activity = (PayOrederActivity) context;
        attachView(activity);
    }

    /**
     * 请求订单数据
     *
     * @param token
     * @param memid
     */
    public void getOrderInfo(@Nullable String orderid, @Nullable String token, @Nullable String memid) {
        // Keys and values are paired by position, and here decode comes before order_no in both
        // arrays, so the two arrays must be reordered together.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"token", "memid", "decode", "order_no"},
                new Object[]{token, memid, SPUtils.getInstance().getString("sp_key_decode"), orderid});
        Api.getServer().getOrderData(params).compose(schedulersTransformer()).subscribe(new HttpObserver<OrderDataBean>(mContext) {
            @Override
            protected void onSuccess(OrderDataBean orderDataBeans) {
                mView.CallSucessOrderInfo(orderDataBeans);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFaillOrderInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }

    /**
     * 请求余额支付
     *
     * @param memid
     * @param token
     */
    public void balancePay(@Nullable String allmoney, @Nullable String orderid, @Nullable String memid,
                           @Nullable String token) {
        // allmoney is sent as total_price and orderid as order_no; the amount string is passed
        // exactly as given, with no formatting here.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"order_no", "total_price", "memid", "token", "decode"},
                new Object[]{orderid, allmoney, memid, token, SPUtils.getInstance().getString("sp_key_decode")});
        // Balance payment uses schedulersTransformer2, while the other two requests use
        // schedulersTransformer.
        Api.getServer().balancePay(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<JiuCuoBean>(mContext) {
            @Override
            protected void onSuccess(JiuCuoBean jiuCuoBeans) {
                mView.CallSucessBalancePayInfo(jiuCuoBeans);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFaillBalancePayInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }

    /**
     * 请求支付
     *
     * @param memid
     * @param token
     */
    public void httpPay(@NotNull String type, @Nullable String money, @Nullable String orderid, @Nullable String memid,
                        @Nullable String token) {
        // The parameter order (type, money, orderid) differs from the key order (paytype,
        // order_no, money), so in the values array orderid sits second and money third to match
        // its key.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"paytype", "order_no", "money", "memid", "token", "decode"},
                new Object[]{type, orderid, money, memid, token, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().httpPay(params).compose(schedulersTransformer()).subscribe(new HttpObserver<PayBean>(mContext) {
            @Override
            protected void onSuccess(PayBean payBeans) {
                mView.CallSucessHttpPayInfo(payBeans);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFaillHttpPayInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }
}
