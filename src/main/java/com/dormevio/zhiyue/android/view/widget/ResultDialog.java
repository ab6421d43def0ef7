package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Shows that the post went out, with its url; the button hands the url to the callback.
 */
public class ResultDialog extends Dialog {

    public interface Callback {

        void onResult(String url);
    }

    public ResultDialog(Context context, final String url, final Callback callback,
                        DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener) {
        super(context);
        setContentView(R.layout.dialog_result);
        ((TextView) findViewById(R.id.tv_result_url)).setText(url);
        findViewById(R.id.btn_result_ok).setOnClickListener(v -> callback.onResult(url));
        setOnCancelListener(cancelListener);
        setOnDismissListener(dismissListener);
    }
}
