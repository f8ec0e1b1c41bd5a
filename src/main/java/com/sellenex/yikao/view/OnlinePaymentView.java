/*
 * Extends BaseView with two callbacks, each handing the implementer one bean: an
 * AgreementAndNumBean or a BuySuccessBean.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.AgreementAndNumBean;
import com.sellenex.yikao.modle.beans.BuySuccessBean;

public interface OnlinePaymentView extends BaseView {
    void CallBackAgreementAndNum(AgreementAndNumBean bean);

    void CallBackBuySuccessData(BuySuccessBean bean);
}
