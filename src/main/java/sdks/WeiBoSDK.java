/*
 * Starts Weibo login through SSO with an AuthListener, and hands share requests to
 * WeiBoShareActivity. init lazily builds the shared AuthInfo that login needs; share does not use
 * it.
 */
package sdks;

import android.content.Intent;

import com.buluanmai.app.buluanmaiApp.WeiBoShareActivity;
import com.pelvilio.plus.Global;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.json.JSONObject;

public class WeiBoSDK {
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String SCOPE = "";
    private static AuthInfo mAuthInfo;
    public static SsoHandler mSsoHandler;

    public static void init() {
        if (mAuthInfo == null) {
            mAuthInfo = new AuthInfo(Global.activity, APP_KEY, REDIRECT_URL, SCOPE);
        }
    }

    public static void login() {
        init();
        // A new SsoHandler replaces the previous one on every login and stays in a public field.
        mSsoHandler = new SsoHandler(Global.activityThis, mAuthInfo);
        mSsoHandler.authorizeClientSso(new AuthListener());
    }

    public static void share(JSONObject share) {
        // The JSON is passed through a static field, so it must be set before the activity starts.
        // Each share overwrites the previous value.
        WeiBoShareActivity.share = share;
        Intent intent = new Intent(Global.activity, WeiBoShareActivity.class);
        Global.activity.startActivity(intent);
    }
}
