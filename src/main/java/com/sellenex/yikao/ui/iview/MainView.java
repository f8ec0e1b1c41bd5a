package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.base.BaseView;
import com.sellenex.yikao.modle.beans.UpgradeBean;

/**
 * Receives a home pager message string and the upgrade data.
 */
public interface MainView extends BaseView {
    void CallBackHomepagerData(String msg);

    void CallBackupgradeData(UpgradeBean upgradeBean);

}
