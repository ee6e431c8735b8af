/*
 * Forwards string and int reads and writes to SpUtil under caller-chosen keys. It removes keys
 * directly from the preferences file named by SpConstants.PREFERENCES_NAME.
 */
package com.wf.sdk.utils.fileutil;

import android.content.Context;

import com.wf.sdk.base.constants.SpConstants;
import com.wf.sdk.base.utils.file.SpUtil;

public class WFSPUtil {

    public static final String USER_ID = "USER_ID";
    public static final String GAME_DATA = "gameData";

    public static void setString(Context context, String key, String value) {
        SpUtil.setString(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return SpUtil.getString(context, key, defValue);
    }
    public static void setInt(Context context, String key, int value) {
        SpUtil.setInt(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return SpUtil.getInt(context, key, defValue);
    }

    public static boolean remove(Context context, String key) {
        // commit() writes synchronously on the calling thread and returns false if the write
        // failed. Removing a key that is absent still commits.
        return context.getSharedPreferences(SpConstants.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().remove(key).commit();
    }

}
