/*
 * Receives the Weibo authorization result. When the parsed token is valid, it sends sdkLogin a
 * payload of 2, the user id and the token; other outcomes send nothing.
 */
package sdks;

import android.os.Bundle;
import android.util.Log;

import com.pelvilio.plus.ExternalInterfaceFunction;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class AuthListener implements WeiboAuthListener {

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);

        // A bundle without a valid session falls through to logging only, with no call to the
        // script side.
        if (accessToken.isSessionValid()) {
            ExternalInterfaceFunction.call("sdkLogin", "2," + accessToken.getUid() + "|" + accessToken.getToken());
        } else {
            String code = values.getString("code");
            // the authorization code itself is a credential and is not written to the log
            Log.i("[WEIBO]", "code:" + (code == null ? "null" : "<hidden>"));
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWeiboException(WeiboException e) {

    }
}
