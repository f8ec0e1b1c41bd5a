/*
 * Four callback pairs: live info as a GetLiveBean, plus live state, appointment and
 * add-shopping-type results, which all three arrive as JiuCuoBean.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.GetLiveBean;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.presenter.BaseView;

public  interface GetLiveView extends BaseView {
    void  CallSucessGetLiveInfo(GetLiveBean getLiveBean);
    void  CallFaillGetLiveInfo(Throwable throwable);

    /**
     * Because three successes share JiuCuoBean, only the method called tells which request
     * finished.
     */
    void  CallSucessGetLiveSateInfo(JiuCuoBean jiuCuoBean);
    void  CallFaillGetLiveSateInfo(Throwable throwable);

    void  CallSucessGetAppointmentInfo(JiuCuoBean jiuCuoBean);
    void  CallFaillGetAppointmentInfo(Throwable throwable);

    void  CallSuccessAddShooppingTypeInfo(JiuCuoBean jiuCuoBean);
    void  CallFaillAddShooppingTypeInfo(Throwable throwable);
}
