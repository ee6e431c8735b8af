// Stand-in for the game's analytics helper shipped with the engine: logs the first-launch event
// once per install (a flag in SharedPreferences); it sends nothing.
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

public class TGALogUtils {

    public static void firstLaunch(Context context, Map<String, Object> params) {
        SharedPreferences prefs = context.getSharedPreferences("TGALog", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("first_launch", false)) {
            prefs.edit().putBoolean("first_launch", true).apply();
            Log.i("TGALogUtils", "first_launch " + params);
        }
    }
}
