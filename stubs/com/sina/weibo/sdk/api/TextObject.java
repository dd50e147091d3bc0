package com.sina.weibo.sdk.api;

/**
 * Stand-in for Weibo's text share object.
 */
public class TextObject {
    public String text;
}
