/*
 * One callback pair for a list request that yields a ClasssListBean or a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.ClasssListBean;
import com.sellenex.yikao.presenter.BaseView;

public  interface CheckSubjectView extends  BaseView{

    void  CallSucessLiatDataInfo(ClasssListBean classsListBean);
    void  CallFaillLiatDataInfo(Throwable throwable);
}
