package com.tencent.tauth;

/**
 * Stand-in for QQ's error answer.
 */
public class UiError {
}
