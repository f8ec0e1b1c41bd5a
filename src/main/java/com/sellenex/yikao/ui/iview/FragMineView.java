/*
 * Single callback that delivers a GetUsernewsBean to a view, beyond BaseView's own methods.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.bean.GetUsernewsBean;

public interface FragMineView extends BaseView {
    void CallBackUsernewsData(GetUsernewsBean getUsernewsBean);

}
