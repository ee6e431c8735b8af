/*
 * Exit flow callback with separate show, finish and cancel notifications.
 */
package com.wf.sdk.callback;

public interface IExitAppCallBack {
    void showExit();
    void onFinish();
    void onCancel();
}
