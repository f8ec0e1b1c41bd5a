/*
 * Five callback pairs: a ClassListData list, two live requests sharing HomaPagerZhiBoBean, a
 * JiuCuoBean state result and ShoppingInfoBean, and every failure receives a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.ClassListData;
import com.sellenex.yikao.bean.HomaPagerZhiBoBean;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.presenter.BaseView;

public interface HomePagerView extends BaseView {
    void  CallSucessListInfo(ClassListData classListData);
    void  CallFaillListInfo(Throwable throwable);

    void CallSucessLiveInfo(HomaPagerZhiBoBean  homaPagerZhiBoBean);
    void  CallFaillLiveInfo(Throwable  throwable);

    /**
     * Same payload type as the singular live pair above, so keep the two handlers separate, since
     * only the method name tells the responses apart.
     */
    void CallSucessLiveInfos(HomaPagerZhiBoBean  homaPagerZhiBoBean);
    void  CallFaillLiveInfos(Throwable  throwable);

    void CallSucessSateInfo(JiuCuoBean jiuCuoBean);
    void  CallFaillSateInfo(Throwable  throwable);

    void CallSucessShoppingInfo(ShoppingInfoBean shoppingInfoBean);
    void  CallFaillShoppingInfo(Throwable throwable);
}
