package com.dormevio.zhiyue.android.utils;

public class StringHelper {

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
