/*
 * A smaller view contract that receives only the video-details result, as a bean or a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.presenter.BaseView;

public interface VideosDetailView extends BaseView{
    void CallSucessVideoDetailsInfo(VideoDetailsInfoBean movies);
    void CallFaillVideoDetailsInfo(Throwable error);
}
