/*
 * Two callback pairs: a List of LiveBroadcastBean for the video list and a LivesBean for live
 * content, each failing with a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.LiveBroadcastBean;
import com.sellenex.yikao.bean.LivesBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.List;

public interface LiveVideoView  extends  BaseView{
    void  CallSucessLviewVideoInfo(List<LiveBroadcastBean> liveBroadcastBeans);
    void  CallFaillLviewVideoInfo(Throwable  throwable);

    void CallSucessGetLiveContent(LivesBean livesBean);
    void  CallFaillGetLiveContent(Throwable throwable);
}
