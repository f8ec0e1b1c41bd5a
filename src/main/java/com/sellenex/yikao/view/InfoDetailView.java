/*
 * One callback pair for info details: an InfosBean on success, a Throwable on failure.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.InfosBean;
import com.sellenex.yikao.presenter.BaseView;

public interface InfoDetailView extends  BaseView {

    void  CallSucessGetinfoDetailsInfo(InfosBean infosBean);
    void  CallFaillGetinfoDetailsInfo(Throwable throwable);
}
