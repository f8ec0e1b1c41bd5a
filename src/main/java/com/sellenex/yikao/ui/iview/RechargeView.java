/*
 * Two callbacks on BaseView: one returns the RechargeBean from a recharge request, the other the
 * CheckRechargeOrderBean from an order check.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.CheckRechargeOrderBean;
import com.sellenex.yikao.bean.RechargeBean;

public interface RechargeView extends BaseView {

    void CallBackRechargeData(RechargeBean rechargeBean);

    void CallBackCheckRechargeOrderData(CheckRechargeOrderBean checkRechargeOrderBean);
}
