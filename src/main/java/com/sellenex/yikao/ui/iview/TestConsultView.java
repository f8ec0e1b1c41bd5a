/*
 * Single callback that delivers an InfosBean to a view built on BaseView.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.bean.InfosBean;

public interface TestConsultView extends BaseView {

    void CallBackTestConsultData(InfosBean testConsultBean);


}
