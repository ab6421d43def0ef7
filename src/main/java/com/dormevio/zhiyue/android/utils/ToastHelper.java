/*
 * Shows short toasts; show just calls showText, and showError uses the exception's message as the
 * text.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        showText(context, text);
    }

    public static void showError(Context context, Exception exception) {
        showText(context, exception.getMessage());
    }
}
