/*
 * Three callbacks on BaseView: the SubjectBean questions of a simulation test, a DatikaBean answer
 * record, and a message string from a second answer-record callback.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.bean.DatikaBean;
import com.sellenex.yikao.modle.beans.SubjectBean;

public interface SimulationTestView extends BaseView {


    void CallBackSimulationTestData(SubjectBean simulationTestBean);

    void CallBackSimulationRecordAnswerData(DatikaBean datikaBean);

    void CallBackSimulationRecordAnswerisnullData(String msg);
}
