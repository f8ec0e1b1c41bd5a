/*
 * Single callback that hands the DataBean part of a LoginBean to a view.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.bean.LoginBean;

public interface LoginView extends BaseView {
    void CallBackLoginData(LoginBean.DataBean loginBean);
}
