/*
 * Adapts a timer tick into one scheduling pass of TaskExcuteManager.
 */
package com.huawei.game.gmme.internal.heartbeat.impl;

import com.huawei.game.gmme.internal.heartbeat.TaskExcuteManager;

import java.util.TimerTask;

/**
 * 定时任务管理
 *
 */
public class HeartbeatTask extends TimerTask {

    @Override
    public void run() {
        TaskExcuteManager.excute();
    }
}
