/*
 * Callbacks for loading order data as a MyOrderBean and for cancelling an order, whose result
 * arrives as a JiuCuoBean, and failures get a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.MyOrderBean;
import com.sellenex.yikao.presenter.BaseView;

public interface NoPayOrderView extends  BaseView{

    void  CallSucessNoOrderData(MyOrderBean myOrderBean);
    void  CallFaillNoOrderData(Throwable throwable);

    void  CallSuccessCancelOrderInfo(JiuCuoBean jiuCuoBean);
    void  CallFailCancelOrderInfo(Throwable  throwable);
}
