package com.wf.sdk.itfaces;

import com.wf.sdk.base.model.ChannelUserVerifyResponseData;

/**
 * CP验证成功的回调接口
 */
public interface ChannelVerifySuccessCallBack {

    /**
     * 登陆CP成功的回调
     * @param channelUserVerifyResponseData 登陆数据
     */
    void onLoginChannelSuccess(ChannelUserVerifyResponseData channelUserVerifyResponseData);
}
