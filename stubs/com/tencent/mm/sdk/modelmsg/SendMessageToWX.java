package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for WeChat's share request: the message goes to a chat session or to the timeline.
 */
public class SendMessageToWX {
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;
        public WXMediaMessage message;
        public int scene;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt("scene", scene);
            bundle.putString("description", message.description);
            message.mediaObject.toBundle(bundle);
        }
    }
}
