/*
 * Checks the payment flows. These are the WeChat pay request built from the script's
 * pipe-separated order fields, WeChat's answer turned into payResult, the Alipay and UnionPay
 * paths that answer "fail" here, and the parsing of Alipay's resultStatus entry.
 */
package com.buluanmai.app.buluanmaiApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.buluanmai.app.buluanmaiApp.wxapi.WXEntryActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

import sdks.AlipaySDK;

public class PaymentTest extends AppHarness {
    /** WeChat's answer, delivered to WXEntryActivity as WeChat delivers it. */
    static WXEntryActivity answerFromWeChat(Intent answer) {
        // The activity is built with the answer as its launching intent, so its onCreate hands the
        // answer to onResp.
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void weixinPayGoesToWeChatAndItsAnswerReachesTheScript() throws Exception {
        // The five fields map in order to partnerId, prepayId, nonceStr, timeStamp and sign.
        script("weixinPay", "1900000109|wx201410272009395522657a690389285100|5K8264ILTKCH16CQ|1412000000|C380BEC2");
        Intent request = started();
        assertEquals("com.tencent.mm", request.getPackage());
        assertEquals("YOUR_WECHAT_APP_ID", request.getStringExtra("appId"));
        assertEquals("1900000109", request.getStringExtra("partnerId"));
        assertEquals("wx201410272009395522657a690389285100", request.getStringExtra("prepayId"));
        assertEquals("5K8264ILTKCH16CQ", request.getStringExtra("nonceStr"));
        assertEquals("1412000000", request.getStringExtra("timeStamp"));
        assertEquals("C380BEC2", request.getStringExtra("sign"));
        // The script never sends packageValue; it is the fixed value Sign=WXPay.
        assertEquals("Sign=WXPay", request.getStringExtra("packageValue"));

        // errCode 0 gives "success" and any other code, here -2, gives "fail", in order of
        // arrival. The activity finishes after answering.
        assertTrue(answerFromWeChat(new Intent().putExtra("errCode", 0)).isFinishing());
        answerFromWeChat(new Intent().putExtra("errCode", -2));
        assertEquals(Arrays.asList("success", "fail"), sent("payResult"));
    }

    @Test
    public void weixinPayWithFewerThanFivePartsThrows() throws Exception {
        try {
            // Two fields are too few. Reading the missing ones throws, and the cause arrives
            // wrapped in InvocationTargetException.
            script("weixinPay", "1900000109|prepay");
            fail();
        }
        catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof ArrayIndexOutOfBoundsException);
        }
    }

    @Test
    public void aliPayAnswersUnpaid() throws Exception {
        script("aliPay", "partner=\"2088\"&out_trade_no=\"A1\"&total_fee=\"0.01\"");
        // The Alipay answer comes from another thread, so the test waits for it to be posted to
        // the main thread.
        idleUntil(() -> !sent("payResult").isEmpty());
        assertEquals(Collections.singletonList("fail"), sent("payResult"));
    }

    @Test
    public void alipayResultStatusIsReadFromItsEntry() {
        // The value is taken from between the braces after resultStatus=, wherever that entry
        // sits. Null, empty or input without the entry all give an empty string.
        assertEquals("9000", AlipaySDK.getResultStatus("resultStatus={9000};memo={};result={}"));
        assertEquals("8000", AlipaySDK.getResultStatus("memo={processing};resultStatus={8000}"));
        assertEquals("", AlipaySDK.getResultStatus(null));
        assertEquals("", AlipaySDK.getResultStatus(""));
        assertEquals("", AlipaySDK.getResultStatus("memo={};result={}"));
    }

    @Test
    public void unoinPayAnswersUnpaidAndAMissingKeySendsNothing() throws Exception {
        // Without orderNo the call sends nothing at all. With it, the answer is "fail".
        script("unoinPay", "{\"v_oid\":\"20261215-1\",\"price\":\"9.90\",\"id\":\"E1\",\"orderName\":\"Tea\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent("payResult").isEmpty());

        script("unoinPay", "{\"v_oid\":\"20261215-1\",\"price\":\"9.90\",\"id\":\"E1\",\"orderName\":\"Tea\",\"orderNo\":\"T7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("fail"), sent("payResult"));
    }
}
