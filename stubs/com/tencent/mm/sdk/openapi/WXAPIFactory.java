package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for WeChat's API: a request goes to the WeChat app as an Intent whose extras carry its
 * values; an answer intent's extras become a BaseResp, or a SendAuth.Resp when they hold a code.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                Bundle extras = new Bundle();
                req.toBundle(extras);
                context.startActivity(new Intent("com.tencent.mm.action.REQ").setPackage("com.tencent.mm")
                        .putExtra("appId", appId).putExtras(extras));
                // Always true; the real sendReq returns false when WeChat is missing, while here
                // startActivity throws instead.
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent.getExtras();

                if (extras == null) {
                    return false;
                }

                BaseResp resp = extras.containsKey("code") ? new SendAuth.Resp() : new BaseResp();
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
