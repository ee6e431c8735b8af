/*
 * Verification payload with one string flag marking whether the order is a test order.
 */
package com.wf.sdk.base.pay.model;

public class XzWxVerifyInfo extends BaseVerifyInfo {
    /**
     * 是否是测试单
     */
    public String isTest;

}
