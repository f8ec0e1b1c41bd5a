package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.base.BaseView;
import com.sellenex.yikao.modle.beans.LoginBean;

/**
 * Receives the login result that its presenter returns.
 */
public interface LoginView extends BaseView {
    void CallBackLoginData(LoginBean loginBean);
}
