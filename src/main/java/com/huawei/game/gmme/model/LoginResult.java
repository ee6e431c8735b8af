package com.huawei.game.gmme.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login service return parameters.
 */

public class LoginResult {
    /**
     * params
     */
    @SerializedName("params")
    public String params;

    /**
     * playerId
     */
    @SerializedName("playerId")
    public String playerId;

    /**
     * serviceToken
     */
    @SerializedName("serviceToken")
    public String serviceToken;

    /**
     * Get params
     *
     * @return String
     */
    public String getParams() {
        // params is declared as a String, so Gson accepts only a JSON string under this key. A
        // JSON object there fails to map to this type.
        return params;
    }

    /**
     * Get playerId
     *
     * @return String
     */
    public String getPlayerId() {
        // Keys missing from the login response leave the matching fields null.
        return playerId;
    }

    /**
     * Get serviceToken
     *
     * @return String
     */
    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * Set params
     *
     * @param params params
     */
    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Set playerId
     *
     * @param playerId playerId
     */
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    /**
     * Set serviceToken
     *
     * @param serviceToken serviceToken
     */
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
