/*
 * Runs JLibrary.InitEntry for the given context, printing and swallowing any Exception it throws.
 */
package com.wf.miitmdid.core.a;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;

public class OaidUtil {

    public static void initApplication(Context context) {
        try {
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
