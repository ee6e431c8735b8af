/*
 * Callback told when phone binding succeeds; it declares no failure method.
 */
package com.wf.sdk.callback;

public interface IBindPhoneCallBack {
    void onBindPhoneSuccess();
}
