/*
 * Receives the outcome of identity verification: exit the game, cancel verification, or continue
 * with the returned result.
 */
package com.wf.sdk.base.antiaddiction.interfaces;

import com.wf.sdk.base.antiaddiction.model.AntiVerifyResult;

public interface IVerifyCallback {
    /**
     * 退出游戏
     */
    void onExitGame();

    /**
     * 取消认证
     */
    void onCancelVerify();

    /**
     * 继续游戏
     *
     * @param result 防沉迷认证结果
     */
    void onContinue(AntiVerifyResult result);
}
