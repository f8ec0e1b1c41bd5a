/*
 * An empty extension of BaseView, giving implementers a separate type with identical members.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.presenter.BaseView;

public interface MyLiveBroadcastView extends BaseView {
}
