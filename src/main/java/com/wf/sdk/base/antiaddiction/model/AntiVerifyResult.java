/*
 * Result handed to IVerifyCallback.onContinue; identityStatus is 1 until it is set.
 */
package com.wf.sdk.base.antiaddiction.model;

/**
 * Description 防沉迷认证结果
 */
public class AntiVerifyResult {

    public int identityStatus = 1;

    @Override
    public String toString() {
        return "AntiResult{" +
                ", identityStatus=" + identityStatus +
                '}';
    }
}
