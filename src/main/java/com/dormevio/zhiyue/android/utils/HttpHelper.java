/*
 * Builds request urls by appending a path to the api_base_url string, and posts url-encoded forms,
 * returning the response body decoded as UTF-8.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;

import com.dormevio.zhiyue.android.R;

import java.io.IOException;
import java.net.*;
import java.util.Map;

/**
 * Talks to the API server, whose address is the api_base_url setting. Call it off the main thread.
 */
public class HttpHelper {

    public static String url(Context context, String path) {
        return context.getString(R.string.api_base_url) + path;
    }

    public static String post(Context context, String path, Map<String, String> form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            // Fields are joined with & in the map's iteration order; for example id=7 and detail
            // "a b" give id=7&detail=a+b.
            body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url(context, path)).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // For an error status, HttpURLConnection throws an IOException here instead of returning a
        // body.
        return new String(connection.getInputStream().readAllBytes(), "UTF-8");
    }
}
