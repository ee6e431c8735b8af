/*
 * Dynamic-proxy handler that sends every call on the proxy to the wrapped ICnSdk with the same
 * method and arguments.
 */
package com.wf.sdk.proxy;

import com.wf.sdk.itfaces.ICnSdk;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SDK 方法代理类，针对所有方法统一处理
 */
public class SdkProxy implements InvocationHandler {

  private ICnSdk mSdk;

  public SdkProxy(ICnSdk sdk) {
    this.mSdk = sdk;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    try {
      return method.invoke(mSdk, args);
    } catch (InvocationTargetException e) {
      // Rethrows the exception the SDK itself threw instead of the reflection wrapper; the wrapper
      // is thrown only when it has no cause.
      throw e.getCause() != null ? e.getCause() : e;
    }
  }
}
