/*
 * Sends WeChat login, payment and text-share requests through one lazily created IWXAPI. Each
 * entry point first records its kind in action and then calls register, so msgApi exists before
 * sendReq.
 */
package sdks;

import android.util.Log;

import com.pelvilio.plus.Global;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WeiXinSDK {

    // 微信appid
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    // 微信全局的iwxapi对象
    private static IWXAPI msgApi;

    /**
     * Holds the SdkAction code of the most recent request; each later call overwrites it.
     */
    public static int action;

    public static void register() {
        if (msgApi == null) {
            msgApi = WXAPIFactory.createWXAPI(Global.activityThis, APP_ID);
        }
    }


    public static void login() {
        action = SdkAction.LOGIN;
        register();
        // 微信登陆
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "blmLogin";
        msgApi.sendReq(req);
    }

    public static void pay(String info) {
        action = SdkAction.PAY;

        register();

        PayReq request = new PayReq();

        // The argument to split is a regex, so the pipe is escaped. "p|x|n|t|s" yields five
        // fields, mapped in order to partner id, prepay id, nonce, timestamp and sign. Fewer than
        // five fields throws an ArrayIndexOutOfBoundsException that is not caught here, and extra
        // fields are ignored.
        String[] ar = info.split("\\|");


        request.appId = APP_ID;
        // 微信支付商户号
        request.partnerId = ar[0];
        // 微信预支付交易会话ID
        request.prepayId = ar[1];
        request.packageValue = "Sign=WXPay";
        // 随机字符串
        request.nonceStr = ar[2];
        // 时间戳
        request.timeStamp = ar[3];
        // 签名
        request.sign = ar[4];

        msgApi.sendReq(request);
    }


    public static void share(JSONObject share) {
        action = SdkAction.SHARE;
        register();

        // A missing msg or type key throws and is printed, and no request is sent.
        try {
            WXTextObject textObj = new WXTextObject();
            textObj.text = share.getString("msg");


            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = share.getString("msg");

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
            req.message = msg;

            // Only a type of "wechat" sends to a chat session; any other type posts to the
            // timeline.
            req.scene = share.getString("type").equals("wechat") ? SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            Log.w("[SHARE]", "wechat:" + req.scene);

            // 调用api接口发送数据到微信
            msgApi.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String buildTransaction(final String type) {
        // With a time of 1234 ms, "text" gives "text1234"; a null type gives only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
