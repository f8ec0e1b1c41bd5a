/*
 * One callback pair for an invoice request: a JiuCuoBean on success, or a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.presenter.BaseView;

public  interface InvoiceView extends BaseView {
    void  CallSucessInvoiceInfo(JiuCuoBean jiuCuoBean);
    void  CallFaillInvoiceInfo(Throwable throwable);
}
