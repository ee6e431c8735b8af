package com.wf.sdk.callback;

/**
 * 客服离线消息改变回调
 */
public interface ServiceUnreadCountChangeListener {
    /**
     * 客服离线消息改变回调
     *
     * @param newCount 新的离线消息数
     */
    void onUnreadCountChange(int newCount);
}
