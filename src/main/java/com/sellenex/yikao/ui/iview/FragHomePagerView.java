/*
 * Single callback through which a presenter delivers a HomePagerFragBean to the home page view.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.HomePagerFragBean;

public interface FragHomePagerView extends BaseView {
    void CallBackHomePagerData(HomePagerFragBean homePagerFragBean);

}
