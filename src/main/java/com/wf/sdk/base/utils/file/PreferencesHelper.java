/*
 * Wraps one named private SharedPreferences file with string get, set and remove.
 */
package com.wf.sdk.base.utils.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 指定文件的 SharedPreferences 读写；写入用 commit，崩溃处理中也能落盘
 */
public class PreferencesHelper {
    private final SharedPreferences mPreferences;

    public PreferencesHelper(Context context, String prefsName) {
        // Each instance stays bound to the file named at construction.
        mPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // commit writes to disk synchronously on the calling thread; its boolean result is not
        // returned.
        mPreferences.edit().putString(key, value).commit();
    }

    public void removeKey(String key) {
        mPreferences.edit().remove(key).commit();
    }
}
