package com.wf.sdk.itfaces;

/**
 * 实名认证的回调接口
 */
public interface WFRealNameCallback {

    /**
     * 实名认证结束的回调
     * @param realNameMask 实名认证状态
     * @param errorCode 错误码
     * */
    void onFinish(final int realNameMask,final int errorCode);
}
