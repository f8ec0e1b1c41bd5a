/*
 * Ties a FragConsultationView to the shared presenter base, with no requests of its own.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.ui.iview.FragConsultationView;

public class FragConsultationPreseneter extends BasePresenter<FragConsultationView> {
    public FragConsultationPreseneter(Context mContext) {
        super(mContext);
    }
}
