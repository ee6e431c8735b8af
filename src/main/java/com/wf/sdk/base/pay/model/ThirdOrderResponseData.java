/*
 * Holds the data returned once a third-party order is created: order id, callback address, channel
 * product id, pass-through parameter, anti-addiction data and a string map of extra parameters.
 * toString prints every field in one line.
 */
package com.wf.sdk.base.pay.model;

import com.wf.sdk.base.antiaddiction.model.AntiAddiction;

import java.util.Map;

/**
 * 第三方创单返回数据
 */
public class ThirdOrderResponseData {
    public String orderId;
    public String callbackUrl;
    /**
     * 渠道商品id
     */
    public String channelProductId;
    /**
     * 透传参数
     */
    public String transparentParam;

    public AntiAddiction antiAddiction;
    /**
     * 额外参数
     */
    public Map<String, String> extraParam;

    @Override
    public String toString() {
        // The label reads callBackUrl although the field is callbackUrl; antiAddiction and
        // extraParam print through their own toString.
        return "ThirdOrderResponseData{" +
                "orderId='" + orderId + '\'' +
                ", callBackUrl='" + callbackUrl + '\'' +
                ", channelProductId='" + channelProductId + '\'' +
                ", transparentParam='" + transparentParam + '\'' +
                ", antiAddiction=" + antiAddiction +
                ", extraParam=" + extraParam +
                '}';
    }
}
