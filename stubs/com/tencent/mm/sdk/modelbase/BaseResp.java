package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for a WeChat answer, read from the extras of WeChat's answer intent; 0 is success.
 */
public class BaseResp {
    public int errCode;

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("errCode");
    }
}
