package com.huawei.allplatform;

import android.content.Context;

import com.huawei.game.common.https.BaseContext;

/**
 * The application context of the RTC platform classes: the one the voice engine keeps.
 */
public final class HRTCPlatFormAndroid {
    public static Context getContext() {
        return BaseContext.get().context();
    }
}
