/*
 * View contract with two callbacks on top of BaseView: one receives course details, the other a
 * ClassTypeBean class-type result.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.ClassTypeBean;
import com.sellenex.yikao.modle.beans.CourseDetailsBean;

public interface CourseContentView extends BaseView {

    void CallBackCourseDetail(CourseDetailsBean courseDetailsBean);

    void CallBackClasstype(ClassTypeBean classTypeBean);
}
