package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for a WeChat request; toBundle writes its values as the extras WeChat gets.
 */
public abstract class BaseReq {
    public String transaction;

    public void toBundle(Bundle bundle) {
        bundle.putString("transaction", transaction);
    }
}
