package com.payeasenet.mp.lib.pay;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

/**
 * Stand-in for PayEase's payment: no payment is made, so every order answers unpaid, code 1
 * through the handler.
 */
public class PayEasePay {
    private final Handler handler;

    public PayEasePay(Context context, Handler handler, String desKey, String md5Key, int mode) {
        this.handler = handler;
    }

    public void createOrder(String mid, String oid, String amount, String orderId, String itemName, String itemNo,
                            String count, String total, String cardNo, boolean showResult, String payType) {
        Log.i("PayEasePay", "order " + oid + " " + amount + ": unpaid");
        handler.sendEmptyMessage(1);
    }
}
