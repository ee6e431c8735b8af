// Stand-in for the HMF task library (com.huawei.hmf.tasks, not on Maven Central): failure callback.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
