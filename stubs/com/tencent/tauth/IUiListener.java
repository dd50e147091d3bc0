package com.tencent.tauth;

/**
 * Stand-in for QQ's answer callback.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
