/*
 * Extends HomeView rather than BaseView, adding a message-string callback and an UpgradeBean
 * callback.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.view.HomeView;
import com.sellenex.yikao.bean.UpgradeBean;

public interface MainView extends HomeView {
    void CallBackHomepagerData(String msg);

    void CallBackupgradeData(UpgradeBean upgradeBean);

}
