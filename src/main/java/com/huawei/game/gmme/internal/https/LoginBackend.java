/*
 * Routes the four player calls through sendRequest, always as POST. getParams and getPlayerList go
 * out synchronously, and PlayerServiceHelper reads their tasks straight away. login and logout go
 * out asynchronously: login's caller waits on the task itself, while logout is never waited on.
 */
package com.huawei.game.gmme.internal.https;

import com.huawei.game.common.https.Consts;
import com.huawei.game.common.https.SdkBackendImpl;
import com.huawei.game.common.https.model.BaseRequest;
import com.huawei.game.common.https.model.BaseResponse;
import com.huawei.hmf.tasks.Task;

/**
 * {@link LoginResponse} 登录Backend
 *
 */
public class LoginBackend {
    public static Task<GetParamsResponse> getParams(BaseRequest request) {
        return sendRequest(request, GetParamsResponse.class, false);
    }

    public static Task<GetPlayerListResponse> getPlayerList(GetPlayerListRequest request) {
        return sendRequest(request, GetPlayerListResponse.class, false);
    }

    public static Task<LoginResponse> login(LoginRequest request) {
        return sendRequest(request, LoginResponse.class, true);
    }

    public static Task<BaseResponse> logout(BaseRequest request) {
        return sendRequest(request, BaseResponse.class, true);
    }

    /**
     * When async is true the asynchronous send is used and its task completes later; when false
     * the synchronous send is used. Either way the reply is turned into responseClass.
     */
    public static <Response> Task<Response> sendRequest(BaseRequest request, Class<Response> responseClass,
            boolean async) {
        if (async) {
            return SdkBackendImpl.get().sendAsyncRequest(request, Consts.MethodType.POST, responseClass);
        } else {
            return SdkBackendImpl.get().sendSyncRequest(request, Consts.MethodType.POST, responseClass);
        }
    }
}
