/*
 * Receives the init result; InitManager calls it after both success and failure.
 */
package com.wf.sdk.base.init.interfaces;

import com.wf.sdk.base.init.model.InitResponseData;

public interface IInitDataCallBack {

  void onSuccess(InitResponseData data);


}
