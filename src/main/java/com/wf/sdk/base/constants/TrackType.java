/*
 * Attribution sources, each carrying the short code returned by getType; HUAWEI gives "HW", while
 * the others match their constant names.
 */
package com.wf.sdk.base.constants;

/**
 * @Description 归因来源
 */
public enum TrackType {
    /**
     * 华为渠道
     */
    HUAWEI("HW"),
    /**
     * 头条渠道
     */
    TT("TT"),
    /**
     * 广点通渠道
     */
    GDT("GDT"),
    /**
     * 百度渠道
     */
    BD("BD"),
    /**
     * 快手渠道
     */
    KS("KS");


    private final String mType;

    TrackType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
