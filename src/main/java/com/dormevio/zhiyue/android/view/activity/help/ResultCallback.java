/*
 * Closes the tougao activity with RESULT_OK when the result dialog reports a result; the url
 * passed in is not used.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.widget.ResultDialog;

class ResultCallback implements ResultDialog.Callback {

    private final HelpTougaoActivity activity;

    ResultCallback(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String url) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
