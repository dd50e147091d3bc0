/*
 * Checks sign-in and sharing through WeChat, QQ and Weibo, and that other types start nothing.
 * Login answers come back on different paths: WeChat through WXEntryActivity, and QQ and Weibo
 * through MainActivity's activity results. Each success reaches the script as sdkLogin with a
 * numeric prefix for its platform: 0 for WeChat, 1 for QQ, 2 for Weibo.
 */
package com.buluanmai.app.buluanmaiApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class SocialTest extends AppHarness {
    @Test
    public void wechatLoginSendsTheCodeOfASuccessfulAnswer() throws Exception {
        // The WeChat request asks for the snsapi_userinfo scope and carries blmLogin as its state.
        script("sdkLogin", "wechat");
        Intent request = started();
        assertEquals("snsapi_userinfo", request.getStringExtra("scope"));
        assertEquals("blmLogin", request.getStringExtra("state"));

        // A refused answer, errCode -4, sends nothing even though it carries a code. Only the
        // successful answer reaches the script.
        PaymentTest.answerFromWeChat(new Intent().putExtra("errCode", -4).putExtra("code", "denied"));
        PaymentTest.answerFromWeChat(new Intent().putExtra("errCode", 0).putExtra("code", "021abc"));
        assertEquals(Collections.singletonList("0,021abc"), sent("sdkLogin"));
    }

    @Test
    public void qqLoginAnswerReachesTheScriptThroughTheActivityResult() throws Exception {
        script("sdkLogin", "qq");
        // QQ login opens the QQ app for a result, so its answer returns through
        // MainActivity.onActivityResult.
        IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", login.intent.getPackage());

        // Cancelled and non-zero ret answers are dropped. ret 0 sends openid and access_token
        // joined by |.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("ret", "100030"));
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("ret", "0").putExtra("openid", "OPEN1").putExtra("access_token", "TOKEN1"));
        assertEquals(Collections.singletonList("1,OPEN1|TOKEN1"), sent("sdkLogin"));
    }

    @Test
    public void weiboLoginAnswerReachesTheScriptThroughTheSsoHandler() throws Exception {
        // An unknown login type starts nothing.
        script("sdkLogin", "other");
        assertNull(started());

        script("sdkLogin", "weibo");
        IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("YOUR_WEIBO_APP_KEY", login.intent.getStringExtra("appKey"));

        // An answer with only a code is dropped. One with an access token sends uid|token.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("uid", "U1").putExtra("code", "C1"));
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("uid", "U1").putExtra("access_token", "TOKEN2"));
        assertEquals(Collections.singletonList("2,U1|TOKEN2"), sent("sdkLogin"));
    }

    @Test
    public void qqShareCarriesThePageAndQzoneTakesAnImageList() throws Exception {
        // Page fields: desc is the title, desc2 the summary, url the target and image the picture.
        // The string lacks its opening brace, so each call adds the type first.
        String page = "\"desc\":\"Tea\",\"desc2\":\"Green tea\",\"url\":\"http://shop.example/t\",\"image\":\"http://shop.example/t.jpg\"}";
        script("sdkShare", "{\"type\":\"qq\"," + page);
        Intent qq = started();
        assertEquals("Tea", qq.getStringExtra("title"));
        assertEquals("Green tea", qq.getStringExtra("summary"));
        assertEquals("http://shop.example/t", qq.getStringExtra("targetUrl"));
        assertEquals("http://shop.example/t.jpg", qq.getStringExtra("imageUrl"));

        // Qzone takes the image as a list of URLs rather than a single one.
        script("sdkShare", "{\"type\":\"qzone\"," + page);
        assertEquals(Arrays.asList("http://shop.example/t.jpg"), started().getStringArrayListExtra("imageUrl"));

        // A QQ share missing the other page fields starts nothing.
        script("sdkShare", "{\"type\":\"qq\",\"desc\":\"Tea\"}");
        assertNull(started());
    }

    @Test
    public void wechatShareGoesToTheChatOrTheTimeline() throws Exception {
        // Both wechat and friend send the text, and the scene extra picks the chat, 0, or the
        // timeline, 1.
        script("sdkShare", "{\"type\":\"wechat\",\"msg\":\"Tea for you\"}");
        Intent chat = started();
        assertEquals("Tea for you", chat.getStringExtra("text"));
        assertEquals(0, chat.getIntExtra("scene", -1));

        script("sdkShare", "{\"type\":\"friend\",\"msg\":\"Tea for you\"}");
        assertEquals(1, started().getIntExtra("scene", -1));
    }

    @Test
    public void weiboShareHandsTheTextToWeiboAndFinishes() throws Exception {
        // Unknown types and input that is not JSON start nothing.
        script("sdkShare", "{\"type\":\"mail\",\"msg\":\"x\"}");
        script("sdkShare", "not json");
        assertNull(started());

        // Weibo sharing goes through WeiBoShareActivity, which reads its text from the static
        // share object set before the screen starts.
        script("sdkShare", "{\"type\":\"weibo\",\"msg\":\"Tea for you\"}");
        Intent screen = started();
        assertEquals(WeiBoShareActivity.class.getName(), screen.getComponent().getClassName());

        WeiBoShareActivity share = Robolectric.buildActivity(WeiBoShareActivity.class, screen).setup().get();
        // The share screen forwards the text to Weibo and finishes at once.
        assertEquals("Tea for you", shadowOf(share).getNextStartedActivity().getStringExtra("text"));
        assertTrue(share.isFinishing());
    }
}
