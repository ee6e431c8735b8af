/*
 * Listener with one method for each permission outcome, granted or denied.
 */
package com.wf.sdk.itfaces;

public interface IPermissionCallBack {

    /**
     * 权限允许
     */
    void onGranted();

    /**
     * 权限拒绝后的回调处理
     */
    void onDenied();
}
