/*
 * Logs players in to the media engine backend and queries player data. synclogin is the entry
 * point: it fetches an AGC access token when the caller gave none, logs in, and stores the
 * returned player id, service token and parsed service parameters in EngineSession and
 * GameMediaEngineImpl. getParams and getPlayerData then build their requests from the service
 * token and AGC app id held by GameMediaEngineImpl, so they depend on an earlier successful login.
 * Blocking waits are capped at 10 seconds, most failures are logged and turned into null or an
 * error code, and asyncLogout only logs its outcome.
 */
package com.huawei.game.gmme.internal.helper;

import android.text.TextUtils;

import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.common.https.HttpsException;
import com.huawei.game.common.https.MMETaskUtils;
import com.huawei.game.common.https.Platform;
import com.huawei.game.common.https.model.BaseRequest;
import com.huawei.game.common.https.model.BaseResponse;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.internal.GameMediaEngineImpl;
import com.huawei.game.gmme.internal.https.AgcBackend;
import com.huawei.game.gmme.internal.https.AgcOauthRequest;
import com.huawei.game.gmme.internal.https.AgcOauthResponse;
import com.huawei.game.gmme.internal.https.GetParamsResponse;
import com.huawei.game.gmme.internal.https.GetPlayerListRequest;
import com.huawei.game.gmme.internal.https.GetPlayerListResponse;
import com.huawei.game.gmme.internal.https.LoginBackend;
import com.huawei.game.gmme.internal.https.LoginRequest;
import com.huawei.game.gmme.internal.https.LoginResponse;
import com.huawei.game.gmme.internal.model.ServerPlayerInfo;
import com.huawei.game.gmme.internal.model.ServiceParams;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.EngineSession;
import com.huawei.game.gmme.utils.CollectionUtil;
import com.huawei.game.gmme.utils.JsonUtil;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * PlayerService Helper类
 *
 */
public class PlayerServiceHelper {
    public static final String TAG = "PLAYER_SERVICE_HELPER";

    /**
     * 异步上报登出通知，只打印结果日志
     * 
     * @param request request
     */
    public static void asyncLogout(final BaseRequest request) {
        // The logout request runs asynchronously and both listeners run on the Android default
        // executor. The listeners only log, so the caller gets no result and this method returns
        // before the request finishes.
        LoginBackend.logout(request)
                .addOnSuccessListener(Platform.ANDROID.defaultExecutor(), new OnSuccessListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            LogUtil.i("log out successfully.");
                        } else {
                            LogUtil.e("log out failed, rtnCode:" + response.getRtnCode() + ", msg:"
                                    + response.getMsg());
                        }
                    }
                }).addOnFailureListener(Platform.ANDROID.defaultExecutor(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        LogUtil.e("An exception occurred when logging out failed.");
                    }
                });
    }

    /**
     * 获取AGC鉴权Token
     * 
     * @param params 参数
     * @return token
     */
    public static AgcOauthResponse getAgcToken(EngineCreateParams params) {
        Task<AgcOauthResponse> accessToken =
                AgcBackend.getAccessToken(new AgcOauthRequest().clientIdSet(params.getClientId())
                        .clientSecretSet(params.getClientSecret()));
        try {
            // Blocks the calling thread for up to 10 seconds. A failed task or any exception
            // thrown while waiting ends up in the catch below.
            return MMETaskUtils.await(accessToken, 10, TimeUnit.SECONDS);
        } catch (Exception e) {
            LogUtil.e(TAG, "get agc token failed," + e.getMessage());
            // Null stands for every kind of failure, so callers must check for it; synclogin
            // treats null and an empty token the same way.
            return null;
        }
    }

    /**
     * 获取服务参数
     * 
     * @return GetParamsResponse
     */
    public static GetParamsResponse getParams() {
        // This request is sent synchronously, so the task can be checked at once. It carries the
        // service token stored by an earlier synclogin.
        Task<GetParamsResponse> params = LoginBackend.getParams(new BaseRequest().methodSet("client.gmme.player.param.get")
                .serviceTokenSet(GameMediaEngineImpl.getInstance().getServiceToken())
                .requestIdSet()
                .appIdSet(GameMediaEngineImpl.getInstance().getEngineCreateParams().getAgcAppId())
                .sdkVersionCodeSet(GameMediaEngine.getVersion()));
        // Null means the request task itself did not succeed.
        if (!params.isSuccessful()) {
            LogUtil.e(TAG, "get service params failed. rsp: " + params.getException());
            return null;
        }
        return params.getResult();
    }

    /**
     * Looks up player records for the given ids, where idType tells the server what kind of ids
     * playerList holds. It returns null when the request fails or no players come back, so callers
     * never get an empty list from it.
     */
    public static List<ServerPlayerInfo> getPlayerData(List<String> playerList, int idType) {
        GetPlayerListRequest request = new GetPlayerListRequest();
        request.setIdType(idType);
        request.setIdList(playerList);
        request.requestIdSet().sdkVersionCodeSet(GameMediaEngine.getVersion())
                .appIdSet(GameMediaEngineImpl.getInstance().getEngineCreateParams().getAgcAppId())
                .serviceTokenSet(GameMediaEngineImpl.getInstance().getServiceToken()).methodSet("client.gmme.player.list");
        Task<GetPlayerListResponse> playerListTask = LoginBackend.getPlayerList(request);
        // The short-circuit stops getResult from being read on a failed task. A successful task
        // whose list is null or empty is also treated as a failure.
        if (!playerListTask.isSuccessful() || CollectionUtil.isEmpty(playerListTask.getResult().getPlayerList())) {
            LogUtil.e(TAG,
                    "getPlayerData failed! rtn: "
                            + GmmeRemoteRtnHelper.getRtn(playerListTask.getException()));
            return null;
        }
        return playerListTask.getResult().getPlayerList();
    }

    /**
     * 登录MMPS
     * 
     * @param params GMME初始化参数
     * @return Task<LoginResponse> 任务
     */
    public static Task<LoginResponse> login(EngineCreateParams params) {
        // Every login credential is copied from the caller's params. cpAccessToken may have been
        // filled in by synclogin from the AGC token.
        LoginRequest reqLogin = new LoginRequest().accessTokenSet(params.getCpAccessToken())
                .appIdSet(params.getAgcAppId())
                .openIdSet(params.getOpenId())
                .signSet(params.getSign())
                .nonceSet(params.getNonce())
                .timestampSet(params.getTimeStamp())
                .clientIdSet(params.getClientId())
                .sdkVersionCodeSet(GameMediaEngine.getVersion());
        reqLogin.setMethod("client.gmme.player.login");
        // Each call gets a fresh request id: a random UUID with its dashes removed, which leaves
        // 32 hex characters.
        reqLogin.setRequestId(UUID.randomUUID().toString().replaceAll("-", ""));
        // Every path below settles this source before returning. The returned task is therefore
        // already complete, and callers can read isSuccessful without waiting.
        TaskCompletionSource<LoginResponse> swTcs = new TaskCompletionSource<>();
        Task<LoginResponse> swTask = LoginBackend.login(reqLogin);
        try {
            LoginResponse swRsp = MMETaskUtils.await(swTask, 10, TimeUnit.SECONDS);
            // A response with a non-success code becomes an HttpsException that carries the
            // server's message and return code.
            if (swRsp.isSuccess()) {
                swTcs.setResult(swRsp);
            } else {
                LogUtil.e(TAG, "Login failed, rtnCode:" + swRsp.getRtnCode() + ",msg:" + swRsp.getMsg());
                swTcs.setException(new HttpsException(swRsp.getMsg(), swRsp.getRtnCode()));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "login mmps failed.", e);
            // An exception that is already an HttpsException keeps its own code; anything else is
            // reported as LOGIN_MMPS_ERROR.
            swTcs.setException(
                    (e instanceof HttpsException) ?
                            e
                            : new HttpsException(GmmeErrCode.LOGIN_MMPS_ERROR.toString(),
                                    GmmeErrCode.LOGIN_MMPS_ERROR.getCode()));
        }
        return swTcs.getTask();
    }

    /**
     * Blocking login that returns 0 on success or an error code. The code is PARAM_INVALID for
     * null params, GET_AGC_TOKEN_ERROR when no token can be obtained, and otherwise the code
     * mapped from the login task's exception. On success it overwrites the session and engine
     * state written by any earlier login.
     */
    public static int synclogin(EngineCreateParams params) {
        if (params == null) {
            return CommonErrorCode.PARAM_INVALID.getCode();
        }
        // 判断cpAccessToken，为空的话自行获取
        if (TextUtils.isEmpty(params.getCpAccessToken())) {
            // 获取服务端token
            AgcOauthResponse swRsp = getAgcToken(params);
            if (swRsp == null || TextUtils.isEmpty(swRsp.getAccessToken())) {
                return GmmeErrCode.GET_AGC_TOKEN_ERROR.getCode();
            }
            // Writes the fetched token back into the caller's params object, so a later call with
            // the same params skips the AGC request.
            params.setCpAccessToken(swRsp.getAccessToken());
        }
        Task<LoginResponse> loginTask = login(params);
        // The task from login is already settled, so checking it right away does not race the
        // request.
        if (!loginTask.isSuccessful()) {
            return GmmeRemoteRtnHelper.getRtn(loginTask.getException()).getCode();
        }
        // 初始化EngineSession、GameMediaEngineImpl的全局变量
        LoginResponse loginRsp = loginTask.getResult();
        EngineSession.getInstance().setPlayerId(loginRsp.getPlayerId());
        EngineSession.getInstance().setOpenId(params.getOpenId());
        EngineSession.getInstance().setServiceToken(loginRsp.getServiceToken());
        // 将登录结果保存到GameMediaEngineImpl
        GameMediaEngineImpl impl = GameMediaEngineImpl.getInstance();
        impl.setServiceToken(loginRsp.getServiceToken());
        impl.setPlayerId(loginRsp.getPlayerId());
        // The service parameters arrive as a JSON string in the login response and are parsed into
        // ServiceParams here.
        impl.setServiceParams(JsonUtil.getEntityFromJson(loginRsp.getParams(), ServiceParams.class));
        // Every failure path above returns before EngineSession or GameMediaEngineImpl is touched.
        return 0;
    }
}
