/*
 * One callback pair for the ask list: an AskQuestionListBean on success, a Throwable on failure.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.AskQuestionListBean;
import com.sellenex.yikao.presenter.BaseView;

public  interface OngoingView extends  BaseView
{

    void CallSucessGetAskListInfo(AskQuestionListBean askQuestionListBeans);
    void CallFaillGetAskListInfo(Throwable throwable);
}
