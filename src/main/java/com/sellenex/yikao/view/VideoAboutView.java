/*
 * Two callback pairs: a video list as a List of VideoListBean and video details as a single
 * VideoDetailsInfoBean, with failures receiving a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.VideoListBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.List;

public interface VideoAboutView  extends  BaseView{
    void CallSucessVideoInfo(List<VideoListBean> videoDetailsInfoBeans);
    void CallFaillVideoInfo(Throwable throwable);

    void  CallSucessVideoDetailsInfo (VideoDetailsInfoBean videoDetailsInfoBean);
    void CallFaillVIdeoDetailsInfo(Throwable throwable);
}
