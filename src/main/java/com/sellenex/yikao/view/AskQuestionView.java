/*
 * Callbacks for loading a class list and for committing a question, where the commit has two
 * separate failure paths.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.AskQuestion;
import com.sellenex.yikao.bean.BaseResponse;
import com.sellenex.yikao.bean.ClasssListBean;
import com.sellenex.yikao.presenter.BaseView;

public interface AskQuestionView extends BaseView {
    void  CallSucessListInfo (ClasssListBean classsListBeans);
    void  CallFaillListInfo (Throwable throwable);
    void  CallSucessCommitQuestionInfo (AskQuestion askQuestion);   // 获取提交问题的回调结果

    /**
     * Gets the whole BaseResponse rather than a Throwable, so the reply itself can be inspected;
     * thrown errors go to the method below.
     */
    void  CallFaillsCommitQuestionInfo (BaseResponse<AskQuestion> askQuestion);
    void  CallFaillCommitQuestionInfo (Throwable throwable);
}
