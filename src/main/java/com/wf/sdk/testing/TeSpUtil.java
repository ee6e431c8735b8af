/*
 * Stores the test account's name, password and token as strings in a private SharedPreferences
 * file (mode 0 is MODE_PRIVATE). The getters return an empty string when nothing is stored. All
 * writes go through setString, which commits synchronously and turns a null value into an empty
 * string, so a later read cannot tell null from empty.
 */
package com.wf.sdk.testing;

import android.content.Context;
import android.content.SharedPreferences;

public class TeSpUtil {

    private static final String PREFERENCES_NAME = "sp_test_account";
    /**
     * This keeps only the editor from the latest setString call; each call replaces it with a
     * fresh one.
     */
    private static SharedPreferences.Editor mEditor = null;

    public static final String ACCOUNT_USER_NAME = "test_account_user_name";
    public static final String ACCOUNT_USER_PASSWORD = "test_account_user_password";
    public static final String ACCOUNT_USER_TOKEN = "test_account_user_token";


    public static void setString(Context context, String key, String value) {
        SharedPreferences mPreferences = context.getSharedPreferences(PREFERENCES_NAME, 0);
        mEditor = mPreferences.edit();
        if (value == null)
            mEditor.putString(key, "");
        else
            mEditor.putString(key, value);
        // commit() writes to disk before returning, blocking the calling thread. Its result is
        // ignored here, while remove() passes its result back.
        mEditor.commit();
    }

    public static String getString(Context context, String key, String defalt) {
        SharedPreferences mPreferences = context.getSharedPreferences(PREFERENCES_NAME, 0);
        return mPreferences.getString(key, defalt);
    }


    /**
     * Returns commit()'s result, so false means the removal was not persisted.
     */
    public static boolean remove(Context context, String key) {
        SharedPreferences mPreferences = context.getSharedPreferences(PREFERENCES_NAME, 0);
        return mPreferences.edit().remove(key).commit();
    }

    public static String getUsername(Context context) {
        return getString(context, ACCOUNT_USER_NAME, "");
    }


    public static void setUsername(Context context, String username) {
        setString(context, ACCOUNT_USER_NAME, username);
    }

    public static String getPassword(Context context) {
        return getString(context, ACCOUNT_USER_PASSWORD, "");
    }

    public static void setPassword(Context context, String password) {
        setString(context, ACCOUNT_USER_PASSWORD, password);
    }

    public static String getToken(Context context) {
        return getString(context, ACCOUNT_USER_TOKEN, "");
    }


    public static void setToken(Context context, String token) {
        setString(context, ACCOUNT_USER_TOKEN, token);
    }
}
