package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

/**
 * Stand-in for HuanXin's builder of the chat screen's intent.
 */
public class IntentBuilder {
    private final Context context;
    private String serviceIMNumber;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public Intent build() {
        return new Intent(context, ChatActivity.class).putExtra(ChatActivity.IM_NUMBER, serviceIMNumber);
    }
}
