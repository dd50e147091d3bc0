package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Stand-in for HuanXin's customer-service client, whose server can't be had: a non-empty user
 * signs in, an empty one fails.
 */
public class ChatClient {
    private static final ChatClient instance = new ChatClient();

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * The password is ignored, and the answer comes at once, where the real client asks its
     * server.
     */
    public void login(String user, String password, Callback callback) {
        if (user == null || user.isEmpty()) {
            callback.onError(1, "no user");
        }
        else {
            callback.onSuccess();
        }
    }
}
