/*
 * Verification payload carrying only the payment-type string given at construction.
 */
package com.wf.sdk.base.pay.model;

public class AlipayVerifyInfo extends BaseVerifyInfo {
    /**
     * 支付类型
     */
    public String payWay;

    public AlipayVerifyInfo(String payWay) {
        this.payWay = payWay;
    }
}
