/*
 * Reports the OS API level, the stored oaid, and a random id persisted in SharedPreferences.
 */
package com.wf.sdk.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.wf.sdk.base.constants.SpConstants;
import com.wf.sdk.base.utils.file.SpUtil;

import java.util.UUID;

/**
 * 系统版本、oaid 与设备 uuid
 */
public class DeviceUtil {
    private static final String UNKNOWN_OAID = "unknow";

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 已保存的 oaid，未获取到（unknow）时为空串
     */
    public static String getOaid(Context context) {
        String oaid = SpUtil.getOaid(context);
        // A missing key also yields an empty string, since SpUtil.getOaid defaults to one.
        return UNKNOWN_OAID.equals(oaid) ? "" : oaid;
    }

    /**
     * 首次调用时生成并保存，之后一直返回同一个
     */
    public static String getUUID(Context context) {
        String uuid = SpUtil.getString(context, SpConstants.UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            // A 36-character random UUID minus its four dashes gives 32 hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "");
            // Saved with a synchronous commit, so later calls read the same value.
            SpUtil.setString(context, SpConstants.UUID, uuid);
        }
        return uuid;
    }
}
