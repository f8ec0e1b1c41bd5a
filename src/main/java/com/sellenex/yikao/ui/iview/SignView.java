/*
 * Single callback that delivers a SignBean result to a view.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.SignBean;

public interface SignView extends BaseView {

    void CallBackSignData(SignBean signBean);
}
