/*
 * One callback pair for a FindBean request: the parsed bean on success, a Throwable otherwise.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.FindBean;
import com.sellenex.yikao.presenter.BaseView;

public  interface CheckInfoSubjectView  extends  BaseView{

    void  CallSucessFindInfo(FindBean findBean);
    void  CallFaillFindInfo(Throwable throwable);
}
