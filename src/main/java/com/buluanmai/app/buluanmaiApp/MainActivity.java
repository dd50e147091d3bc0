/*
 * Hosts the game engine's view as the whole screen and passes Android callbacks on to the helpers
 * that need them. The timer service is registered before the engine is built. Global.init receives
 * the activity, view and engine only after the view is set as content, so helpers reached through
 * Global see a live screen. Activity results go to the image picker, the QQ login listener and the
 * Weibo SSO handler. The back key goes to the in-app browser before default handling.
 */
package com.buluanmai.app.buluanmaiApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.pelvilio.plus.Global;
import com.pelvilio.plus.GlobalWebView;
import com.pelvilio.plus.ImageManager;
import com.tencent.tauth.Tencent;

import org.egret.egretframeworknative.RuntimeServices;
import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.egret.runtime.timer.TimerManager;

import sdks.QQSDK;
import sdks.WeiBoSDK;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // JniShell looks the timer service up by this name
        RuntimeServices.registerService("timer", new TimerManager());

        // The engine is initialised with this activity first. Its view becomes the whole content
        // and is the same view handed to Global below.
        EgretGameEngine engine = new EgretGameEngine();
        engine.game_engine_init(this);
        View view = engine.game_engine_get_view();
        setContentView(view);

        Global.init(this, this, view, engine);
    }

    /**
     * Image results go to ImageManager; QQ and Weibo pick their own answers out of every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful answer to one of the two image requests is decoded. A cancelled pick
        // passes nothing on.
        if (resultCode == RESULT_OK && (requestCode == ImageManager.IMAGE_CAPTURE || requestCode == ImageManager.IMAGE_SELECT)) {
            ImageManager.getImageData(data);
        }

        // Every result also goes to the QQ SDK with the shared login listener, whatever its
        // request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, QQSDK.loginListener);

        // Weibo gets the result only once its SSO handler exists. Without this check, an unrelated
        // result would throw here while the handler is null.
        if (WeiBoSDK.mSsoHandler != null) {
            WeiBoSDK.mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Back walks the in-app browser first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When GlobalWebView.goBack() reports that it used the key, the event is consumed.
        // Otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && GlobalWebView.goBack()) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
