/*
 * Contract through which a presenter delivers a list of ChapterListBean chapters to its view, on
 * top of BaseView.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.ChapterListBean;

import java.util.List;

public interface ChapterListView extends BaseView {
    void CallBackChapterListData(List<ChapterListBean> chapterbeanlist);
}
