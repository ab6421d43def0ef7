/*
 * Closes the tougao activity with RESULT_OK when the dialog is cancelled, so cancelling gives the
 * caller the same result code as completing.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.DialogInterface;

class ResultCancelListener implements DialogInterface.OnCancelListener {

    private final HelpTougaoActivity activity;

    ResultCancelListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
