/*
 * Server-sent anti-addiction notice: whether to show a window, a scene label and the message text.
 */
package com.wf.sdk.base.antiaddiction.model;

/**
 * Description 防沉迷信息
 */
public class AntiAddiction {

    public boolean showWindow;
    public String scene;
    public String msg;

    @Override
    public String toString() {
        return "AntiAddiction{" +
                ", scene='" + scene + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
