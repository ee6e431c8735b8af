/*
 * Runs UpdateApi's update check at game entry with a callback whose onContinue only logs.
 */
package com.wf.sdk.utils;

import android.app.Activity;

import com.wf.sdk.base.update.UpdateApi;
import com.wf.sdk.base.update.callback.UpdateCallback;

public class WFUpdateAppUtil {
    private static final String TAG = WFUpdateAppUtil.class.getSimpleName();

    public static void checkInGameUpdate(final Activity activity) {
        UpdateApi.getInstance()
                .checkUpdateWhenEnterGame(activity, new UpdateCallback() {
                    @Override
                    public void onContinue() {
                        WFLogUtil.iT(TAG, "继续游戏:");
                    }
                });
    }
}
