/*
 * Decides, at SDK init and at role entry, whether to block the game with a forced update dialog.
 * Both public checks go through checkUpdate, which reads the config held by InitManager. A match
 * opens UpdateAppDialog; otherwise the caller's UpdateCallback is told to continue. The dialog
 * reports back through sdkForceUpdateDidAppear, which relays to the ForceUpdateCallback registered
 * here.
 */
package com.wf.sdk.base.update;

import android.app.Activity;
import android.text.TextUtils;

import com.wf.sdk.base.constants.UpdatePoint;
import com.wf.sdk.base.init.InitManager;
import com.wf.sdk.base.init.model.ForceUpdateConfig;
import com.wf.sdk.base.interfaces.ForceUpdateCallback;
import com.wf.sdk.base.update.callback.UpdateCallback;
import com.wf.sdk.base.update.dialog.UpdateAppDialog;
import com.wf.sdk.base.utils.LogUtil;

/**
 * 强制更新功能API
 *
 */
public class UpdateApi {

    private static final String TAG = UpdateApi.class.getSimpleName();
    /**
     * Created on the first getInstance call and then reused, so a callback registered once applies
     * to every later dialog.
     */
    private static UpdateApi instance;

    /**
     * Null until setForceUpdateCallback is called; until then sdkForceUpdateDidAppear does
     * nothing.
     */
    private ForceUpdateCallback forceUpdateCallback;

    private UpdateApi() {

    }

    public static UpdateApi getInstance() {
        if (instance == null) {
            instance = new UpdateApi();
        }
        return instance;
    }

    /**
     * SDK初始化的时候检查更新
     */
    public void checkUpdateWhenInit(Activity activity, UpdateCallback callback) {
        checkUpdate(activity, UpdatePoint.INIT, callback);
    }

    /**
     * 角色登陆的时候检查更新
     */
    public void checkUpdateWhenEnterGame(Activity activity, UpdateCallback callback) {
        checkUpdate(activity, UpdatePoint.ENTER_ROLE, callback);
    }


    private void checkUpdate(Activity activity, UpdatePoint point, UpdateCallback callback) {
        ForceUpdateConfig updateConfig = InitManager.getInstance().getForceUpdateConfig();
        LogUtil.iT(TAG, "updateConfig:" + updateConfig);
        // Three conditions must all hold: a config exists, its updateType equals this point's
        // value, and apkUrl is non-empty. For example, a config carrying the INIT value shows the
        // dialog from checkUpdateWhenInit but lets checkUpdateWhenEnterGame continue. When the
        // dialog is shown, onContinue is not called.
        if (updateConfig != null && updateConfig.updateType == point.getValue() && !TextUtils.isEmpty(updateConfig.apkUrl)) {
            updateApp(activity, updateConfig);
        } else {
            if (callback != null) {
                callback.onContinue();
            }
        }
    }

    private void updateApp(Activity activity, ForceUpdateConfig updateConfig) {
        UpdateAppDialog updateAppDialog = new UpdateAppDialog(activity, updateConfig);
        updateAppDialog.show();
    }

    public void setForceUpdateCallback(ForceUpdateCallback forceUpdateCallback) {
        this.forceUpdateCallback = forceUpdateCallback;
    }

    public void sdkForceUpdateDidAppear() {
        if (forceUpdateCallback != null) {
            forceUpdateCallback.sdkForceUpdateDidAppear();
        }
    }

}
