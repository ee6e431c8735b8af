/*
 * Singleton that passes a message to CnMixSdk.vmpSign and returns the resulting string unchanged.
 */
package com.wf.sdk.plug;

import com.wf.sdk.CnMixSdk;

/**
 * 应用加固相关类
 */
public class WfAppProtect {

  private static WfAppProtect sInstance;

  /**
   * @return WfAppProtect实例
   */
  public static WfAppProtect getInstance() {
    if (sInstance == null) {
      sInstance = new WfAppProtect();
    }
    return sInstance;
  }

  private WfAppProtect() {
  }

  /**
   * 获取签名字符串
   *
   * @param message 待签名内容
   * @return 签名字符串
   */
  public String vmpSign(String message) {
    return CnMixSdk.getInstance().vmpSign(message);
  }
}
