/*
 * Six callback pairs covering find data, an InfoBean list, two live requests, a live state request
 * and a ClasssListBean list, and every failure receives a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.ClasssListBean;
import com.sellenex.yikao.bean.FindBean;
import com.sellenex.yikao.bean.HomaPagerZhiBoBean;
import com.sellenex.yikao.bean.InfoBean;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.presenter.BaseView;

public interface FindView  extends  BaseView{
    void  CallSucessFindInfo(FindBean findBean);
    void  CallFaillFindInfo(Throwable throwable);
    void  CallSucessListInfo(InfoBean infoBean);
    void  CallFaillListInfo(Throwable throwable);

    /**
     * This pair and the plural-named pair below both carry HomaPagerZhiBoBean, so implementers
     * must keep the two handlers apart even though the payload type matches.
     */
    void  CallSucessGetLiveInfo(HomaPagerZhiBoBean homaPagerZhiBoBean);
    void  CallFaillGetLiveInfo(Throwable throwable);

    void  CallSucessGetLiveInfos(HomaPagerZhiBoBean homaPagerZhiBoBean);
    void  CallFaillGetLiveInfos(Throwable throwable);

    void  CallSucessGetLiveSateInfo(JiuCuoBean jiuCuoBean);
    void  CallFaillGetLiveSateInfo(Throwable throwable);

    void  CallSucessLiatDataInfo(ClasssListBean classsListBeans);
    void  CallFaillLiatDataInfo(Throwable throwable);
}
