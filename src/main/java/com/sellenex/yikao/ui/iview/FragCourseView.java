/*
 * Callbacks a presenter uses to return classification trees and course lists; CourseFragment
 * implements both to fill its popup and its main list.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.ClassifyListBean;
import com.sellenex.yikao.modle.beans.CourseListBean;

import java.util.List;

public interface FragCourseView extends BaseView {
    void CallBackClassifyData(ClassifyListBean classifyListBean);

    void CallBackCourselistData(List<CourseListBean> courseListBean);
}
