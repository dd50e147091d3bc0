package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Stand-in for QQ's sign-in and share API: each request goes to the QQ app as an Intent whose
 * extras carry its values; QQ's login answer comes back as an activity result whose extras become
 * the JSON response.
 */
public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(request("LOGIN").putExtra("scope", scope), REQUEST_LOGIN);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Not started for a result, so a share never reaches onActivityResultData; the real SDK
        // reports share results to the listener through it.
        activity.startActivity(request("SHARE_TO_QQ").putExtras(params));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        activity.startActivity(request("SHARE_TO_QZONE").putExtras(params));
    }

    private Intent request(String action) {
        return new Intent("com.tencent.mobileqq.action." + action).setPackage("com.tencent.mobileqq").putExtra("appid", appId);
    }

    /**
     * Returns false for results that are not QQ's login answer.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }

        Bundle extras = data == null ? null : data.getExtras();

        if (resultCode != Activity.RESULT_OK || extras == null) {
            listener.onCancel();
            return true;
        }

        JSONObject response = new JSONObject();

        try {
            for (String key : extras.keySet()) {
                response.put(key, extras.get(key));
            }
        }
        catch (Exception e) {
            listener.onError(new UiError());
            return true;
        }

        listener.onComplete(response);
        return true;
    }
}
