package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.base.BaseView;
import com.sellenex.yikao.modle.beans.GetUsernewsBean;

/**
 * Receives the GetUsernewsBean result from its presenter.
 */
public interface FragMineView extends BaseView {
    void CallBackUsernewsData(GetUsernewsBean getUsernewsBean);

}
