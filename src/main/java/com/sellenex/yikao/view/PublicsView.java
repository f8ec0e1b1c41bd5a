/*
 * One callback pair: a List of PublicsBean on success, a Throwable on failure.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.PublicsBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.List;

public interface PublicsView extends  BaseView{
    void  CallSucessPublicsInfo(List<PublicsBean> publicsBeans);
    void  CallFaillPublicsInfo(Throwable  throwable);
}
