/*
 * Payment callbacks: one takes an untyped result object, the other a WXPayInfo on success.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.WXPayInfo;

public interface TestIView extends BaseView {

    void onPayResult(Object result);
    void onPaySuccess(WXPayInfo wxPayInfo);



}
