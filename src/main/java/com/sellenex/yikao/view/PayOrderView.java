/*
 * One callback pair for my-order data: a MyOrderCompletBean on success, a Throwable otherwise.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.MyOrderCompletBean;
import com.sellenex.yikao.presenter.BaseView;

public interface PayOrderView extends  BaseView{

    void  CallSucessMyOrderInfo(MyOrderCompletBean myOrderCompletBean);
    void  CallFaillMyOrderInfo(Throwable throwable);
}
