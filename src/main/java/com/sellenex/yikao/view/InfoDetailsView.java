/*
 * Three request callbacks, for an InfoBean list, a more-info ArrayList and a SmallInfoBean list,
 * and the more-info request alone has three outcomes.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.ArtinfoBean;
import com.sellenex.yikao.bean.BaseResponse;
import com.sellenex.yikao.bean.InfoBean;
import com.sellenex.yikao.bean.SmallInfoBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.ArrayList;

public interface InfoDetailsView extends  BaseView {
    void  CallSucessListInfo(InfoBean infoBean);
    void  CallFaillListInfo(Throwable  throwable);

    void  CallSucessGetMoreInfo(ArrayList<ArtinfoBean> list);
    /**
     * Receives the BaseResponse wrapping the list instead of a Throwable, while thrown errors go
     * to CallExceptionGetMoreInfo below.
     */
    void  CallFaillGetMoreInfo(BaseResponse<ArrayList<ArtinfoBean>> list);
    void  CallExceptionGetMoreInfo(Throwable throwable);

    void  CallSucessSmallListInfo(SmallInfoBean smallInfoBean);
    void  CallFaillSmallListInfo(Throwable  throwable);
}
