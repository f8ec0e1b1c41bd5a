/*
 * Declares the two agreement-list callbacks: one receives the parsed AgreementListDataInfo, the
 * other any Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.AgreementListDataInfo;
import com.sellenex.yikao.presenter.BaseView;

public interface AgreementView extends BaseView
{
    void  CallSucessAgreementListInfo(AgreementListDataInfo agreementListDataInfo);

    void  CallFaillAgreementListInfo(Throwable throwable);
}
