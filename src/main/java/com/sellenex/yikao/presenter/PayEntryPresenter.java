/*
 * Binds a PayEntryView through BasePresenter and adds no requests of its own.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.view.PayEntryView;

public class PayEntryPresenter extends BasePresenter<PayEntryView> {
    public PayEntryPresenter(Context mContext) {
        super(mContext);
    }
}
