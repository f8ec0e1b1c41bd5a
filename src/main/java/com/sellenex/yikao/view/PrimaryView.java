/*
 * Two list callback pairs: videos as a List of VideoListBean and the CouserList request as a List
 * of ClassAboutBean, with each failure receiving a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.ClassAboutBean;
import com.sellenex.yikao.bean.VideoListBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.List;

public interface PrimaryView extends  BaseView{
    void  CallSucessVideoListInfo(List<VideoListBean> videoListBeans);
    void  CallFaillVideoListInfo(Throwable  throwable);

    void CallSucessCouserListInfo(List<ClassAboutBean> couserListBeans);
    void CallFaillCouserListInfo(Throwable  throwable);
}
