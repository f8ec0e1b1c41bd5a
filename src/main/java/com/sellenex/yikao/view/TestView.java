/*
 * One callback pair for the chapter list: a List of ChapterListBean on success, a Throwable
 * otherwise.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.ChapterListBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.List;

public interface TestView extends  BaseView {
    void  CallSucessGetChapterListInfo(List<ChapterListBean> chapterListBeans);
    void  CallFaillGetChapterListInfo(Throwable  throwable);
}
