/* Stand-in for the obfuscated HTTP library (not served): GETs a url off the main thread. */
package com.okhttplib;

import android.os.*;

import com.okhttplib.a.e;

import java.net.URL;
import java.nio.charset.StandardCharsets;

public class a_2 {
    public String body;
    public Object data;

    /** True when the body came. */
    public boolean avS() {
        return body != null;
    }

    public Object getData() {
        return data;
    }

    public static void get(String url, e<?> callback) {
        a_2 response = new a_2();
        new Thread(() -> {
            try {
                response.body = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
                // avS() tells
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    callback.onResponse(response);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
        }).start();
    }
}
