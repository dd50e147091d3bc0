/*
 * Receives WeChat's callbacks, turns login and pay answers into script calls, and closes itself
 * after each one. What an answer means comes from the static WeiXinSDK.action, set when the
 * request was made. So only the kind of the most recent request is known here.
 */
package com.buluanmai.app.buluanmaiApp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.pelvilio.plus.ExternalInterfaceFunction;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import sdks.SdkAction;
import sdks.WeiXinSDK;

/**
 * WeChat delivers its answers here; WeiXinSDK.action tells which request they answer.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the launching intent and calls onResp on this activity with WeChat's
        // answer.
        WXAPIFactory.createWXAPI(this, WeiXinSDK.APP_ID).handleIntent(getIntent(), this);
    }

    /**
     * Login reports "0,code" only on success; pay always reports; share results are ignored.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (WeiXinSDK.action == SdkAction.LOGIN) {
            if (resp.errCode == 0) {
                // The cast to SendAuth.Resp is reached only for login answers. For example, code
                // 021abc is sent as "0,021abc", while errCode -4 sends nothing.
                ExternalInterfaceFunction.call("sdkLogin", "0," + ((SendAuth.Resp) resp).code);
            }
        }
        else if (WeiXinSDK.action == SdkAction.PAY) {
            // Any non-zero code, such as -2, becomes "fail".
            ExternalInterfaceFunction.call("payResult", resp.errCode == 0 ? "success" : "fail");
        }

        // Reached for every action, including shares and failed logins that send nothing.
        finish();
    }
}
