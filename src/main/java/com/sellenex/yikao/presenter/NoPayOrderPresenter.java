/*
 * Fetches the user's orders filtered by a status flag and cancels an order, reporting to a
 * NoPayOrderView. getmygoodsorder sends its type argument under the key is_success, and
 * cancelOrder sends its type argument under the key order_no. Callers must therefore pass the
 * status value or the order number in that first slot. Results go to paired success and failure
 * callbacks on mView, and no view is attached in the constructor.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.MyOrderBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.view.NoPayOrderView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NoPayOrderPresenter extends BasePresenter<NoPayOrderView> {
    public NoPayOrderPresenter(Context context) {
        super(context);
    }

    /**
     * 请求订单信息
     * @param type
     * @param token
     * @param memid
     */
    public void getmygoodsorder(@NotNull String type, @Nullable String token ,@Nullable String memid){
        // Example: getmygoodsorder(type, token, memid) yields is_success=type, token=token and
        // memid=memid, plus decode from the stored preference.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"is_success","token","memid","decode"}, new Object[]{type,token,memid,SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getmygoodsorderData(params).compose(schedulersTransformer()).subscribe(new HttpObserver<MyOrderBean>(mContext) {
            @Override
            protected void onSuccess(MyOrderBean homepagerData) {
                mView.CallSucessNoOrderData(homepagerData);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFaillNoOrderData(e);
            }

            @Override
            protected void onErrors(Throwable e) {
                // Unlike the other observers in this presenter, onErrors here writes a log entry
                // but still notifies no view.
                LogUtils.e("111111");
            }
        });
    }
    /**
     * 请求订单取消
     * @param type
     * @param token
     * @param memid
     */
    public void cancelOrder(@Nullable String type, @Nullable String token ,@Nullable String memid){
        // The first argument becomes order_no. Cancellation uses schedulersTransformer2, while the
        // order listing uses schedulersTransformer.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"order_no","token","memid","decode"}, new Object[]{type,token,memid,SPUtils.getInstance().getString("sp_key_decode")});
        String[] keys = {"order_no", "token", "memid", "decode"};
        Api.getServer().getCancelorderData(params).compose(schedulersTransformer2()).subscribe(new HttpObserver<JiuCuoBean>(mContext) {
            @Override
            protected void onSuccess(JiuCuoBean homepagerData) {
                mView.CallSuccessCancelOrderInfo(homepagerData);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFailCancelOrderInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }

}
