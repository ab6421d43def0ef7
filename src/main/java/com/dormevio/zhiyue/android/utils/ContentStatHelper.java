/*
 * Sends a stat's id and detail as a form to stat/record on a new thread, so record returns at once
 * and any failure of the post is swallowed.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Records content stats on the API server. */
public class ContentStatHelper {

    public static class StatInfo {
        final Context context;
        final String id;
        public String detail;

        public StatInfo(Context context, String id) {
            // Keeps the application context rather than the caller's, so a pending stat does not
            // hold on to an activity.
            this.context = context.getApplicationContext();
            this.id = id;
        }
    }

    public static void record(StatInfo statInfo) {
        Map<String, String> form = new HashMap<>();
        form.put("id", statInfo.id);
        form.put("detail", statInfo.detail);
        new Thread(() -> {
            try {
                HttpHelper.post(statInfo.context, "stat/record", form);
            } catch (Exception e) {
                // dropped
            }
        }).start();
    }
}
