// Stand-in for Tencent Bugly's CrashReport (the real one posts to servers no run here may reach):
// it keeps what it is given.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {
    public static String appId;
    public static String appChannel;
    public static String userId;
    public static int userSceneTag;
    public static final Map<String, String> userData = new HashMap<>();

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static void setUserSceneTag(Context context, int tag) {
        userSceneTag = tag;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
