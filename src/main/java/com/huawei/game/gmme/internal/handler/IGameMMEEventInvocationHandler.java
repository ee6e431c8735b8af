/*
 * Proxy handler that re-dispatches each call on the proxied interface to target asynchronously, on
 * the executor from Platform.ANDROID.defaultExecutor(). The proxy call returns at once with null,
 * and reflection errors from the later invocation are logged rather than thrown back to the
 * caller.
 */
package com.huawei.game.gmme.internal.handler;

import com.huawei.game.common.https.Platform;
import com.huawei.game.common.utils.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 事件回调处理，将回调切换到平台默认执行器的线程
 */
public class IGameMMEEventInvocationHandler implements InvocationHandler {
    public static final String logTag = IGameMMEEventInvocationHandler.class.getName();

    public Object target;

    public IGameMMEEventInvocationHandler(Object target) {
        this.target = target;
    }

    private void invokeTarget(Method method,Object[] args){
        try {
            method.invoke(target, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Exceptions thrown by the target itself arrive wrapped in InvocationTargetException
            // and are logged here.
            LogUtil.e(logTag, "call back event error.", e);
        }
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) {
        Platform.ANDROID.defaultExecutor().execute(() -> invokeTarget(method,args));
        return null;
    }
}
