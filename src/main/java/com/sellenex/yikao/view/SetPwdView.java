/*
 * Declares the same four method signatures as GetPwdView: a GetCodeBean code step and a
 * FindPasswordBean password step, with Throwable failures.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.FindPasswordBean;
import com.sellenex.yikao.bean.GetCodeBean;
import com.sellenex.yikao.presenter.BaseView;

public interface SetPwdView extends BaseView
{
  void CallSUccessGetCode (GetCodeBean getCodeBean);
  void CallFailGetCode  (Throwable  throwable);

  void CallSuccessFindPwd(FindPasswordBean findPasswordBean);
  void  CallFailFindPwd (Throwable throwable);
}
