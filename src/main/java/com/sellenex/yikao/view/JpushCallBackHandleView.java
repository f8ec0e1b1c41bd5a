/*
 * Adds no methods to BaseView; implementers satisfy it by implementing BaseView alone.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.presenter.BaseView;

public interface JpushCallBackHandleView extends BaseView {
}
