/*
 * Closes the tougao activity with RESULT_OK when the dialog is dismissed, giving the caller the
 * same result code as the cancel and result paths.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.DialogInterface;

class ResultDismissListener implements DialogInterface.OnDismissListener {

    private final HelpTougaoActivity activity;

    ResultDismissListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
