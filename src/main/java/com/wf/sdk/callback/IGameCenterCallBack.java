package com.wf.sdk.callback;

/**
 * One callback covers both outcomes, so check enable before relying on the launch.
 */
public interface IGameCenterCallBack {
    /**
     * 启动游戏中心结果回调
     * @param enable 当前版本是否支持游戏中心
     */
    void onFinish(boolean enable);
}
