package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for Weibo's share API.
 */
public interface IWeiboShareAPI {
    boolean sendRequest(Activity activity, WeiboMultiMessage message);
}
