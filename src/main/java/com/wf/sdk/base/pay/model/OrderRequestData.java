/*
 * Public-field container for an order request; the type parameter fixes which BaseVerifyInfo
 * subtype travels in verifyInfo, and cpCallbackVersion is a boxed Integer so it can be left null.
 */
package com.wf.sdk.base.pay.model;

public class OrderRequestData<T extends BaseVerifyInfo> {
    public String token;
    public String userId;
    public String productId;
    public String orderId;
    public String roleId;
    public String serverId;
    public String zoneId;
    public int price;
    public int wayId;
    public String cpOrderId;
    public String cpParam;
    /**
     * 回调地址
     */
    public String cpCallbackUrl;

    /**
     * 支付校验参数
     */
    public T verifyInfo;
    /**
     * 回调版本
     */
    public Integer cpCallbackVersion;
}
