package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for HuanXin's chat screen: a plain screen naming the service it chats with.
 */
public class ChatActivity extends Activity {
    public static final String IM_NUMBER = "imNumber";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra(IM_NUMBER));
        setContentView(view);
    }
}
