package com.ta.utdid2.android.utils;

/**
 * Stand-in for the string helper that ships inside the push SDK.
 */
public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
