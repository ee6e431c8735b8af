// Stand-in for the HMF task library (com.huawei.hmf.tasks, not on Maven Central): success callback.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
