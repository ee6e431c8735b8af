// Stand-in for the HMF task library (com.huawei.hmf.tasks, not on Maven Central): completes its Task.
package com.huawei.hmf.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
