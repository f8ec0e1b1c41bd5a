/*
 * Home page data arrives as a raw json String, not a parsed bean, while upgrade data comes as an
 * UpgradeBean, and each has a Throwable failure.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.UpgradeBean;
import com.sellenex.yikao.presenter.BaseView;

public interface HomeView extends BaseView
{
    void CallBackHomepagerData(String json);
    void GetErrorCallBackHomepagerData(Throwable throwable);

    void CallBackupgradeData(UpgradeBean upgradeBean);
    void CallBackupgradeDataError(Throwable throwable);


}
