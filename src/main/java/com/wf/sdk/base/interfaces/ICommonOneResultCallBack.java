/*
 * Callback with a single no-argument, no-result notification method.
 */
package com.wf.sdk.base.interfaces;

public interface ICommonOneResultCallBack {


  void onResult();


}
