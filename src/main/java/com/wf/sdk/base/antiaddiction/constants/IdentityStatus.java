/*
 * Verification states whose index values (0, 2, 1) do not follow declaration order for MINOR and
 * ADULT.
 */
package com.wf.sdk.base.antiaddiction.constants;

/**
 * 用户认证状态
 */

public enum IdentityStatus {
    NO_VERIFIED(0),
    MINOR(2),
    ADULT(1);

    public final int index;

    IdentityStatus(int index) {
        this.index = index;
    }
}
