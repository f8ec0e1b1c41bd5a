/*
 * Unlike the other IteamListBean callbacks, success here delivers a List of IteamListBean rather
 * than a single bean.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.IteamListBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.List;

public  interface QuestionBankView  extends  BaseView{
    void  CallSucessIteamListInfo(List<IteamListBean> iteamListBeans);
    void CallFaillIteamListInfo(Throwable  throwable);

}
