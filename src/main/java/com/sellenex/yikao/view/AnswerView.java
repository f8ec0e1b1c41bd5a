/*
 * Callbacks for the IteamListBean request, which yields a bean or a Throwable, and for the
 * simulation answer record, which arrives either as a DatikaBean or as a plain String on the
 * separate isnull path.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.DatikaBean;
import com.sellenex.yikao.bean.IteamListBean;
import com.sellenex.yikao.presenter.BaseView;

public interface AnswerView  extends  BaseView{
    void  CallSucessIteamListInfo(IteamListBean iteamListBean);
    void  CallFaillIteamListInfo(Throwable throwable);
    void  CallBackSimulationRecordAnswerData(DatikaBean  datikaBean);   //contoll接口回调
    void  CallBackSimulationRecordAnswerisnullData( String  data);   //contoll接口回调

}
