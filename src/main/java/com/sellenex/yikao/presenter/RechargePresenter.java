/*
 * Starts a recharge and checks a finished payment. getrecharge sends the pay type, amount, token
 * and member id to postrechargealipay and hands the RechargeBean to the view. postPayResule asks
 * postPayResultForWX about one order number and passes the CheckRechargeOrderBean on. Both add the
 * decode value from SPUtil and send errors to onFail as text.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.sellenex.yikao.modle.beans.CheckRechargeOrderBean;
import com.sellenex.yikao.bean.RechargeBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.RechargeView;
import com.sellenex.yikao.util.SPUtil;

import java.util.Map;

public class RechargePresenter extends BasePresenter<RechargeView> {
    public RechargePresenter(Context mContext) {
        super(mContext);
    }

    /**
     * money arrives as a String and is sent as given, with no parsing or range check here; paytype
     * is an int.
     */
    public void getrecharge(int paytype,String  money,String token,String memid ){
        Object decode = SPUtil.get(mContext,"sp_key_decode","");
        Map<String, Object> params = getParams(
                new String[]{"paytype","money","token","memid","decode"},
                new Object[]{paytype,money,token,memid,decode});
        Api.getServer().postrechargealipay(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<RechargeBean>(mContext) {
                    @Override
                    protected void onSuccess(RechargeBean o) {
                        mView.CallBackRechargeData(o);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.onFail(e+"");
                        Log.e("presenter","RechargePresenter"+e);
                    }
                });
    }

    /*微信支付成功后返回的结果 获取后台是否充值成功*/
    public void postPayResule(String out_trade_no){

        // Only the order number and decode are sent, with no token or member id, unlike
        // getrecharge.
        Object decode = SPUtil.get(mContext,"sp_key_decode","");
        Map<String, Object> params = getParams(
                new String[]{"out_trade_no","decode"},
                new Object[]{out_trade_no,decode});
        Api.getServer().postPayResultForWX(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<CheckRechargeOrderBean>(mContext) {
                    @Override
                    protected void onSuccess(CheckRechargeOrderBean s) {
                        // Whether the recharge succeeded is left to the view to read from the
                        // returned bean.
                        mView.CallBackCheckRechargeOrderData(s);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.onFail(e+"");
                    }
                });
    }
}
