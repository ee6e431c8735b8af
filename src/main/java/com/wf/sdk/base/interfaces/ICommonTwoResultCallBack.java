package com.wf.sdk.base.interfaces;

/**
 * 通用一参成功回调，两参失败回调
 */
public interface ICommonTwoResultCallBack<T> {


   /**
    * 成功回调
    *
    * @param result
    */
   void onSuccess(T result);

   /**
    * 失败回调
    *
    * @param code
    * @param message
    */
   void onFail(int code, String message);


}
