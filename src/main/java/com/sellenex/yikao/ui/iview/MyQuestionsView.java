/*
 * Single callback that delivers a list of MyQuestionsBean entries to a view built on BaseView.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.bean.MyQuestionsBean;

import java.util.List;

public interface MyQuestionsView extends BaseView {
    void CallBackMyQuestionsData(List<MyQuestionsBean> myQuestionsBeanList);


}
