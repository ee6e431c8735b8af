package com.wf.sdk.itfaces;

/**
 * 内部网络检测回调接口
 */
public interface WFINetDetectCallback {
    /**
     * 网络检测结果回调
     * @param netDetectData netDetectData
     */
    void onResult(final String netDetectData);
}
