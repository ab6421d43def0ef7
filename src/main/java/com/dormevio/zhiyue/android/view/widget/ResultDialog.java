package com.dormevio.zhiyue.android.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.R;

/** Shows that the post went out, with its url; the button hands the url to the callback. */
public class ResultDialog extends AlertDialog {

    public interface Callback {
        void onResult(String url);
    }

    public ResultDialog(Context context, String url, Callback callback,
                        DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener) {
        super(context);
        setTitle(R.string.help_result);
        setMessage(url);
        // Only this button reports the url. Cancel and dismiss go to their own listeners, and the
        // dismiss listener also runs after this click.
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (dialog, which) -> callback.onResult(url));
        setOnCancelListener(cancelListener);
        setOnDismissListener(dismissListener);
    }
}
