/*
 * Delivers an answer record either as a parsed DatikaBean or as a plain String.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.DatikaBean;
import com.sellenex.yikao.presenter.BaseView;

public  interface CardView extends  BaseView{
    void CallBackRecordAnswer(DatikaBean  datikaBean);

    void  CallBackRecordAnswerString(String  data);   //没答题记录
}
