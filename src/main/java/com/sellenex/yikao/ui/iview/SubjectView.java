/*
 * Same three-callback shape as SimulationTestView: a SubjectBean of questions, a DatikaBean answer
 * record, and a message string from a second answer-record callback.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.bean.DatikaBean;
import com.sellenex.yikao.modle.beans.SubjectBean;

public interface SubjectView extends BaseView {
    void CallBackSubjectData(SubjectBean subjectBean);


    void CallBackRecordAnswerData(DatikaBean datikaBean);

    void CallBackRecordAnswerisnullData(String msg);
}
