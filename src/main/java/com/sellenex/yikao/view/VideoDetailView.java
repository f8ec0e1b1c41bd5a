/*
 * Callback contract for a video detail screen, covering five requests: adding a shopping-type
 * entry, shopping info, the chapter list, video details and collection. Each request has a success
 * method that takes the parsed bean and a failure method that takes the Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.bean.VideoChapterListBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.List;

public interface VideoDetailView extends BaseView{
    /**
     * Both this add call and the collection call below report success with the same JiuCuoBean
     * type.
     */
    void CallSuccessAddShooppingTypeInfo(JiuCuoBean movies);
    void CallFaillAddShooppingTypeInfo(Throwable error);
    void CallSucessShoppingInfo(ShoppingInfoBean movies);
    void CallFaillShoppingInfo(Throwable error);
    void CallSucessVideoChapterInfo(List<VideoChapterListBean> movies);
    void CallFaillVideoChapterInfo(Throwable error);
    void CallSucessVideoDetailsInfo(VideoDetailsInfoBean movies);
    void CallFaillVideoDetailsInfo(Throwable error);
    void CallSucessColltionInfo(JiuCuoBean movies);
    void CallFaillCollectionInfo(Throwable error);


}
