package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for XG push's settings: each setting is logged, tag "XGPush".
 */
public class XGPushConfig {
    public static void enableDebug(Context context, boolean debug) {
        Log.i("XGPush", "debug " + debug);
    }

    public static void setAccessId(Context context, long accessId) {
        Log.i("XGPush", "accessId " + accessId);
    }

    public static void setAccessKey(Context context, String accessKey) {
        Log.i("XGPush", "accessKey " + accessKey);
    }
}
