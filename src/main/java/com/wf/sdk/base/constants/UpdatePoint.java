/*
 * Update check points, each with an int from getValue: 0 at initialization, 1 on entering a role.
 */
package com.wf.sdk.base.constants;

/**
 * @Description 强联更新检测点
 */
public enum UpdatePoint {
    /**
     * 初始化检测
     */
    INIT(0),

    /**
     * 进入角色检测
     */
    ENTER_ROLE(1);

    private int mValue;

    UpdatePoint(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
