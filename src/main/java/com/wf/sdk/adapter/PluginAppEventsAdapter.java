/*
 * No-op implementation of every app-event hook, covering init, register, login, the three pay
 * stages and both setEvent forms, so a subclass overrides only the events it reports.
 */
package com.wf.sdk.adapter;

import android.app.Activity;

import com.wf.sdk.itfaces.IPluginAppEvents;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.UserRoleInfo;

public class PluginAppEventsAdapter implements IPluginAppEvents {
    @Override
    public void init(Activity activity) {

    }

    @Override
    public void register(String registerPlatform) {

    }

    @Override
    public void login(String loginPlatform) {

    }

    @Override
    public void payStart(PayInfo payInfo) {

    }

    @Override
    public void paySucess(PayInfo payInfo) {

    }

    @Override
    public void payFail(PayInfo payInfo) {

    }

    @Override
    public void setEvent(int eventType, String eventName, UserRoleInfo gameRole) {

    }

    @Override
    public void setEvent(String eventName) {

    }
}
