package com.alreza.common_base.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The one loading dialog of the app. Requests chain on it: one request may show it and a later
 * one dismiss it, so there is a single instance. show and dismiss may be called from any thread;
 * the work is done on the main thread.
 */
public class CommonLoadingDialog {
    private static volatile CommonLoadingDialog instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog dialog;
    /**
     * The Activity the current dialog belongs to.
     */
    private Context owner;

    private CommonLoadingDialog() {
    }

    public static CommonLoadingDialog getInstance() {
        if (instance == null) {
            synchronized (CommonLoadingDialog.class) {
                if (instance == null) {
                    instance = new CommonLoadingDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the dialog over context. A dialog still showing over another Activity is closed first;
     * over the same Activity it is kept. A finishing Activity gets none.
     */
    public void show(final Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(context);
                }
            });
            return;
        }
        if (context == null) {
            return;
        }
        if (dialog != null && dialog.isShowing() && owner == context) {
            return;
        }
        dismissNow();
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        try {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            owner = context;
            dialog.show();
        } catch (RuntimeException e) {
            // No window to attach to (e.g. a non-Activity context).
            dialog = null;
            owner = null;
        }
    }

    /**
     * Closes the dialog if one shows; does nothing otherwise.
     */
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissNow();
                }
            });
            return;
        }
        dismissNow();
    }

    private void dismissNow() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException e) {
                // The window of a destroyed Activity is already gone.
            }
        }
        dialog = null;
        owner = null;
    }
}
