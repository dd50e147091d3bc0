package com.sina.weibo.sdk.api;

/**
 * Stand-in for Weibo's share message.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
}
