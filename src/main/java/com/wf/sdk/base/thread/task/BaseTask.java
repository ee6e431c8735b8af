/*
 * Runs one HTTP POST on a BaseThread and reports the parsed reply to an ITaskListener. execute
 * picks a body, either the given string or one built by a RequestBean, and may show a
 * non-cancelable loading dialog over an Activity. It then submits a Callable that calls
 * HttpPostUtil.postBackJson with a lazily created RequestHeader. On success the dialog is
 * dismissed and Gson parses the JSONObject into a ResponseResult typed by resultDataType. The
 * outcome reaches the listener on the Activity's UI thread when mContext is an Activity.
 * Subclasses fill mContext, mListener and resultDataType before calling execute.
 */
package com.wf.sdk.base.thread.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.wf.sdk.base.dialog.ProgressLoadingDialog;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.ParameterizedTypeImpl;
import com.wf.sdk.base.model.RequestBean;
import com.wf.sdk.base.model.RequestHeader;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.thread.AsyncCallback;
import com.wf.sdk.base.thread.BaseThread;
import com.wf.sdk.base.thread.ThreadManager;
import com.wf.sdk.base.thread.utils.HttpPostUtil;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.gson.GsonFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class BaseTask {

    private static final String TAG = BaseTask.class.getSimpleName();
    /**
     * Worker that runs the request; the no-argument constructor takes
     * ThreadManager.getMaxPriority().
     */
    protected BaseThread mThread;
    public  Context mContext;
    /**
     * Defaults to true, but a dialog also needs mContext to be an Activity that is not finishing.
     */
    protected boolean mShowLoading = true;
    /**
     * Created and cleared only inside runnables posted to the UI thread.
     */
    protected ProgressLoadingDialog mProgressDialog;
    protected ITaskListener mListener;
    /**
     * Type argument used when parsing into ResponseResult; translateJson replaces null with
     * Object.class.
     */
    protected Class resultDataType;

    public BaseTask() {
        mThread = ThreadManager.getMaxPriority();
    }

    public BaseTask(BaseThread mThread) {
        this.mThread = mThread;
    }

    /**
     * A null mShowLoading throws NullPointerException when it is unboxed into the boolean field.
     */
    public BaseTask(BaseThread mThread, Boolean mShowLoading) {
        this.mThread = mThread;
        this.mShowLoading = mShowLoading;
    }

    protected void showLoading() {
        if (!mShowLoading) {
            return;
        }
        // the loading dialog can only be shown from an Activity
        if (!(mContext instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) mContext;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Android views must be created on the main thread, and execute may be called from any
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog = new ProgressLoadingDialog(mContext);
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);
            }
        });
    }

    /**
     * Uses the same guards as showLoading, so a dialog over an Activity that has started finishing
     * is left alone.
     */
    protected void dismissDialog() {
        if (!mShowLoading) {
            return;
        }
        if (!(mContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mContext;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Covers the cases where the show runnable never ran or an earlier dismiss already
                // cleared the field.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        });
    }

    public boolean isShowLoading() {
        return mShowLoading;
    }

    public BaseTask setShowLoading(boolean mShowLoading) {
        this.mShowLoading = mShowLoading;
        return this;
    }


    /**
     * header 字段公共部分
     */
    private RequestHeader requestHeader;

    public BaseTask setRequestHeader(RequestHeader requestHeader){
        this.requestHeader = requestHeader;
        return this;
    }

    /**
     * Read on the worker thread inside the Callable; when setRequestHeader was never called, an
     * empty RequestHeader is created on first use.
     */
    private RequestHeader getRequestHeader(){
        if (requestHeader == null) {
            requestHeader = new RequestHeader();
        }
        return requestHeader;
    }

    /**
     * 请求 bean
     */
    private RequestBean requestBean;

    private BaseTask setRequestBean(RequestBean requestBean){
        this.requestBean = requestBean;
        return this;
    }

    /**
     * Built from the context once and reused by later execute(url) calls until execute(url, t)
     * replaces it.
     */
    private RequestBean getRequestBean(Context context){
        if (requestBean == null) {
            requestBean = new RequestBean(context);
        }
        return requestBean;
    }

    public void execute(final String url, final String data) {
        Log.e("execute", "execute");
        showLoading();

        Callable<JSONObject> call = new Callable<JSONObject>() {
            @Override
            public JSONObject call() {
                // postBackJson can return null or a synthetic JSONObject carrying code and
                // description rather than throw.
                JSONObject jsonObject = HttpPostUtil.postBackJson(url, data,getRequestHeader());
                return jsonObject;
            }
        };

        AsyncCallback<JSONObject> back = new AsyncCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                LogUtil.iT(TAG, "onSuccess");
                dealSuccessResult(result);

            }

            @Override
            public void onFailed(Throwable throwable) {
                LogUtil.iT(TAG, "onFailed");
                // The dialog is closed before the failure is reported, so the listener sees no
                // dialog left open.
                dismissDialog();
                callBackFailed(throwable);
            }
        };

        mThread.async(call, back);
    }

    public void execute(final String url) {
        // mContext should be set first, because a RequestBean created here is built from it.
        execute(url,getRequestBean(mContext).getRequest(mContext));
    }
    public <T> void execute(final String url, T t) {
        // Replaces any earlier RequestBean, so the next execute(url) sends t as well.
        setRequestBean(new RequestBean(mContext,t));
        execute(url);
    }

    private void dealSuccessResult(JSONObject result) {
        // Dismissed before parsing, so the dialog closes even when Gson fails.
        dismissDialog();

        ResponseResult responseResult = translateJson(result);
        if (responseResult != null) {
            callBackSuccess(responseResult);
        } else {
            // A null Gson result is reported as a failure instead of a null success.
            callBackFailed(new Exception("json解析ResponseResult对象失败"));
        }
    }

    @SuppressWarnings("all")
    private void callBackSuccess(final ResponseResult data) {
        if (mListener != null) {
            if (mContext == null) {
                mListener.onSuccess(data);
            } else if (mContext instanceof Activity) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onSuccess(data);
                    }
                });
            } else {
                mListener.onSuccess(data);
            }
        }
    }

    @SuppressWarnings("all")
    private void callBackFailed(final Throwable t) {
        if (mListener != null) {
            if (mContext == null) {
                mListener.onFailed(t);
            } else if (mContext instanceof Activity) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onFailed(t);
                    }
                });
            } else {
                mListener.onFailed(t);
            }
        }
    }

    public void setDelay(long delay) {
        // The delay is always read as milliseconds.
        mThread.setDelay(delay, TimeUnit.MILLISECONDS);
    }

    public BaseTask setDeliver(Executor deliver) {
        mThread.setDeliver(deliver);
        return this;
    }

    public void setListener(ITaskListener mListener) {
        this.mListener = mListener;
    }

    @SuppressWarnings({"unchecked"})
    private ResponseResult translateJson(JSONObject jsonResult) {
        if (resultDataType == null) {
            resultDataType = Object.class;
        }
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(ResponseResult.class, new Class[]{resultDataType});
        return (ResponseResult) GsonFactory.getSingletonGson().fromJson(jsonResult.toString(), type);
    }
}
