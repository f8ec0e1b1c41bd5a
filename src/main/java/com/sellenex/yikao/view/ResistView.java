/*
 * Callbacks for getting a code as GetCodeBean and for registering as RegisterBean, each paired
 * with a Throwable failure.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.GetCodeBean;
import com.sellenex.yikao.bean.RegisterBean;
import com.sellenex.yikao.presenter.BaseView;

public interface ResistView extends  BaseView
{
    void CallSUccessGetCode (GetCodeBean getCodeBean);
    void CallFailGetCode  (Throwable  throwable);

    void  CallSUccessResist(RegisterBean registerBean);
    void  CallFailResist(Throwable  throwable);
}
