package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for XG push's registration, which needs Tencent's push server: the account is logged,
 * tag "XGPush".
 */
public class XGPushManager {
    public static void registerPush(Context context, String account) {
        Log.i("XGPush", "registerPush " + account);
    }
}
