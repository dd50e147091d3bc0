/*
 * Signs a user into the customer-service chat client with a fixed password. On success it opens
 * the chat screen for a fixed service number through the activity held in Global. One lazily
 * created instance is shared by all callers.
 */
package com.buluanmai.app.buluanmaiApp.huanxin;

import android.util.Log;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.pelvilio.plus.Global;

/**
 * Customer-service chat: signs the shop's user in, then opens the chat with the service.
 */
public class HuanXinHelper {
    // 环信客服
    private static final String PASSWORD = "YOUR_HUANXIN_PASSWORD";
    private static final String SERVICE_IM_NUMBER = "YOUR_HUANXIN_IM_NUMBER";
    private static HuanXinHelper instance;

    /**
     * Synchronized so that two first callers cannot each create their own instance.
     */
    public static synchronized HuanXinHelper getInstance() {
        if (instance == null) {
            instance = new HuanXinHelper();
        }

        return instance;
    }

    /**
     * A failed sign-in is only logged; the script gets nothing back.
     */
    public void connectOnlineService(String user) {
        // The callback fires later, and Global.activity must still be set then, because the chat
        // intent is started from it.
        ChatClient.getInstance().login(user, PASSWORD, new Callback() {
            @Override
            public void onSuccess() {
                // The chat screen is told which service number to talk to. The user name itself is
                // not passed on.
                Global.activity.startActivity(new IntentBuilder(Global.activity).setServiceIMNumber(SERVICE_IM_NUMBER).build());
            }

            @Override
            public void onError(int code, String error) {
                Log.w("[HUANXIN]", "login failed: " + code + " " + error);
            }
        });
    }
}
