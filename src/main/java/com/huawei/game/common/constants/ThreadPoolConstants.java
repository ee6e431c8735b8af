/*
 * Fixed thread pool sizing, with the maximum size equal to the core size.
 */
package com.huawei.game.common.constants;

public class ThreadPoolConstants {

    public interface ThreadPool {
        int CORE_POOL_SIZE = 30;
        long KEEP_ALIVE_TIME = 300;
        int MAX_IMUM_POOL_SIZE = CORE_POOL_SIZE;
    }
}
