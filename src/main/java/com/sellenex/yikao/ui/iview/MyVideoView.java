/*
 * Two callbacks: one delivers a list of video chapter beans, the other passes a BaseResponse for
 * the view to handle as an error.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.bean.BaseResponse;
import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.VideoChapterListBean;

import java.util.List;

public interface MyVideoView extends BaseView {
    void CallBackVideoChapterList(List<VideoChapterListBean> videoChapterListBeanList);

    void CallBackError(BaseResponse baseResponse);
}
