/*
 * Extends BaseView with result callbacks for two loads, the chapter list and the video details,
 * and each load has one success method and one failure method.
 */
package com.sellenex.yikao.view

import com.sellenex.yikao.bean.VideoChapterListBean
import com.sellenex.yikao.presenter.BaseView

interface VideosClassView : BaseView {
    fun CallSucessVideoChapterInfo(videoChapterListBeans: List<VideoChapterListBean>)
    fun CallFaillVideoChapterInfo(throwable: Throwable)

    fun CallSucessVideoDetailsInfo(videoDetailsInfoBean: VideoDetailsInfoBean)
    fun CallFaillVideoDetailsInfo(e: Throwable)
}
