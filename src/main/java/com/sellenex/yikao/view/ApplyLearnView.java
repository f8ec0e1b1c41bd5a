/*
 * Success and failure callbacks for committing content: a JiuCuoBean result, or the Throwable that
 * stopped it.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.presenter.BaseView;

public interface ApplyLearnView  extends  BaseView{
    void CallSucessCommitContent(JiuCuoBean jiuCuoBean);

    void CallFaillCommitContent(Throwable throwable);
}
