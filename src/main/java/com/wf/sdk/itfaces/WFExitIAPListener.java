/*
 * Three callbacks through which the exit flow reports its outcome.
 */
package com.wf.sdk.itfaces;

/**
 * 退出游戏的回调
 */
public interface WFExitIAPListener {

    /**
     * 渠道没有退出框，游戏自己显示
     */
    void showExit();

    void onFinish();

    void onCancle();
}
