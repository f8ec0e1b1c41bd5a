/*
 * Receives the outcome of the ask-details request: a NoFinishAskQuestionBean on success, or a
 * Throwable on failure.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.NoFinishAskQuestionBean;
import com.sellenex.yikao.presenter.BaseView;

public  interface  AskDetailsView extends  BaseView {

    void  CallSucessAskDetalisInfo(NoFinishAskQuestionBean noFinishAskQuestionBeans);
    void  CallFaillAskDetalisInfo(Throwable throwable);
}
