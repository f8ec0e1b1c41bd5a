/*
 * Single callback that delivers a list of LiveBroadcastBean entries to a view that extends
 * BaseView.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.LiveBroadcastBean;

import java.util.List;

public interface LiveBroadcastView extends BaseView {

    void CallBackPolyvLivePlayerData(List<LiveBroadcastBean> polyvLivePlayerBean);
}
