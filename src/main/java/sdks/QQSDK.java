/*
 * Wraps the Tencent QQ SDK for login and sharing. Both entry points call init first, which lazily
 * creates the shared Tencent instance from Global.activity. Login results arrive in loginListener
 * and are forwarded to sdkLogin, while shareListener ignores every callback.
 */
package sdks;

import android.os.Bundle;
import android.util.Log;

import com.pelvilio.plus.ExternalInterfaceFunction;
import com.pelvilio.plus.Global;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

public class QQSDK {
    // 腾迅互联appid
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Created once by init and reused. login and share rely on init having run before they touch
     * it.
     */
    private static Tencent mTencent;

    // login回调
    public static IUiListener loginListener = new IUiListener()
    {

        @Override
        public void onError(UiError error)
        {

        }

        @Override
        public void onCancel()
        {

        }

        @Override
        public void onComplete(Object result)
        {
            try
            {
                // A result that is not a JSONObject fails this cast and ends in the catch block,
                // so nothing is reported.
                JSONObject response = (JSONObject) result;
                Log.i("[QQ login]", response.getString("ret"));
                // Only a ret of "0" produces a call. Any other value, like the error and cancel
                // callbacks above, sends nothing to the script side.
                if (response.getString("ret").equals("0"))
                {
                    // 返回结果
                    ExternalInterfaceFunction.call("sdkLogin", "1," + response.getString("openid") + "|"
                                                                       + response.getString("access_token"));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    public static IUiListener shareListener = new IUiListener() {

        @Override
        public void onError(UiError error) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(Object result) {
        }
    };

    public static void init() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(APP_ID, Global.activity);
        }
    }

    public static void login() {
        init();
        mTencent.login(Global.activity, "all", loginListener);
    }

    public static void share(JSONObject share) {
        init();

        final Bundle params = new Bundle();
        // A missing key throws JSONException, which is caught silently below, so no share call is
        // made.
        try {
            // A type of "qq" shares to QQ with a single image URL string. Any other type goes to
            // Qzone, which takes the image as a list.
            if (share.getString("type").equals("qq")) {
                params.putInt("req_type", 1);
                params.putString("title", share.getString("desc"));
                params.putString("summary", share.getString("desc2"));
                params.putString("targetUrl", share.getString("url"));
                params.putString("imageUrl", share.getString("image"));
                params.putString("appName", "示例商城");
                mTencent.shareToQQ(Global.activityThis, params, shareListener);
            } else {
                params.putInt("req_type", 1);
                params.putString("title", share.getString("desc"));
                params.putString("summary", share.getString("desc2"));
                params.putString("targetUrl", share.getString("url"));
                final ArrayList<String> images = new ArrayList<String>();
                images.add(share.getString("image"));
                params.putStringArrayList("imageUrl", images);
                mTencent.shareToQzone(Global.activityThis, params, shareListener);
            }
        } catch (Exception e) {

        }
    }
}
