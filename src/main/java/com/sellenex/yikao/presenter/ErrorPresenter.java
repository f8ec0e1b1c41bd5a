/*
 * Ties an ErrorView to the shared presenter base, with no requests of its own.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.ui.iview.ErrorView;

public class ErrorPresenter extends BasePresenter<ErrorView> {
    public ErrorPresenter(Context mContext) {
        super(mContext);
    }
}
