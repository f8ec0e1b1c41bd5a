/*
 * Three callback pairs: loading shopping info as ShoppingInfoBean, deleting from it with a
 * JiuCuoBean result, and committing an order as CommitOrderBean.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.CommitOrderBean;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.presenter.BaseView;

public interface ShoppingView extends  BaseView{
    void CallSucessShoppingInfo(ShoppingInfoBean shoppingInfoBean);
    void  CallFaillShoppingInfo(Throwable  throwable);

    /**
     * Interface methods are public either way, so this modifier changes nothing.
     */
    public void CallSucessDelShoppingInfo(JiuCuoBean jiuCuoBean);
    public void CallFaillDelShoppingInfo(Throwable throwable);

    public void CallSucessCommitOrderInfo(CommitOrderBean commitOrderBean);
    public void CallFaillCommitOrderInfo(Throwable throwable);
}
