package com.wf.sdk.itfaces;

/**
 * ICnSdk.setGameCenterCallback accepts IGameCenterCallBack, not this type.
 */
public interface GameCenterCallback {
    /**
     * 游戏中心关闭回调
     * @param isSubscribed 是否已经预约
     */
    void onFinish(boolean isSubscribed);
}
