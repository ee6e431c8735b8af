/*
 * Enumerates the channel sources; each carries a short code string that getType returns.
 */
package com.wf.sdk.constants;

/**
 * 渠道类型
 */
public enum TrackType {
    //华为
    HUAWEI("HW"),
    //头条
    TT("TT"),
    //优量汇
    GDT("GDT"),
    //百度
    BD("BD"),
    //快手
    KS("KS");

    /**
     * Fixed at construction; it equals the constant name except for HUAWEI, whose code is "HW".
     */
    private final String mType;

    TrackType(String type) {
        this.mType = type;
    }

    public String getType() {
        return mType;
    }
}
