/*
 * User plugin that initializes the shared UcOlSdk as soon as it is constructed, using the activity
 * and the framework's SDK params, then forwards login, logout, exit and role data to it. It
 * reports logout as supported.
 */
package com.wf.sdk;

import android.app.Activity;

import com.wf.sdk.adapter.PluginUserAdapter;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.UserRoleInfo;

public class UcOlUser extends PluginUserAdapter {
    private Activity context;

    public UcOlUser(Activity context) {
        this.context = context;
        // Construction triggers SDK init, so calls through this object run after initSdk has
        // stored the activity.
        UcOlSdk.getInstance().initSdk(this.context, CnSdkImpl.getInstance().getSdkParams());
    }

    @Override
    public void login() {
        UcOlSdk.getInstance().login();
    }

    @Override
    public void submitExtraData(int action, UserRoleInfo userRoleInfo) {
        UcOlSdk.getInstance().submitExtraData(action,userRoleInfo);
    }

    @Override
    public void exit(IExitAppCallBack exitAppCallBack) {
        UcOlSdk.getInstance().exit(exitAppCallBack);
    }

    @Override
    public void logout() {
        UcOlSdk.getInstance().logout();
    }

    @Override
    public boolean isSupportLogout() {
        return true;
    }
}
