/*
 * Default user plugin that reports no optional features and performs no user actions, so a channel
 * subclass overrides only what it supports. Every support check returns false or 0 except
 * supportService, which returns true. Login, logout, the jump and bind actions and the data hooks
 * are empty.
 */
package com.wf.sdk.adapter;

import android.app.Activity;

import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.itfaces.IPluginUser;
import com.wf.sdk.model.UserRoleInfo;

public class PluginUserAdapter implements IPluginUser {

    @Override
    public boolean supportAcd() {
        return false;
    }

    @Override
    public boolean supportBindPhone() {
        return false;
    }

    @Override
    public int supportForum() {
        return 0;
    }

    @Override
    public int supportGameCenter() {
        return 0;
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public boolean supportRealNameAuth() {
        return false;
    }

    @Override
    public boolean supportService() {
        return true;
    }

    @Override
    public boolean isSupportLogout() {
        return false;
    }

    @Override
    public boolean isSupportAccountCenter() {
        return false;
    }

    @Override
    public void login() {

    }

    @Override
    public void bindPhone(Activity context) {
    }

    @Override
    public void junmpToForum() {
    }

    @Override
    public void jumpToGameCenter(Activity context) {
    }

    @Override
    public void realNameAuth(Activity context) {
    }

    @Override
    public void openService(String channelCode) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void exit(IExitAppCallBack exitAppCallBack) {
        // Calls showExit at once with no channel step before it; exitAppCallBack is used without a
        // null check, so it must not be null.
        exitAppCallBack.showExit();
    }

    @Override
    public void submitExtraData(int gameEventStatus, UserRoleInfo userRoleInfo) {

    }

    @Override
    public void deliverySuccess(int serverId) {

    }
}
