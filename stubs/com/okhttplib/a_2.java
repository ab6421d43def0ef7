/*
 * Stand-in for the obfuscated HTTP library's request and answer (not served under these names):
 * get() fetches a url off the main thread and hands the answer to the callback on it.
 */
package com.okhttplib;

import android.os.Handler;
import android.os.Looper;

import com.okhttplib.a.e;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class a_2 {

    private boolean success;

    private String body;

    private Object data;

    /** True when the server answered 200. */
    public boolean avS() {
        return success;
    }

    public String getBody() {
        return body;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public static void get(final String url, final e<?> callback) {
        new Thread(() -> {
            final a_2 response = new a_2();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                response.success = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                if (response.success) {
                    try (InputStream in = connection.getInputStream()) {
                        response.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            } catch (IOException ignored) {
                response.success = false;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    callback.onResponse(response);
                } catch (IOException ex) {
                    throw new UncheckedIOException(ex);
                }
            });
        }).start();
    }
}
