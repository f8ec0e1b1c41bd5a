/*
 * Three callback pairs: a ClasssListBean list, a ClassListData video list and ShoppingInfoBean.
 * The two list bean names differ by one letter, and the video callback takes ClassListData.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.ClassListData;
import com.sellenex.yikao.bean.ClasssListBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.presenter.BaseView;

public interface NewCheckClassView  extends  BaseView{
    void  CallSucessListInfo(ClasssListBean classsListBeans);
    void  CallFaillListInfo(Throwable throwable);

    void  CallSucessVideoListInfo(ClassListData classListData);
    void  CallFaillVideoListInfo(Throwable throwable);

    void  CallSucessShoppingInfo(ShoppingInfoBean shoppingInfoBean);
    void  CallFaillShoppingInfo(Throwable  throwable);
}
