/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each crash into
 * an EventRequestData JSON record. The record is appended to an array cached in preferences under
 * EXTRA_MSG_KEY and then posted through NetApiClient.postExceptionData. On init, any array left
 * from an earlier run is uploaded and the game keeps running. On a crash, a successful upload
 * kills the game from its callback; otherwise uncaughtException waits three seconds, writes
 * jsonArrayTemp back to the cache and kills the game itself. cpSaveCrashInfo lets game code report
 * its own error records through the same cache and upload path.
 */
package com.wf.sdk.plug;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.NetApiClient;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.EventRequestData;
import com.wf.sdk.base.model.EventRequestDataWrapper;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.file.PreferencesHelper;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.base.utils.gson.GsonFactory;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.utils.CnCommonUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异常捕获与上传，处理完异常后杀死游戏进程
 *
 */
public class AppCrash implements Thread.UncaughtExceptionHandler{

    private static final String TAG = AppCrash.class.getSimpleName();

    private static final  String ERROR_LOG = "error_log";//异常缓存文件名
    private static final  String EXTRA_MSG_KEY = "error_msg_v2";//异常缓存的key
    private Context mContext;
    private PreferencesHelper mPreferencesHelper;//异常信息缓存
    /**
     * The handler that was installed before init; it is called only when handleException returns
     * false.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private static AppCrash instance;
    /**
     * Holds the array of the latest upload; while it is non-null that upload has not succeeded, so
     * it is written back to the cache before exit.
     */
    private JSONArray jsonArrayTemp;//jsonArray的临时存储
    private long crashStart;
    private AppCrash() {
        // The application is read once here; if it is null, uncaughtException skips the wait and
        // kills the game at once.
        mContext = CnSdkImpl.getInstance().getApplication();
    }

    public static AppCrash getInstance() {
        if (instance == null) instance = new AppCrash();
        return instance;
    }

    /**
     * 初始化
     */
    public void init() {
        LogUtil.iT(TAG, "init()");
        // Captured before being replaced, so the earlier handler can still be delegated to.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        mPreferencesHelper = new PreferencesHelper(CnSdkImpl.getInstance().getApplication(), ERROR_LOG);
        // Cached records are uploaded only when there was an earlier default handler; otherwise
        // the cache is left untouched.
        if (null != mDefaultHandler && null != mPreferencesHelper) {
            //先把缓存的异常上传
            uploadData();
        } else LogUtil.iT(TAG, "异常收集功能初始化失败");
    }

    /**
     * 上传异常数据的缓存
     */
    private void uploadData() {
        JSONArray jsonArray = getErrorMsg();
        // Nothing is sent when the cache is empty or cannot be parsed, because getErrorMsg returns
        // null in both cases.
        if (null != jsonArray) {
            upLoadInfo(true, jsonArray);
        }
    }

    /**
     * Reads the cached JSON array text; an empty string or malformed JSON yields null rather than
     * an empty array.
     */
    public JSONArray getErrorMsg() {
        String msg = mPreferencesHelper.getString(EXTRA_MSG_KEY, "");
        LogUtil.iT(TAG, "msg:" + msg);
        JSONArray jsonArray = null;
        if (!TextUtils.isEmpty(msg)) {
            try {
                jsonArray = new JSONArray(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtil.iT(TAG, "缓存中的数据jsonArray:" + jsonArray);
        return jsonArray;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        crashStart = System.currentTimeMillis();
        // Covers a crash that arrives before init has created mPreferencesHelper, so the cache
        // writes below have a target.
        if (null == mPreferencesHelper && CnSdkImpl.getInstance().getApplication() != null) {
            mPreferencesHelper = new PreferencesHelper(CnSdkImpl.getInstance().getApplication(), ERROR_LOG);
        }
        LogUtil.iT(TAG, "crashStart:" + crashStart);
        boolean result = handleException(ex);
        // handleException returns false only for a null throwable; that case goes to the earlier
        // handler, and the game is not killed here.
        if (!result && null != mDefaultHandler) {
            LogUtil.iT(TAG, "没有处理则让系统默认的异常处理器来处理：" + thread.getName());
            mDefaultHandler.uncaughtException(thread, ex);
            return;
        } else {
            LogUtil.iT(TAG, "handleException 返回true");
            if (null == mContext) {
                CnCommonUtil.killGame();
                return;
            }
            try {
                // The three-second pause gives the upload started in handleException time to
                // succeed; if it does, its callback kills the game first.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LogUtil.iT(TAG, "程序退出前：jsonArrayTemp:" + jsonArrayTemp);
        // A non-null value means the upload has not succeeded, so the full array, including this
        // crash, is kept for the next init.
        if (null != jsonArrayTemp) {
            mPreferencesHelper.setString(EXTRA_MSG_KEY, jsonArrayTemp.toString());
        }
        CnCommonUtil.killGame();
    }

    private boolean handleException(final Throwable tr) {
        if (null == tr) {
            LogUtil.iT(TAG, "Throwable StackTrace is null");
            return false;
        }
        LogUtil.iT(TAG, "开始上传异常：" + tr);
        // A stored terms version above zero marks the terms as agreed before the upload.
        if (SpUtil.getTermsVersion(mContext) > 0) {
            BaseLibManager.getInstance().setTermAgree(true);
        }
        // The new record is appended to whatever is already cached, so one upload carries every
        // unsent crash; for example, two cached entries plus this crash send a list of three.
        JSONArray jsonArray = saveCrashInfo(tr);
        if (null != jsonArray) {
            // Cached before the upload starts, so the record survives if the process dies during
            // the upload.
            mPreferencesHelper.setString(EXTRA_MSG_KEY, jsonArray.toString());
            upLoadInfo(false, jsonArray);
        }
        // Returns true for any non-null throwable.
        return true;
    }

    /**
     * formInit separates the cache replay at init, which keeps the game running, from a fresh
     * crash, whose successful upload exits the game.
     */
    private void upLoadInfo(final boolean formInit, JSONArray jsonArray) {
        // Recorded before posting, so uncaughtException can persist it if the callback has not
        // cleared it by then.
        jsonArrayTemp = jsonArray;
        Type collectionType = new com.google.gson.reflect.TypeToken<List<EventRequestData>>() {
        }.getType();
        // Converts the JSON array through Gson into EventRequestData objects for the request
        // wrapper.
        List<EventRequestData> errorInfoList = GsonFactory.getSingletonGson().fromJson(jsonArray.toString(), collectionType);
        EventRequestDataWrapper wrapper = new EventRequestDataWrapper();
        wrapper.list = errorInfoList;
        NetApiClient.postExceptionData(mContext, wrapper, new ITaskListener() {
            @Override
            public void onSuccess(ResponseResult result) {
                LogUtil.iT(TAG, "异常上传完毕:");
                jsonArrayTemp = null;
                mPreferencesHelper.removeKey(EXTRA_MSG_KEY);
                if (formInit) {
                    LogUtil.iT(TAG, "缓存的异常信息，不直接退出:");
                } else {
                    LogUtil.iT(TAG, "异常上传完毕,直接退出游戏:");
                    CnCommonUtil.killGame();
                }
            }

            @Override
            public void onFailed(Throwable exception) {
                // On failure the cached key stays in place, so the records are sent again by the
                // next init.
                LogUtil.iT(TAG, "上传失败:");
            }
        });
    }

    /**
     * 把异常信息追加到缓存的异常数组中
     *
     * @return 追加后的异常数组
     */

    public JSONArray saveCrashInfo(Throwable throwable) {
        JSONArray jsonArray = getErrorMsg();
        if (null == jsonArray) jsonArray = new JSONArray();
        // Does not write the cache itself; handleException stores the returned array.
        jsonArray.put(getExceptionRequestData(throwable));
        return jsonArray;
    }


    /**
     * 构造异常上报数据
     */

    private JSONObject getExceptionRequestData(Throwable throwable) {
        EventRequestData exceptionRequestData = new EventRequestData();
        // A throwable with an empty stack trace leaves the class, method and line fields unset.
        if (throwable.getStackTrace().length != 0) {
            // Element 0 is the top frame of the trace.
            StackTraceElement stackTraceElement = throwable.getStackTrace()[0];
            exceptionRequestData.errorClassName = stackTraceElement.getClassName();
            exceptionRequestData.errorLineNumber = stackTraceElement.getLineNumber();

            exceptionRequestData.errorMethodName = stackTraceElement.getMethodName();
        }
        exceptionRequestData.content = getErrorInfo(throwable);
        exceptionRequestData.exceptionClassName = throwable.getClass().getName();
        // This tag separates these records from game-reported ones, which
        // getCpExceptionRequestData tags differently.
        exceptionRequestData.tags = "ck";
        exceptionRequestData.lastAction = BaseLibManager.GAME_LAST_ACTION;
        return exceptionRequestData.getJsonObject();
    }

    /**
     * 获得异常信息
     */
    private String getErrorInfo(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // The whole printed stack trace, causes included, becomes the record content.
        throwable.printStackTrace(printWriter);
        printWriter.close();
        String result = writer.toString();
        LogUtil.iT(TAG, "getErrorInfo:" + result);
        return result;
    }

    /**
     * 用于cp主动调用异常信息记录上传
     */
    public void cpSaveCrashInfo(Context context, JSONObject error_log) {
        // 加入到日志的Json数组里
        jsonArrayTemp = saveCpCrashInfo(error_log);
        // Unlike the crash path, a successful upload here leaves the game running.
        Type collectionType = new com.google.gson.reflect.TypeToken<List<EventRequestData>>() {
        }.getType();
        List<EventRequestData> exceptionRequestDatas = GsonFactory.getSingletonGson().fromJson(jsonArrayTemp.toString(), collectionType);
        EventRequestDataWrapper wrapper = new EventRequestDataWrapper();
        wrapper.list = exceptionRequestDatas;
        NetApiClient.postExceptionData(mContext, wrapper, new ITaskListener() {
            @Override
            public void onSuccess(ResponseResult result) {
                LogUtil.iT(TAG, "cp 异常上传完毕:");
                jsonArrayTemp = null;
                // Success clears the whole cached array, which also holds any earlier crash
                // records merged in by saveCpCrashInfo.
                mPreferencesHelper.removeKey(EXTRA_MSG_KEY);
            }

            @Override
            public void onFailed(Throwable exception) {
                LogUtil.iT(TAG, "上传失败:");
            }
        });

    }


    /**
     * 用于cp主动调用异常信息记录上传
     */
    public JSONArray saveCpCrashInfo(JSONObject error_log) {
        JSONArray jsonArray = getErrorMsg();
        if (null == jsonArray) jsonArray = new JSONArray();
        jsonArray.put(getCpExceptionRequestData(error_log));
        // Unlike saveCrashInfo, this writes the cache directly, so the record is kept before the
        // upload is attempted.
        mPreferencesHelper.setString(EXTRA_MSG_KEY, jsonArray.toString());
        return jsonArray;
    }

    /**
     * 构造cp上报的异常数据
     */
    private JSONObject getCpExceptionRequestData(JSONObject error_log) {
        EventRequestData exceptionRequestData = new EventRequestData();
        // Missing keys give an empty string from optString and 0 from optInt.
        exceptionRequestData.errorClassName = error_log.optString("error_class_name");//cp的错误类名称
        exceptionRequestData.errorLineNumber = error_log.optInt("error_line_number");
        exceptionRequestData.errorMethodName = error_log.optString("error_method_name");
        // An absent or empty exception_class_name defaults to LuaException.
        exceptionRequestData.exceptionClassName = TextUtils.isEmpty(error_log.optString("exception_class_name")) ? "LuaException" : error_log.optString("exception_class_name");
        exceptionRequestData.content = error_log.optString("content");
        exceptionRequestData.tags = "paoyou";
        exceptionRequestData.lastAction = BaseLibManager.GAME_LAST_ACTION;//游戏事件记录
        return exceptionRequestData.getJsonObject();
    }

}
