/*
 * Keeps one progress-dialog helper per context in a weak map, so repeated getInstance calls with
 * the same activity share a dialog and show it only once. The map holds the context weakly and the
 * helper through a WeakReference, so once no caller holds a helper, the next call makes a new one.
 * showProgressDialog does nothing for a context that is not an Activity or is finishing.
 */
package com.sellenex.yikao.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * "Please wait" dialog shown while a request runs. One instance is kept per context.
 */
public class LoadingDialog {
    private static final Map<Context, WeakReference<LoadingDialog>> instances = new WeakHashMap<>();
    private final Context context;
    private ProgressDialog progressDialog;

    private LoadingDialog(Context context) {
        this.context = context;
    }

    public static synchronized LoadingDialog getInstance(Context context) {
        WeakReference<LoadingDialog> ref = instances.get(context);
        LoadingDialog instance = ref == null ? null : ref.get();
        if (instance == null) {
            instance = new LoadingDialog(context);
            instances.put(context, new WeakReference<>(instance));
        }
        return instance;
    }

    public void showProgressDialog() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("请稍等...");
            // The back key can cancel it, but a touch outside cannot.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
