package com.hyphenate.helpdesk.callback;

/**
 * Stand-in for HuanXin's result callback.
 */
public interface Callback {
    void onSuccess();

    void onError(int code, String error);
}
