/*
 * Two independent callback pairs, one for the ClasssListBean class list and one for
 * ShoppingInfoBean, and an implementer must handle each pair's failure separately.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.ClasssListBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.presenter.BaseView;

public interface CheckClassView extends  BaseView{
    void  CallSucessClassListIInfo(ClasssListBean  classsListBeans);
    void  CallFaillClassListIInfo(Throwable  throwable);

    void  CallSucessShoppingInfo(ShoppingInfoBean shoppingInfoBean);
    void  CallFaillShoppingInfo(Throwable  throwable);

}
