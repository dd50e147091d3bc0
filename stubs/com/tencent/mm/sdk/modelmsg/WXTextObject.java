package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

/**
 * Stand-in for WeChat's text share object.
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("text", text);
    }
}
