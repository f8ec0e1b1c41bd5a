/*
 * Two callbacks: the RegisterBean result of registration, and the GetCodeBean response to an SMS
 * code request.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.RegisterBean;
import com.sellenex.yikao.bean.GetCodeBean;

public interface RegisterView extends BaseView {
    void CallBackRegisterData(RegisterBean registerBean);

    void CallBackSMSTestData_RE(GetCodeBean smsTestBean);
}
