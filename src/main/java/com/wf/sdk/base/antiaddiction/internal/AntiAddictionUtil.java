/*
 * Singleton that keeps the activity, init data and exit callback, and drives the heartbeat loop.
 * init stores these values and posts an AntiHeartbeatTask on a main-looper Handler, unless the
 * identity status equals IdentityStatus.ADULT.index. The task reads the credentials back through
 * getAntiInitBean and calls stopTask and onExitGame when the loop must end. stopTask also clears
 * the handler and task, so the next init builds new ones.
 */
package com.wf.sdk.base.antiaddiction.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.wf.sdk.base.antiaddiction.constants.IdentityStatus;
import com.wf.sdk.base.antiaddiction.dialog.AntiOneBtTipsDialog;
import com.wf.sdk.base.antiaddiction.interfaces.IAntiHeartBeatCallback;
import com.wf.sdk.base.antiaddiction.interfaces.IAntiTipCallback;
import com.wf.sdk.base.antiaddiction.model.AntiAddiction;
import com.wf.sdk.base.antiaddiction.model.AntiInitBean;
import com.wf.sdk.base.antiaddiction.task.AntiHeartbeatTask;
import com.wf.sdk.base.utils.LogUtil;

/**
 * Description 防沉迷
 */
public class AntiAddictionUtil {

    private static final String TAG = AntiAddictionUtil.class.getSimpleName();

    /**
     * Created on the first getInstance call and never reset.
     */
    private static AntiAddictionUtil instance;

    private Activity mContext;
    private IAntiHeartBeatCallback antiHeartBeatCallback;
    /**
     * The heartbeat task reads this on every run, so a later init changes the credentials of later
     * heartbeats.
     */
    private AntiInitBean antiInitBean;
    private Handler mHandler;
    /**
     * Set and cleared together with mHandler; a non-null pair means a heartbeat may be pending.
     */
    private AntiHeartbeatTask mAntiHeartbeatTask;

    private AntiAddictionUtil() {
    }

    public static AntiAddictionUtil getInstance() {
        if (instance == null) {
            instance = new AntiAddictionUtil();
        }
        return instance;
    }

    /**
     * Calling this again replaces all three values and restarts the loop; an adult status stops
     * any pending heartbeat instead.
     */
    public void init(Activity activity, AntiInitBean bean, IAntiHeartBeatCallback callback) {
        this.mContext = activity;
        this.antiInitBean = bean;
        LogUtil.iT(TAG, "mAntiBean:" + bean);
        this.antiHeartBeatCallback = callback;
        initHeartbeat();
    }

    public AntiInitBean getAntiInitBean() {
        return antiInitBean;
    }


    private void initHeartbeat() {

        if (checkParamsOk()) {
            // The existing handler is reused and the task rebuilt, with pending posts removed first,
            // so two heartbeat loops never run at once.
            if (mHandler != null && mAntiHeartbeatTask != null) {
                LogUtil.iT(TAG, "mAntiHeartbeatTask 正在运行，先停止再启动任务");
                stopHearBeat();
                mAntiHeartbeatTask = new AntiHeartbeatTask(mContext, mHandler);
            } else {
                // The main looper makes each task run execute on the UI thread, whichever thread
                // called init.
                mHandler = new Handler(Looper.getMainLooper());
                mAntiHeartbeatTask = new AntiHeartbeatTask(mContext, mHandler);
            }
            // The first heartbeat goes out at once; the task schedules the later ones itself.
            mHandler.post(mAntiHeartbeatTask);
        } else {
            LogUtil.iT(TAG, "成年，无需心跳");
            // Only pending posts are removed; handler and task stay, so a later init reuses the
            // handler.
            stopHearBeat();
        }
    }

    private void stopHearBeat() {
        LogUtil.iT(TAG, "stopHearBeat");
        if (mHandler != null && mAntiHeartbeatTask != null) {
            mHandler.removeCallbacks(mAntiHeartbeatTask);
        }
    }

    /**
     * The task calls this when the loop ends or the game exits, so the next init starts from a new
     * handler.
     */
    public void stopTask() {
        stopHearBeat();

        mHandler = null;
        mAntiHeartbeatTask = null;
    }


    /**
     * For example, a status equal to ADULT.index returns false and no heartbeat runs.
     */
    private boolean checkParamsOk() {

        if (mContext != null
                && antiInitBean != null
                && antiInitBean.identityStatus != IdentityStatus.ADULT.index) {

            return true;
        }
        return false;
    }

    public void showAntiTipDialog(Activity activity, AntiAddiction antiAddiction, IAntiTipCallback callback) {
        LogUtil.iT(TAG, "showAntiTipDialog");
        AntiOneBtTipsDialog.showDialog(activity, antiAddiction, callback);
    }

    /**
     * Does nothing when init was never called or was given a null callback.
     */
    public void onExitGame() {
        if (antiHeartBeatCallback != null) {
            antiHeartBeatCallback.onExitGame();
        }
    }
}
