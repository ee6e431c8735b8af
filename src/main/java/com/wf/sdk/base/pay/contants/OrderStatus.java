/*
 * Maps each order query status to the integer code it is stored as: 0, 4 and 3.
 */
package com.wf.sdk.base.pay.contants;

/**
 * 查询订单状态
 */
public enum OrderStatus {
    UNPAID(0),
    FAIL(4),
    SUCCESS_DELIVERY(3);

    private final int mValue;

    OrderStatus(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
