package com.huawei.game.common.lock;

import com.huawei.game.common.lock.annotation.Sync;
import com.huawei.game.common.lock.annotation.SyncCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 动态代理处理context
 */
public interface IDynamicProxyContext {
    /**
     * 获取callBack注解
     *
     * @return SyncCallback SyncCallback
     */
    SyncCallback getCallbackAnnotation();

    /**
     * 获取同步锁
     *
     * @return Sync Sync
     */
    Sync getSyncAnnotation();

    /**
     * 获取目标方法
     *
     * @return Method Method
     */
    Method method();

    /**
     * 请求参数
     *
     * @return Object[] Object[]
     */
    Object[] params();

    /**
     * 接口调用方法
     *
     * @return Object Object
     * @throws IllegalAccessException IllegalAccessException
     * @throws InvocationTargetException InvocationTargetException
     */
    Object process() throws IllegalAccessException, InvocationTargetException;
}
