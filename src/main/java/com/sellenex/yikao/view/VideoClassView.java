/*
 * One callback pair: a List of MyVideoBean on success, a Throwable on failure.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.MyVideoBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.List;

public  interface  VideoClassView  extends  BaseView{
    void  CallSucessVideoInfo(List<MyVideoBean> setBeans);
    void  CallFaillVideoInfo(Throwable throwable);
}
