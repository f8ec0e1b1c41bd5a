/*
 * Three callback pairs: order info as an OrderDataBean from the presenter package rather than the
 * bean package, balance payment as JiuCuoBean, and the HttpPay request as PayBean.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.PayBean;
import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.presenter.OrderDataBean;

public interface PayOrederView extends  BaseView{

    void  CallSucessOrderInfo(OrderDataBean orderUidBean);
    void  CallFaillOrderInfo(Throwable  throwable);

    void  CallSucessBalancePayInfo(JiuCuoBean jiuCuoBean);        //余额支付
    void  CallFaillBalancePayInfo(Throwable  throwable);

    void CallSucessHttpPayInfo(PayBean payBean);
    void CallFaillHttpPayInfo(Throwable throwable);
}
