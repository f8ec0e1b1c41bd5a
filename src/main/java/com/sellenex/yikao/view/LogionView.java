/*
 * Login result callbacks: a LoginBean on success, a Throwable on failure.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.LoginBean;
import com.sellenex.yikao.presenter.BaseView;

public interface LogionView  extends BaseView
{
    void getLogionData(LoginBean loginBean);
    void  getLogionDataError(Throwable throwable);
}
