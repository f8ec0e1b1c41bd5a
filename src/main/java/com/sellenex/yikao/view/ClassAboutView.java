/*
 * Two callback pairs: a class request that returns a List of ClassAboutBean, and a details request
 * that returns a single ClassDetailsInfoBean, with each failure getting a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.ClassAboutBean;
import com.sellenex.yikao.bean.ClassDetailsInfoBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.List;

public interface ClassAboutView  extends  BaseView {
    void CallSucessClassInfo(List<ClassAboutBean> classAboutBeans);
    void CallFaillClassInfo(Throwable throwable);

    void  CallSucessClassDetailsInfo(ClassDetailsInfoBean  classDetailsInfoBean);

    void  CallFaillClassDetailsInfo(Throwable throwable);
}
