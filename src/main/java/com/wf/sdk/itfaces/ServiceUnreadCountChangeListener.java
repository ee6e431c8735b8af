package com.wf.sdk.itfaces;

/**
 * ICnSdk.addUnreadCountChangelisteners takes the com.wf.sdk.callback type, not this one.
 */
public interface ServiceUnreadCountChangeListener {

    /**
     * 未读消息数变化时触发的回调
     * @param unreadCount 未读消息数
     */
    void onUnreadCountChange(int unreadCount);
}
