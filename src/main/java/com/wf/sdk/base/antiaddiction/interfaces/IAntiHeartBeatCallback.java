/*
 * Callback the heartbeat flow uses to make the player leave the game.
 */
package com.wf.sdk.base.antiaddiction.interfaces;

public interface IAntiHeartBeatCallback {

    /**
     * 退出游戏
     */
    void onExitGame();
}
