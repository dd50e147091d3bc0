package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Weibo's share entry: a share goes to the Weibo app as an Intent whose extras carry
 * the app key and the text.
 */
public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
        return (activity, message) -> {
            activity.startActivity(new Intent("com.sina.weibo.action.SHARE").setPackage("com.sina.weibo")
                    .putExtra("appKey", appKey)
                    .putExtra("text", message.textObject.text));
            // Always true; the real SDK first checks that Weibo is installed.
            return true;
        };
    }
}
