/*
 * Login reply holding the player id and service token, which synclogin copies into EngineSession
 * and GameMediaEngineImpl. It also carries a params JSON string that synclogin parses into
 * ServiceParams. The success flag and return code come from BaseResponse, and login checks
 * isSuccess before any of these fields are used.
 */
package com.huawei.game.gmme.internal.https;

import com.huawei.game.common.https.annotation.Result;
import com.huawei.game.common.https.model.BaseResponse;

/**
 * MMPS服务器返回信息
 *
 */
public class LoginResponse extends BaseResponse {
    /**
     * 云端返回的玩家id
     */
    @Result("playerId")
    public String playerId;

    /**
     * 云端返回的token
     */
    @Result("serviceToken")
    public String serviceToken;

    /**
     * 服务参数
     */
    @Result("params")
    public String params;

    public String getParams() {
        return params;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
