package com.huawei.game.common.lock;

import com.huawei.game.common.lock.annotation.Sync;
import com.huawei.game.common.lock.annotation.SyncCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * 动态代理处理context
 */
public class DynamicProxyContext implements IDynamicProxyContext {
    public Method method;

    public Object[] params;

    public Object target;

    /**
     * 构造函数
     *
     * @param method  method
     * @param params  params
     * @param target target
     */
    public DynamicProxyContext(Method method, Object[] params, Object target) {
        this.method = method;
        // Arguments are copied so later changes to the caller's array do not affect the call. Null
        // stays null, as the proxy passes for methods without arguments.
        this.params = null == params ? null : Arrays.copyOf(params, params.length);
        this.target = target;
    }

    /**
     * 获取callBack注解
     *
     * @return SyncCallback SyncCallback
     */
    @Override
    public SyncCallback getCallbackAnnotation() {
        // Annotations are read from the interface method the proxy received, so @Sync and
        // @SyncCallback must sit on the interface, not the implementation.
        return method.getAnnotation(SyncCallback.class);
    }

    /**
     * 获取同步锁
     *
     * @return Sync Sync
     */
    @Override
    public Sync getSyncAnnotation() {
        return method.getAnnotation(Sync.class);
    }

    /**
     * 获取目标方法
     *
     * @return Method Method
     */
    @Override
    public Method method() {
        return method;
    }

    /**
     * 请求参数
     *
     * @return Object[] Object[]
     */
    @Override
    public Object[] params() {
        // Returns a copy, so callers cannot alter the arguments that process will use.
        return null == params ? null : Arrays.copyOf(params, params.length);
    }

    /**
     * 接口调用方法
     *
     * @return Object Object
     * @throws IllegalAccessException IllegalAccessException
     * @throws InvocationTargetException InvocationTargetException
     */
    @Override
    public Object process() throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, params);
    }
}
