/*
 * Five success and failure callback pairs, for class details, shopping info, add-shopping-type,
 * collection and set-class-type, and each failure takes a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.ClassDetailsInfoBean;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.SetclassTypeBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.presenter.BaseView;

public interface ClassDetailsView  extends  BaseView {
    void  CallSucessClassDetailsInfo(ClassDetailsInfoBean classDetailsInfoBean);
    void  CallFaillClassDetailsInfo(Throwable  throwable);

    void  CallSucessShoppingInfo(ShoppingInfoBean shoppingInfoBean);
    void  CallFaillShoppingInfo(Throwable  throwable);

    /**
     * Shares the JiuCuoBean result type with the collection callback, so only the method called,
     * not the bean type, tells which request finished.
     */
    void  CallSuccessAddShooppingTypeInfo(JiuCuoBean jiuCuoBean);
    void  CallFaillAddShooppingTypeInfo(Throwable throwable);

    void  CallSucessColltionInfo(JiuCuoBean jiuCuoBean);
    void  CallFaillCollectionInfo(Throwable throwable);

    void  CallSuccessSetClassTypeInfo(SetclassTypeBean setclassTypeBean);
    void  CallFaillSetClassTypeInfo(Throwable throwable);





}
