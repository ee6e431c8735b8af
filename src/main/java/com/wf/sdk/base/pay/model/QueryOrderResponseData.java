package com.wf.sdk.base.pay.model;

/**
 * orderStatus carries the same codes as OrderStatus.getValue(), not its ordinals.
 */
public class QueryOrderResponseData {
    /**
     * 订单状态：
     * 0、待付款
     * 4、支付失败
     * 3、发货成功
     */
    public int orderStatus;

}
