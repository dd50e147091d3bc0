/*
 * Submits a PayEase order built from a JSON string and reports the outcome through the callBack
 * handler as payResult. A new PayEasePay is created on each pay call, replacing the previous one
 * in easePay.
 */
package sdks;

import android.os.Handler;
import android.os.Message;

import com.pelvilio.plus.ExternalInterfaceFunction;
import com.pelvilio.plus.Global;
import com.payeasenet.mp.lib.pay.PayEasePay;

import org.json.JSONObject;

public class ShouXinYiSDK {
    private static PayEasePay easePay;
    private static final String v_mid = "YOUR_MERCHANT_ID";
    private static final String desKey = "YOUR_DES_KEY";
    private static final String md5Key = "YOUR_MD5_KEY";

    private static Handler callBack = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes 1 and 4 report fail and code 2 reports success. Any other code is ignored and
            // sends nothing.
            switch (msg.what) {
                case 1:
                    ExternalInterfaceFunction.call("payResult", "fail");
                    break;
                case 2:
                    // 成功
                    ExternalInterfaceFunction.call("payResult", "success");
                    break;
                case 4:
                    ExternalInterfaceFunction.call("payResult", "fail");
                    break;
            }
        }
    };

    public static void pay(String info) {
        try {
            // Malformed JSON or a missing key throws before createOrder. The catch only prints the
            // stack trace, so no payResult is sent.
            JSONObject payInfo = new JSONObject(info);
            easePay = new PayEasePay(Global.activity, callBack, desKey, md5Key, 1);
            String v_oid = payInfo.getString("v_oid");// 商户的交易号
            String price = payInfo.getString("price");// 商户实际金额
            String et_oid = payInfo.getString("id");// 寿星易的交易号
            String itemName = payInfo.getString("orderName");// 商品名称
            String itemNo = payInfo.getString("orderNo");// 商品编号
            String cardNo = "";
            // The same price string is passed in two argument positions, and cardNo is always
            // empty.
            easePay.createOrder(v_mid, v_oid, price, et_oid, itemName, itemNo, "1", price, cardNo, true, "1");

        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
}
