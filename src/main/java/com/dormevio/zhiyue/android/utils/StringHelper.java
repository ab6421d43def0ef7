/*
 * Treats null, empty and whitespace-only text as blank.
 */
package com.dormevio.zhiyue.android.utils;

public class StringHelper {

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
