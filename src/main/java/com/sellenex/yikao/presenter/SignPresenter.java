/*
 * Binds a SignView through BasePresenter and defines nothing beyond the constructor.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.ui.iview.SignView;

public class SignPresenter extends BasePresenter<SignView> {
    public SignPresenter(Context mContext) {
        super(mContext);
    }
}
