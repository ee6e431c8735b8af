/*
 * Reply model whose access_token value the @Result mapping puts into accessToken.
 */
package com.huawei.game.gmme.internal.https;

import com.huawei.game.common.https.annotation.Result;

/**
 * AGC OAuth token reply.
 */
public class AgcOauthResponse {
    @Result("access_token")
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
