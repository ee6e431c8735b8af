/*
 * Maps each pay channel to the string ID returned by getValue: "100" for channel payment and "0"
 * for universal payment.
 */
package com.wf.sdk.base.constants;

/**
 * @Description 支付通道id
 */
public enum PayWayId {
    /**
     * 渠道支付
     */
    CHANNEL("100"),
    /**
     * 通用支付
     */
    UNIVERSAL("0");
    private final String mValue;
    PayWayId(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
