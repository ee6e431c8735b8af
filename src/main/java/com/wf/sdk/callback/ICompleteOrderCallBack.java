/*
 * Single-method callback invoked after an order's consumption has finished.
 */
package com.wf.sdk.callback;

public interface ICompleteOrderCallBack {
    /**
     * 消耗订单完成
     */
    void onConsume();
}
