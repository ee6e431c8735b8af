package com.wf.sdk.itfaces;

/**
 * 通用回调接口
 */
public interface ICommonResultCallBack {


    /**
     * 回调方法
     */
    void onResult();

}
