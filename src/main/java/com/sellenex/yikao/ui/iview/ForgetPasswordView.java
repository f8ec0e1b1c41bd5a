package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.base.BaseView;
import com.sellenex.yikao.modle.beans.FindPasswordBean;
import com.sellenex.yikao.modle.beans.SMSTestBean;

/**
 * Receives the password reset result and the SMS test result.
 */
public interface ForgetPasswordView extends BaseView {
    void CallBackPasswordData(FindPasswordBean findPasswordBean);

    void CallBackSMSTestData(SMSTestBean smsTestBean);

}
