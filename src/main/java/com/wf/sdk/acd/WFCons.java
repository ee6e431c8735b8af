/*
 * Platform names compared with each configured entry's name in initAcd and getPluginClassName, so
 * they must match the configured names exactly.
 */
package com.wf.sdk.acd;

/**
 * @Description: 常量类
 */
public class WFCons {
    public static final String TOUTIAO = "toutiao";
    public static final String XIAOMI = "xiaomi";
    public static final String GDT = "gdt";//广点通
    public static final String M4399 = "4399";//4399
    public static final String OPPO = "oppo";//oppo
    public static final String VIVO = "vivo";//vivo
    public static final String FENGNIAO = "fengniao";//蜂鸟
    public static final String TOPON = "topon";
    public static final String HUILIANG = "huiliang";//惠量
    /**
     * This and the next two names have no case in initAcd's switch, so entries with them get no
     * adapter.
     */
    public static final String UNITY = "unity";
    public static final String UPLTV = "upltv";
    public static final String VUNGLE = "vungle";

}
