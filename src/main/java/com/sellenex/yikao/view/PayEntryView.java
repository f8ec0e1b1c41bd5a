/*
 * Introduces no members beyond those BaseView already requires of implementers.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.presenter.BaseView;

public interface PayEntryView extends BaseView {
}
