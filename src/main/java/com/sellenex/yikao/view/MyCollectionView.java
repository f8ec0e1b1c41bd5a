/*
 * Collected videos and collected questions load through separate callback pairs, each delivering a
 * List of its own bean type or a Throwable, so the two outcomes are reported independently.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.CollectionBankListBean;
import com.sellenex.yikao.bean.CollectionVideoListBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.List;

public interface MyCollectionView extends  BaseView{
    void  CallSucessCollectionVideoListInfo(List<CollectionVideoListBean> collectionVideoListBeans);
    void  CallFaillCollectionVideoListInfo(Throwable  throwable);

    void  CallSucessCollectionQuestionListInfo(List<CollectionBankListBean> collectionBankListBeans);
    void  CallFaillCollectionQuestionListInfo(Throwable  throwable);
}
