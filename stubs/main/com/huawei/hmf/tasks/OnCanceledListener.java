// Stand-in for the HMF task library (com.huawei.hmf.tasks, not on Maven Central): cancel callback.
package com.huawei.hmf.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
