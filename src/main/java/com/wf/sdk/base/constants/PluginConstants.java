/*
 * Integer type codes for SDK plugins, numbered consecutively from 1 (user) to 11; each value is
 * distinct, so a new type needs the next unused number to avoid colliding with an existing one.
 */
package com.wf.sdk.base.constants;

/**
 * @Description 插件类型
 */
public class PluginConstants {
    public final static int PLUGIN_TYPE_USER = 1;
    public final static int PLUGIN_TYPE_PAY = 2;
    public final static int PLUGIN_TYPE_PUSH = 3;
    public final static int PLUGIN_TYPE_SHARE = 4;
    public final static int PLUGIN_TYPE_UPDATE = 5;
    public final static int PLUGIN_TYPE_AD = 6;
    public final static int PLUGIN_TYPE_STAT = 7;
    public final static int PLUGIN_TYPE_CRASH = 8;
    public final static int PLUGIN_TYPE_VOICE = 9;
    public final static int PLUGIN_TYPE_PROTECT = 10;
    public final static int PLUGIN_TYPE_ANTI = 11;
}
