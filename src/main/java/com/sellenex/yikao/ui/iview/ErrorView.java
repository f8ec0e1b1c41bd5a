/*
 * Contract through which a presenter hands an ErrorBean to its view.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.ErrorBean;

public interface ErrorView extends BaseView {
    void CallBackErrorData(ErrorBean errorBean);
}
