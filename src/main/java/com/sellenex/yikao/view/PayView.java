/*
 * Two callback pairs: the Pay request, answered by RechargeBean, and the Pays request, answered by
 * CheckRechargeOrderBean, with failures getting a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.CheckRechargeOrderBean;
import com.sellenex.yikao.bean.RechargeBean;
import com.sellenex.yikao.presenter.BaseView;

public interface PayView  extends BaseView {
    void  CallSucessPayInfo(RechargeBean rechargeBean);
    void  CallFailPayInfo(Throwable  throwable);

    void  CallSuccessPaysInfo(CheckRechargeOrderBean checkRechargeOrderBean);
    void  CallFailPaysInfo(Throwable  throwable);
}
