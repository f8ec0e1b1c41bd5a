/*
 * Declares no methods of its own, so implementing it means implementing BaseView.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;

public interface FragConsultationView extends BaseView {

}
