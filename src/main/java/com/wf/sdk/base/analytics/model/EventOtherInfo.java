package com.wf.sdk.base.analytics.model;

/**
 * 其他类型的运营日志额外数据
 */
public class EventOtherInfo {
    /**
     * 错误码
     */
    public String errCode;
    /**
     * 错误信息
     */
    public String errMsg;
    /**
     * 支付点
     */
    public String payCode;
    /**
     * 支付金额
     */
    public Integer payAmount;
    /**
     * 支付渠道
     */
    public String paySdk;
    /**
     * 支付订单号
     */
    public String payOrder;
}
