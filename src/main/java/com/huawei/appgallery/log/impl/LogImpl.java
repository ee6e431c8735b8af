package com.huawei.appgallery.log.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.appgallery.log.LogNode;
import com.huawei.appgallery.log.LogParam;
import com.huawei.appgallery.log.nodes.LogcatNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Log implement
 */
public class LogImpl
{
    /** LOG_TAG */
    public static final String TAG = "LogImpl";

    /** Instance */
    public static final LogImpl INSTANCE = new LogImpl();

    /** GetInstance */
    public static LogImpl getInstance()
    {
        // One process-wide instance is shared by Log and every LogImplWrapper.
        return INSTANCE;
    }

    /** Node list */
    // CHECKSTYLE:OFF
    public final List<LogNode> mLogNodes = new ArrayList<>();
    // CHECKSTYLE:ON
    public final Object mLogNodesLock = new Object();

    /** Is initialized */
    public boolean mIsInitialized = false;

    /** Param */
    public LogParam mLogParam;

    /** Instantiate */
    public LogImpl()
    {
        // Until init, only a logcat node exists, so logging works before init at the default info
        // threshold.
        mLogNodes.add(new LogcatNode());
    }

    /**
     * Print log
     *
     * @param line  Full log.
     * @param level Log level.
     * @param tag   Log tag.
     * @param msg   Log content.
     * @param e     Exception
     */
    public void println(final String line, final int level, final String tag, final String msg, final Throwable e)
    {
        // The lock is held while every node prints, so a slow node stalls all logging threads and
        // init.
        synchronized (mLogNodesLock)
        {
            for (final LogNode node : mLogNodes)
            {
                node.println(line, level, tag, msg, e);
            }
        }
    }

    /**
     * Log initialization<br/>
     *
     * @param context base context
     * @param param   Log parameters
     */
    public void init(final Context context, final LogParam param)
    {
        // Check if the parameter(s) is(are) null.
        if (context == null || param == null)
        {
            // The throw happens before any state changes, so the instance stays uninitialized.
            throw new NullPointerException("context or param must not be null.");
        }
        // Check if repetitive initialization.
        if (mIsInitialized)
        {
            // A second init is ignored even with a different param; the first param and nodes
            // stay.
            return;
        }
        mLogParam = param;
        // Initialize the node list.
        synchronized (mLogNodesLock)
        {
            // Clearing drops the default logcat node. If the param list holds no logcat node,
            // nothing reaches logcat, and an empty list discards all output.
            mLogNodes.clear();
            // The list is copied at init, so nodes added to the param afterwards are never used.
            // An instance listed twice prints twice.
            mLogNodes.addAll(param.getLogNodeList());
            for (final LogNode node : mLogNodes)
            {
                // Nodes are initialized under the lock, so no println reaches a node before its
                // init.
                node.init(context, param);
            }
        }
        mIsInitialized = true;

        // The header goes to the new nodes at level 4 through println directly. It skips the level
        // check and appears even when the threshold is above info.
        logHead(context);
    }

    /**
     * Print the head of log
     *
     * @param context base context
     */
    private void logHead(Context context)
    {
        // Get the head of log
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        String separator = "==================================================";
        String headLine = new StringBuilder().append("\n")
                .append(separator).append("\n")
                .append("== Package: ").append(context.getPackageName()).append("\n")
                .append("== Version: ").append(getPackageVersion(context)).append("\n")
                .append("== Process: ").append(getProcess(context)).append("\n")
                .append("== Time: ").append(sdf.format(System.currentTimeMillis())).append("\n")
                .append(separator).append("\n")
                .toString();

        // Print the head of log
        println(headLine, 4, "", headLine, null);
    }

    /**
     * Get package version which is applied in head of log.
     *
     * @param context Context
     * @return Version info like "versionCode : versionName"
     */
    public static String getPackageVersion(Context context)
    {
        // Any failure returns "", so the header is still printed. versionCode 12 with a null
        // versionName gives "12 : ".
        PackageManager packageManager = context.getPackageManager();
        if (null == packageManager)
        {
            Log.e(TAG, "Failed to get instance of PackageManager.");
            return "";
        }

        try
        {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null)
            {
                return String.valueOf(packageInfo.versionCode) + " : "
                        + ((packageInfo.versionName == null) ? "" : packageInfo.versionName);
            }
            Log.e(TAG, "Failed to read Package-Info(versionName and versionCode).");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, "An error occurred while read Package-Info(versionName and versionCode).", e);
        }
        return "";
    }

    /**
     * get current process
     *
     * @param context Context
     * @return Current process info like "pid : process-name"
     */
    public static String getProcess(Context context)
    {
        // This gives "pid : process-name", for example "4321 : my.app". It returns "" when no
        // running entry matches this pid with a non-empty name.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == activityManager)
        {
            Log.e(TAG, "Failed to get instance of ActivityManager.");
            return "";
        }

        // Get the application process list.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessList
                = activityManager.getRunningAppProcesses();

        if (null != runningAppProcessList)
        {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessList)
            {
                if (runningAppProcessInfo.pid == pid && !TextUtils.isEmpty(runningAppProcessInfo.processName))
                {
                    return String.valueOf(pid) + " : " + runningAppProcessInfo.processName;
                }
            }
        }
        Log.e(TAG, "Failed to get the current process name.");
        return "";
    }

    /**
     * Check the log level.
     */
    public boolean isLoggable(final int level)
    {
        // The param is read on each call, so level changes on it apply live. With threshold 6,
        // level 5 is dropped.
        return (mLogParam != null) ? level >= mLogParam.getLevel() : level >= 4;
    }

    /**
     * Check the logline whether should be built.
     */
    public boolean isIsBuildLogLine()
    {
        // Before init no line is built, so nodes receive a null line.
        return (mLogParam != null) ? mLogParam.isBuildLogLine() : false;
    }

    /**
     * Check the stacktrace whether should be printed into log.
     */
    public boolean isTraceStack()
    {
        return (mLogParam != null) ? mLogParam.isTraceStack() : false;
    }
}
