package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's payment: no payment is made, so every order answers unpaid (6001, the
 * status of a payment the user did not finish).
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Ignores orderInfo and returns at once, unlike Alipay's blocking pay.
     */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={unpaid};result={}";
    }
}
