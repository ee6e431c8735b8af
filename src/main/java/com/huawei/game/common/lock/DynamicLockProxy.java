package com.huawei.game.common.lock;

import com.huawei.game.common.exception.GmmeException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeoutException;

/**
 * 动态代理
 */
public class DynamicLockProxy implements InvocationHandler {

    /** TAG */
    public static final String TAG = DynamicLockProxy.class.getName();

    /** target */
    public Object target;

    public DynamicLockProxy(Object target) {
        this.target = target;
    }

    /** getLockProxy */
    public static <T> T getLockProxy(T target) {
        DynamicLockProxy handler = new DynamicLockProxy(target);
        // The proxy implements only the interfaces the target's class declares directly, so T must
        // be one of them, or the cast fails when the result is assigned.
        return (T) Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(),
                handler);
    }

    /**
     * 获取锁
     *
     * @param proxy proxy proxy
     * @param method method method
     * @param syncArgs syncArgs
     * @return Object object
     * @throws GmmeException GmmeException
     * @throws IllegalAccessException IllegalAccessException
     * @throws InterruptedException InterruptedException
     * @throws InvocationTargetException InvocationTargetException
     * @throws TimeoutException TimeoutException
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] syncArgs)
            throws GmmeException, IllegalAccessException, InterruptedException, InvocationTargetException,
            TimeoutException {
        IDynamicProxyContext context = new DynamicProxyContext(method, syncArgs, target);
        // Every proxied call, annotated or not, goes through the one shared SimpleSync. A new
        // executor per call carries only this context.
        return SyncExcutor.newInstance().syncContext(context).execute();
    }
}
