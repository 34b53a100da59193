/*
 * Keeps at most one AlertDialog on screen through a lazily created instance: every alert method
 * builds its dialog and passes it to show, which first closes the one before it. The one-shot
 * forced flag is read by show for back-key and touch-outside cancelling and then reset, so force
 * has to be called right before the alert it is meant for. Button callbacks run only when given; a
 * button with a null callback still closes the dialog.
 */
package com.alreza.yunmaiattence.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.impl.NegativeButtonCallBack;
import com.alreza.yunmaiattence.impl.SingleButtonCallBack;

/**
 * Shows one dialog at a time; a new alert closes the one before it. force(true) makes the next
 * alert not cancelable.
 */
public class DialogUtils {

    private static DialogUtils instance;

    /**
     * The dialog last shown, or null after hideAlert; show uses it to close the previous dialog.
     */
    private AlertDialog dialog;

    /**
     * Applies to the next alert only.
     */
    private boolean forced;

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    public DialogUtils force(boolean forced) {
        this.forced = forced;
        return this;
    }

    /**
     * @param buttonTexts [0] 确定按钮文字，[1] 取消按钮文字，为空时不显示取消按钮
     */
    public void alert(Context context, String title, String message, final SingleButtonCallBack positive,
                      final NegativeButtonCallBack negative, String[] buttonTexts) {
        // buttonTexts needs at least one entry; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonTexts[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (positive != null) {
                            positive.onPositive();
                        }
                    }
                });
        // The cancel button appears only for a second non-empty text, e.g. {"确定"} or {"确定", ""}
        // both give a single button.
        if (buttonTexts.length > 1 && !"".equals(buttonTexts[1])) {
            builder.setNegativeButton(buttonTexts[1], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (negative != null) {
                        // The negative button reports through the callback's onPositive method.
                        negative.onPositive();
                    }
                }
            });
        }
        show(builder);
    }

    public void alertSingleButton(Context context, String message, final SingleButtonCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (callBack != null) {
                            callBack.onPositive();
                        }
                    }
                });
        show(builder);
    }

    /**
     * 下载进度弹窗，不可取消
     *
     * @return the dialog's root view, holding pb_dialog, tv_title, tv_cancel_upload and tv_cancel
     */
    public View alertNumberProgress(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_number_progress, null);
        // Set directly rather than through force, so the progress dialog closes neither on back
        // nor on a touch outside; hideAlert is the way to remove it.
        forced = true;
        show(new AlertDialog.Builder(context).setView(root));
        return root;
    }

    public void hideAlert() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already closed by a button or back, so the next show
        // starts from null.
        dialog = null;
    }

    private void show(AlertDialog.Builder builder) {
        // Closing the old dialog first keeps only one on screen.
        hideAlert();
        builder.setCancelable(!forced);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!forced);
        // Reset before showing, so the flag never carries over to a later alert.
        forced = false;
        dialog.show();
    }
}
