/*
 * One callback pair that delivers a List of MyQuestionsBean on success or a Throwable on failure.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.MyQuestionsBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.List;

public  interface  TitleLibView extends  BaseView{
    void  CallSucessClassInfo (List<MyQuestionsBean> myQuestionsBeans);
    void  CallFaillClassInfo (Throwable throwable);
}
