/*
 * Declares the single callback through which a view receives a failure message as text.
 */
package com.sellenex.yikao.presenter;

public interface BaseView {
    void onFail(String message);
}
