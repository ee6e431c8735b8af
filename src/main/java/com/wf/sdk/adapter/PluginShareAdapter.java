/*
 * Default share plugin whose init and share do nothing; share never calls shareCallback, so a
 * caller waiting on it gets no result.
 */
package com.wf.sdk.adapter;

import android.app.Activity;

import com.wf.sdk.itfaces.IPluginShare;
import com.wf.sdk.model.ShareInfo;
import com.wf.sdk.plug.AppShare;

public class PluginShareAdapter implements IPluginShare {
    @Override
    public void init() {
    }

    @Override
    public void share(Activity context, ShareInfo shareInfo, AppShare.ShareCallback shareCallback) {

    }


}
