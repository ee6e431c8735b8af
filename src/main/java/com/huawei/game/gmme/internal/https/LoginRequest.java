package com.huawei.game.gmme.internal.https;

import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.model.BaseRequest;

/**
 * 客户端登录服务器请求
 *
 */
public class LoginRequest extends BaseRequest {
    /**
     * Huawei AGC 认证token
     */
    @Field("cpAccessToken")
    public String cpAccessToken;

    /**
     * openId
     */
    @Field("openId")
    public String openId;

    /**
     * timestamp，时间戳
     */
    @Field("timestamp")
    public String timestamp;

    /**
     * nonce，随机数
     */
    @Field("nonce")
    public String nonce;

    /**
     * 签名
     */
    @Field("sign")
    public String sign;

    /**
     * 客户端ID
     */
    @Field("clientId")
    public String clientId;

    /**
     * 设置认证token
     *
     * @param cpAccessToken 认证token
     *
     * @return LoginRequest
     */
    public LoginRequest accessTokenSet(String cpAccessToken) {
        // Holds the token sent to MMPS. synclogin fetches one from AGC when EngineCreateParams has
        // none.
        this.cpAccessToken = cpAccessToken;
        return this;
    }

    /**
     * 设置appId
     *
     * @param appId appId
     *
     * @return LoginRequest
     */
    @Override
    public LoginRequest appIdSet(String appId) {
        // Overridden only to return LoginRequest, so LoginRequest setters such as clientIdSet can
        // still be chained after it.
        super.appIdSet(appId);
        return this;
    }

    /**
     * 设置客户端ID
     *
     * @param clientId client id
     *
     * @return LoginRequest
     */
    public LoginRequest clientIdSet(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCpAccessToken() {
        return cpAccessToken;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOpenId() {
        return openId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timestamp;
    }

    /**
     * 设置随机数
     *
     * @param nonce nonce
     * @return LoginRequest
     */
    public LoginRequest nonceSet(String nonce) {
        this.nonce = nonce;
        return this;
    }

    /**
     * 设置openId
     *
     * @param openId 开放ID
     *
     * @return LoginRequest
     */
    public LoginRequest openIdSet(String openId) {
        this.openId = openId;
        return this;
    }

    /**
     * 设置SDK版本号
     *
     * @param version 版本
     *
     * @return LoginRequest
     */
    @Override
    public LoginRequest sdkVersionCodeSet(String version) {
        // Overridden for the same reason as appIdSet: it keeps the chain typed as LoginRequest.
        super.sdkVersionCodeSet(version);
        return this;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Writes the same field as timestampSet; this one does not return this.
     */
    public void setTimeStamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 设置签名
     *
     * @param sign 签名
     *
     * @return LoginRequest
     */
    public LoginRequest signSet(String sign) {
        // Writes the same field as setSign but returns this for chaining.
        this.sign = sign;
        return this;
    }

    /**
     * 设置时间戳
     *
     * @param timeStamp 时间戳
     *
     * @return LoginRequest
     */
    public LoginRequest timestampSet(String timeStamp) {
        // The value is stored as a string as given; no format is checked here.
        this.timestamp = timeStamp;
        return this;
    }
}
