/*
 * Starts an Alipay payment on a new thread and reports the outcome to the script side as payResult
 * with success, wait or fail. The raw result string goes through mHandler, where getResultStatus
 * extracts its status code.
 */
package sdks;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.pelvilio.plus.ExternalInterfaceFunction;
import com.pelvilio.plus.Global;

public class AlipaySDK {

    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, so
     * handleMessage runs there rather than on the payment thread.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String payResult = getResultStatus((String) msg.obj);
            Log.i("ALIPAY Result", payResult);
            // Status 9000 maps to success and 8000 to wait. Anything else maps to fail, including
            // the empty string returned for an unparsable result.
            if (payResult.equals("9000")) {
                ExternalInterfaceFunction.call("payResult", "success");
            } else if (payResult.equals("8000")) {
                ExternalInterfaceFunction.call("payResult", "wait");
            } else {
                ExternalInterfaceFunction.call("payResult", "fail");
            }
        }
    };

    public static void pay(String info) {
        Log.i("ALIPAY", info);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(Global.activity);
                String result = alipay.pay(info);

                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static String getResultStatus(String resultStr) {
        if (!TextUtils.isEmpty(resultStr)) {
            final String result = "resultStatus";
            String[] strArr = resultStr.split(";");
            for (String str : strArr) {
                if (str.startsWith(result)) {
                    // For "resultStatus={9000};memo={}" the first piece is "resultStatus={9000}".
                    // The start is 0+14=14 and the last brace is at 18, which gives "9000".
                    return str.substring(str.indexOf(result + "={") + (result + "={").length(),
                            str.lastIndexOf("}"));
                }
            }
        }
        // A null or empty input, or no piece starting with resultStatus, yields an empty string.
        return "";
    }
}
