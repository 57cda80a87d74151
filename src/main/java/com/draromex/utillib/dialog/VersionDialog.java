/*
 * Shows a titled, non-cancellable update prompt whose two buttons hand the choice to the caller's
 * Callback; with Back and outside taps disabled, the user can leave it only by pressing a button,
 * which calls onUpdate or onCancel.
 */
package com.draromex.utillib.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * 版本更新对话框
 */
public class VersionDialog {
    private final Activity activity;
    private final Callback callback;

    public VersionDialog(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void showMessage(String msg) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("更新", (d, w) -> callback.onUpdate())
                .setNegativeButton("取消", (d, w) -> callback.onCancel())
                .show();
    }

    public interface Callback {
        void onUpdate();

        void onCancel();
    }
}
