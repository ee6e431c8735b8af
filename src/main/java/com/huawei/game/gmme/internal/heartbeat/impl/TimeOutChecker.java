/*
 * Destroys the engine when no heartbeat has succeeded for more than 90 seconds, measured from the
 * shared RefreshEvent time.
 */
package com.huawei.game.gmme.internal.heartbeat.impl;

import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.constant.Constants;
import com.huawei.game.gmme.internal.heartbeat.ITaskExcutor;

/**
 * 容灾定时任务. 心跳超时后销毁引擎
 *
 */

public class TimeOutChecker implements ITaskExcutor {

    public static final String TAG = "TimeOutChecker";

    /**
     * This is 90 000 ms.
     */
    public static final int HEART_BEAT_TIME_OUT = 90 * 1000;

    @Override
    public void run() {
        long heartStartTime = RefreshEvent.getInstance().getHeartStartTime();
        // The absolute difference also triggers if the clock jumps more than 90 s backward.
        if (Math.abs(System.currentTimeMillis() - heartStartTime) > HEART_BEAT_TIME_OUT) {
            // 超过心跳超时时间，销毁引擎
            RefreshEvent.getInstance().setEventType(Constants.EventType.LOGIN_HEARTBEAT);
            // The event type is reset first, so login heartbeats are expected again after
            // destruction.
            GameMediaEngine.destroy();
        }
    }
}
