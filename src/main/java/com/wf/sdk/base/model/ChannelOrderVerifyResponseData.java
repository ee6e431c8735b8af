package com.wf.sdk.base.model;

/**
 * 订单校验接口响应参数 - 可根据渠道扩展
 *
 */
public class ChannelOrderVerifyResponseData {

}
