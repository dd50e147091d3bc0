/*
 * Sends one text message to Weibo, built from the static share object, and closes at once whether
 * or not the request could be made.
 */
package com.buluanmai.app.buluanmaiApp;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import org.json.JSONObject;

import sdks.WeiBoSDK;

/**
 * Hands the "msg" text of share to Weibo, then finishes.
 */
public class WeiBoShareActivity extends Activity {
    /**
     * Must be set before this activity starts. If it is null or has no "msg", the exception is
     * caught and printed, and nothing is sent.
     */
    public static JSONObject share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            TextObject textObject = new TextObject();
            textObject.text = share.getString("msg");

            WeiboMultiMessage message = new WeiboMultiMessage();
            message.textObject = textObject;

            WeiboShareSDK.createWeiboAPI(this, WeiBoSDK.APP_KEY).sendRequest(this, message);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Finishing outside the try means the screen never stays open, even when sending failed.
        finish();
    }
}
