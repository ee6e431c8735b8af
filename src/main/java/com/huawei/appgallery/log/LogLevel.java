package com.huawei.appgallery.log;

/**
 * Log levels, as android.util.Log priorities
 */
public final class LogLevel
{
    /**
     * 2..6 give V, D, I, W, E; anything else its number.
     */
    public static String priorityToString(final int priority)
    {
        switch (priority)
        {
            case android.util.Log.VERBOSE:
                return "V";
            case android.util.Log.DEBUG:
                return "D";
            case android.util.Log.INFO:
                return "I";
            case android.util.Log.WARN:
                return "W";
            case android.util.Log.ERROR:
                return "E";
            default:
                return String.valueOf(priority);
        }
    }
}
