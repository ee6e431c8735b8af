/*
 * Request body for the AGC OAuth client-credentials token, with each field sent under its @Field
 * name. client_id and client_secret come from the engine create params, while grant_type defaults
 * to client_credentials and useJwt to 0. The chaining setters return this, so getAgcToken can
 * build the whole request in one expression before AgcBackend posts it.
 */
package com.huawei.game.gmme.internal.https;

import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.model.BaseRequest;

/**
 * 获取AGC凭证请求
 *
 */
public class AgcOauthRequest extends BaseRequest {
    /**
     * 客户端id
     */
    @Field("client_id")
    public String clientId;

    /**
     * 客户端密钥
     */
    @Field("client_secret")
    public String clientSecret;

    /**
     * grant_type，默认值：client_credentials
     */
    @Field("grant_type")
    public String grantType = "client_credentials";

    /**
     * useJwt，默认值0
     */
    @Field("useJwt")
    public int useJwt = 0;

    /**
     * 设置clientId
     *
     * @param clientId clientId
     * @return AgcOauthRequest
     */
    public AgcOauthRequest clientIdSet(String clientId) {
        this.clientId = clientId;
        return this;
    }

    /**
     * 设置clientSecret
     *
     * @param clientSecret clientSecret
     * @return AgcOauthRequest
     */
    public AgcOauthRequest clientSecretSet(String clientSecret) {
        this.clientSecret = clientSecret;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getGrantType() {
        return grantType;
    }

    public int getUseJwt() {
        return useJwt;
    }

    /**
     * 设置GrantType
     *
     * @param grantType grantType
     * @return AgcOauthRequest
     */
    public AgcOauthRequest grantTypeSet(String grantType) {
        this.grantType = grantType;
        return this;
    }

    /**
     * 设置UseJwt
     *
     * @param useJwt useJwt
     * @return AgcOauthRequest
     */
    public AgcOauthRequest useJwtSet(int useJwt) {
        // getAgcToken does not call this, so its token requests carry the default of 0.
        this.useJwt = useJwt;
        return this;
    }

}
