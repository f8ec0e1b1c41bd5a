package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.base.BaseView;
import com.sellenex.yikao.modle.beans.TestConsultBean;

/**
 * Receives the TestConsultBean result that its presenter loads.
 */
public interface TestConsultView extends BaseView {

    void CallBackTestConsultData(TestConsultBean testConsultBean);


}
