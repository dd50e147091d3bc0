package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

/**
 * Stand-in for WeChat's share message.
 */
public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String description;

    /**
     * WeChat's SDK has media objects serialize, not toBundle.
     */
    public interface IMediaObject {
        void toBundle(Bundle bundle);
    }
}
