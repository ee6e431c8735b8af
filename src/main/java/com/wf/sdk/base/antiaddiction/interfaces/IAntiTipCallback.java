/*
 * Receives the player's choice from the anti-addiction tip dialog: exit or continue.
 */
package com.wf.sdk.base.antiaddiction.interfaces;

public interface IAntiTipCallback {

    /**
     * 退出游戏
     */
    void onExitGame();

    /**
     * 继续游戏
     */
    void onContinue();
}
