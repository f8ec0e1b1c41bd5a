/*
 * Finished-ask details arrive as a FinishAskQuestionBean, while failures come in two ways.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.BaseResponse;
import com.sellenex.yikao.bean.FinishAskQuestionBean;
import com.sellenex.yikao.presenter.BaseView;

public interface FinishAskDetailsView extends  BaseView {
    void  CallSucessFinishAskDetails(FinishAskQuestionBean finishAskQuestionBean);
    void  CallFaillFinishAskDetails(Throwable throwable);

    /**
     * Receives the BaseResponse wrapper instead of a Throwable, so the implementer can read the
     * reply that came back.
     */
    void  CallFaillsFinishAskDetails(BaseResponse<FinishAskQuestionBean> finishAskQuestionBean);
}
