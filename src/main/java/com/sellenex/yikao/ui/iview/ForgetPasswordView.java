/*
 * Two callbacks on top of BaseView: one for the password-recovery result, one for the SMS
 * verification code response.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.bean.FindPasswordBean;
import com.sellenex.yikao.bean.GetCodeBean;

public interface ForgetPasswordView extends BaseView {
    void CallBackPasswordData(FindPasswordBean findPasswordBean);

    void CallBackSMSTestData(GetCodeBean smsTestBean);

}
