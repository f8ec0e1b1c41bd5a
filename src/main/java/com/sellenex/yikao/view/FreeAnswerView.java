/*
 * One callback pair for an IteamListBean request: the bean on success, a Throwable on failure.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.IteamListBean;
import com.sellenex.yikao.presenter.BaseView;

public  interface FreeAnswerView extends BaseView {
    void  CallSucessIteamListInfo(IteamListBean iteamListBean);
    void   CallFaillIteamListInfo(Throwable throwable);



}
