/*
 * Takes no arguments and returns nothing, so implementations hold any order state.
 */
package com.wf.sdk.itfaces;

public interface ICompleteOrder {
    /** 支付成功后通知渠道发货调用方法 */
    void onConsume();
}
