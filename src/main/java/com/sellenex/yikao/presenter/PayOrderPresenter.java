/*
 * Loads the user's orders for a given status and hands them to a PayOrderView. The type argument
 * is sent under the key is_success together with token, memid and decode. The resulting
 * MyOrderCompletBean, or the throwable, goes to the matching view callback, and the constructor
 * attaches no view.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.MyOrderCompletBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.view.PayOrderView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 订单支付
 */

public class PayOrderPresenter extends BasePresenter<PayOrderView> {
    public PayOrderPresenter(Context context) {
        super(context);
    }

    /**
     * 请求订单
     *
     * @param type
     * @param token
     * @param memid
     */
    public void getOrderData(@NotNull String type, @Nullable String token, @Nullable String memid) {
        // Uses the same key set as NoPayOrderPresenter.getmygoodsorder, but the response is read
        // as MyOrderCompletBean and delivered to a different view.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"is_success", "token", "memid", "decode"}, new Object[]{type, token, memid, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getPayOrderDaata(params).compose(schedulersTransformer()).subscribe(new HttpObserver<MyOrderCompletBean>(mContext) {
            @Override
            protected void onSuccess(MyOrderCompletBean myOrderCompletBeans) {
                mView.CallSucessMyOrderInfo(myOrderCompletBeans);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFaillMyOrderInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }
}
