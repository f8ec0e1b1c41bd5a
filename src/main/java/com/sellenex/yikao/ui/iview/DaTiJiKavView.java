/*
 * View contract that receives an answer record either as a DatikaBean or as a plain string.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.bean.DatikaBean;

public interface DaTiJiKavView extends BaseView {
    void CallBackRecordAnswer(DatikaBean datikaBean);

    void CallBackRecordAnswerString(String s);
}
