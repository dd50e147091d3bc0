package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Baidu's statistics service: each report is logged, tag "StatService".
 */
public class StatService {
    public static void onPageStart(Context context, String page) {
        Log.i("StatService", "pageStart " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.i("StatService", "pageEnd " + page);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("StatService", "event " + eventId + " " + label);
    }
}
