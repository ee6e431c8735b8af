/*
 * Runs periodic tasks from one shared registry that maps each task to its period in milliseconds.
 * A caller invokes excute repeatedly, and on each pass every task whose period divides the current
 * whole-second time is started in the background. Tasks registered with equal periods therefore
 * start in the same pass.
 */
package com.huawei.game.gmme.internal.heartbeat;

import com.huawei.game.common.https.Platform;
import com.huawei.hmf.tasks.Tasks;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Callable;

/**
 * 多定时任务运行管理
 *
 */
public class TaskExcuteManager {

    public static Map<ITaskExcutor, Long> excutorMap = new ConcurrentHashMap<>();

    /**
     * 删除所有任务
     */
    public static void clearAllTask() {
        excutorMap.clear();
    }

    /**
     * 执行任务，同一周期的同时执行
     */
    public static void excute() {
        // The current time is truncated to a whole second, e.g. 12345678 ms becomes 12345000, so
        // the match ignores how late in the second the call happens.
        long secondTime = System.currentTimeMillis() / 1000 * 1000;
        for (final Entry<ITaskExcutor, Long> entry : excutorMap.entrySet()) {
            // A 5000 ms period matches 12345000, but a 1500 ms period matches only every third
            // second; a zero period makes the remainder throw.
            if (secondTime % entry.getValue() == 0) {
                // Each due task runs on the default executor, so a slow task does not delay the
                // others in this pass.
                Tasks.callInBackground(Platform.ANDROID.defaultExecutor(), new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        entry.getKey().run();
                        return null;
                    }
                });
            }
        }
    }

    /**
     * 注册定时任务
     * 
     * @param excutor 任务
     * @param time 任务周期，ms
     */
    public static void registerTask(ITaskExcutor excutor, Long time) {
        excutorMap.put(excutor, time);
    }
}
