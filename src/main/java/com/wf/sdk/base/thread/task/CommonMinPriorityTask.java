/*
 * BaseTask variant that runs on ThreadManager's lowest-priority thread, binding the given context
 * and listener; loading stays enabled.
 */
package com.wf.sdk.base.thread.task;

import android.content.Context;

import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.thread.ThreadManager;

/**
 * 最低优先级任务
 */
public class CommonMinPriorityTask extends BaseTask {

    public CommonMinPriorityTask(Context context, ITaskListener listener) {
        this.mThread = ThreadManager.getMinPriority();
        this.mContext = context;
        this.mListener = listener;
    }
}
