package com.huawei.game.gmme.internal.https;

import com.huawei.game.common.https.Consts;
import com.huawei.game.common.https.SdkBackendImpl;
import com.huawei.hmf.tasks.Task;

/**
 * AGC Backend
 *
 */
public class AgcBackend {
    public static final String AGC_GATEWAY = "https://connect-drcn.dbankcloud.cn";

    public static final String AGC_AUTH_URL = "/agc/apigw/oauth2/v1/token";

    /**
     * Setting (system property) that points the token request at another gateway.
     */
    public static final String AGC_GATEWAY_SETTING = "gmme.agc.gateway";

    /**
     * Posts to the gateway (AGC_GATEWAY unless the setting names another) plus token path on the async path. The returned task completes
     * later.
     */
    public static Task<AgcOauthResponse> getAccessToken(AgcOauthRequest req) {
        return SdkBackendImpl.get()
                .sendAsyncRequest(req.urlSet(System.getProperty(AGC_GATEWAY_SETTING, AGC_GATEWAY) + AGC_AUTH_URL), Consts.MethodType.POST,
                        AgcOauthResponse.class);
    }
}
