/*
 * Runnable that AntiAddictionUtil posts on its handler; each run sends one heartbeat through
 * NetApiClient with the user id and token from the util's init bean. The reply decides the next
 * step. It may reschedule after the server interval or show the notice dialog while the loop goes
 * on. It may instead show a token-invalid dialog whose button stops the loop and exits, or it may
 * end the loop. Network failures are resent at once up to maxResendTime times and then delayed by
 * netResendTime. resendTimeTag carries the failure count across runs until continuePost resets it.
 */
package com.wf.sdk.base.antiaddiction.task;

import android.app.Activity;
import android.os.Handler;

import com.wf.sdk.base.NetApiClient;
import com.wf.sdk.base.antiaddiction.interfaces.IAntiTipCallback;
import com.wf.sdk.base.antiaddiction.internal.AntiAddictionUtil;
import com.wf.sdk.base.antiaddiction.model.AntiAddiction;
import com.wf.sdk.base.antiaddiction.model.AntiInitBean;
import com.wf.sdk.base.antiaddiction.model.AntiResponseData;
import com.wf.sdk.base.dialog.TipsDialog;
import com.wf.sdk.base.interfaces.IDialogClickListener;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.model.UserInfoRequestData;
import com.wf.sdk.base.utils.LogUtil;

/**
 * Description 防沉迷心跳请求任务
 */
public class AntiHeartbeatTask implements Runnable {

    private static final String TAG = AntiHeartbeatTask.class.getSimpleName();

    private final Handler mHandler;
    private Activity mContext;

    /**
     * Count of consecutive network failures; only continuePost resets it to 0.
     */
    private int resendTimeTag = 0;
    private int maxResendTime = 2;
    /**
     * Starts at 60000 ms and takes the last positive interval from the server.
     */
    private long netResendTime = 60000;


    public AntiHeartbeatTask(Activity context, Handler mHandler) {
        this.mHandler = mHandler;
        this.mContext = context;
    }

    @Override
    public void run() {
        postHeartbeat();
    }


    private void postHeartbeat() {
        // Read again on each run, so a re-init changes the credentials of later heartbeats.
        AntiInitBean antiInitBean = AntiAddictionUtil.getInstance().getAntiInitBean();
        UserInfoRequestData userInfoRequestData = new UserInfoRequestData(antiInitBean.userId, antiInitBean.token);

        NetApiClient.postAntiHearBeat(mContext, userInfoRequestData, new ITaskListener<AntiResponseData>() {
            @Override
            public void onSuccess(ResponseResult<AntiResponseData> result) {
                if (result.success()) {
                    dealResult(result.data);
                } else {
                    // token 失效，提示后退出游戏
                    if ("A0230".equals(result.code) || "A0200".equals(result.code)) {
                        showTokenInvalidTip(result.tips);
                    } else {
                        LogUtil.iT(TAG, "心跳后端响应失败，请检查后台配置");
                        // Any other error code retries after netResendTime and clears the failure
                        // count.
                        continuePost(netResendTime);
                    }

                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A transport failure, unlike an error reply, goes through the bounded retry.
                rePostHeartBeat();
            }

        });

    }


    private void showTokenInvalidTip(String tip) {
        // onRight stops the loop and exits, while onLeft does nothing; this path schedules no
        // further heartbeat.
        TipsDialog ui = new TipsDialog.Builder().setContent(tip).setOneBt(true).setListener(new IDialogClickListener() {
            @Override
            public void onLeft() {
            }

            @Override
            public void onRight() {
                stopTaskAndExitGame();
            }
        }).build(mContext);
        ui.show();
    }


    /**
     * Example: an interval of 30000 with no window posts the next run in 30 s and sets
     * netResendTime to 30000. An interval of 0 with no window only logs and schedules nothing.
     */
    private void dealResult(AntiResponseData antiResponseData) {
        if (antiResponseData == null) {
            LogUtil.iT(TAG, "心跳后端响应失败，请检查后台配置");
            continuePost(netResendTime);
            return;
        }
        // Only positive values replace the failure delay, so 0 keeps the previous one.
        if (antiResponseData.intervalMillisecond > 0) {
            this.netResendTime = antiResponseData.intervalMillisecond;
        }

        if (antiResponseData.antiAddiction != null && antiResponseData.antiAddiction.showWindow) {
            LogUtil.iT(TAG, "msg:" + antiResponseData.antiAddiction.msg);
            // Scheduled before the dialog opens so the loop keeps running while it is shown; an
            // interval of 0 or less here calls stopTask.
            continuePost(antiResponseData.intervalMillisecond);
            showTip(antiResponseData.antiAddiction);
        } else {
            // Without a notice, a non-positive interval ends the loop but leaves the util's
            // handler and task set.
            if (antiResponseData.intervalMillisecond > 0) {
                continuePost(antiResponseData.intervalMillisecond);
            } else {
                LogUtil.iT(TAG, "停止心跳");
            }
        }
    }

    /**
     * Continue only logs, because dealResult has already scheduled the next heartbeat.
     */
    private void showTip(AntiAddiction antiAddiction) {
        LogUtil.iT(TAG, "showTip");
        AntiAddictionUtil.getInstance().showAntiTipDialog(mContext, antiAddiction, new IAntiTipCallback() {
            @Override
            public void onExitGame() {
                stopTaskAndExitGame();
            }

            @Override
            public void onContinue() {
                LogUtil.iT(TAG, "onContinue");
            }
        });
    }

    /**
     * stopTask runs first to remove pending runs, then the game's exit callback fires.
     */
    private void stopTaskAndExitGame() {
        LogUtil.iT(TAG, "stopTaskAndExitGame");
        AntiAddictionUtil.getInstance().stopTask();
        AntiAddictionUtil.getInstance().onExitGame();
    }

    // 请求失败后重发
    private void rePostHeartBeat() {
        // With maxResendTime 2, the first and second failures resend at once (tag 1, then 2). The
        // third waits netResendTime, and so does every later failure until a reply reaches
        // continuePost.
        resendTimeTag = resendTimeTag + 1;
        if (resendTimeTag <= maxResendTime) {
            // Called straight from the onFailed callback, not posted through the handler.
            postHeartbeat();
        } else {
            mHandler.postDelayed(this, netResendTime);
        }
    }

    /**
     * Any reply that arrives here clears the failure count; a delay of zero or less, or a null
     * handler, ends the loop through stopTask.
     */
    private void continuePost(long milliseconds) {
        this.resendTimeTag = 0;
        if (milliseconds > 0 && mHandler != null) {
            LogUtil.iT(TAG, "下次请求间隔时间：" + milliseconds);
            mHandler.postDelayed(this, milliseconds);
        } else {
            AntiAddictionUtil.getInstance().stopTask();
        }
    }
}
