/*
 * One callback pair: a JiuCuoBean on success, a Throwable on failure.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.presenter.BaseView;

public  interface  SetDataView extends BaseView {
    void CallSucessGetData(JiuCuoBean jiuCuoBean);
    void CallFaillGetData(Throwable throwable);
}
