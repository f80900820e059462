package com.dralelio.tubevideo.mate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Spinner shown while the first page of a list loads; cancelDialog closes it.
 */
public class DialogLoading extends Dialog {

    public DialogLoading(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // Back cannot dismiss it, so every load must end in cancelDialog.
        setCancelable(false);
    }

    public void cancelDialog() {
        dismiss();
    }
}
