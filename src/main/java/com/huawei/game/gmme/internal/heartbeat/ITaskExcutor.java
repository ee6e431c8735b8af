package com.huawei.game.gmme.internal.heartbeat;

/**
 * 定时任务执行者
 *
 */

public interface ITaskExcutor {

    /**
     * 任务执行体
     *
     */
    void run();
}
