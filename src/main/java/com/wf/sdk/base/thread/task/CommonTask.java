/*
 * Supplies constructors that bind a context, listener, optional result type, loading flag or
 * explicit thread onto BaseTask, which does all execution and parsing.
 */
package com.wf.sdk.base.thread.task;

import android.content.Context;

import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.thread.BaseThread;

public class CommonTask<T> extends BaseTask {
    public CommonTask(Context context, ITaskListener listener) {
        super();
        this.mContext = context;
        this.mListener = listener;
    }

    public CommonTask(Context context, ITaskListener listener, Class clazz) {
        super();
        this.mContext = context;
        this.mListener = listener;
        this.resultDataType = clazz;
    }

    /**
     * Passing null for showLoading throws NullPointerException when it is unboxed.
     */
    public CommonTask(Context context, ITaskListener listener,Class clazz,Boolean showLoading) {
        super();
        this.mContext = context;
        this.mListener = listener;
        this.resultDataType = clazz;
        this.mShowLoading = showLoading;
    }

    /**
     * No listener is set, so results are dropped unless setListener is called before execute.
     */
    public CommonTask(Context context) {
        this.mContext = context;
    }

    /**
     * Runs on the supplied thread instead of the max-priority default.
     */
    public CommonTask(Context context, BaseThread thread, ITaskListener listener) {
        super(thread);
        this.mContext = context;
        this.mListener = listener;
    }
}
