/*
 * Static entry points for the voice room's HTTPS calls. Each public method pairs a request object
 * with the response class expected back and hands both to sendRequest. sendRequest always uses
 * POST through the shared SdkBackendImpl.get() instance. Only getServerRoom lets the caller choose
 * asynchronous sending; every other method passes false, so it always goes through
 * sendSyncRequest.
 */
package com.huawei.game.gmme.voice.internal.https;

import com.huawei.game.common.https.Consts;
import com.huawei.game.common.https.SdkBackendImpl;
import com.huawei.game.common.https.model.BaseRequest;
import com.huawei.game.common.https.model.BaseResponse;
import com.huawei.game.gmme.request.GameRequest;
import com.huawei.game.gmme.voice.internal.https.model.ForbidPlayerRequest;
import com.huawei.game.gmme.voice.internal.https.model.InboxCmdRsp;
import com.huawei.game.gmme.voice.internal.https.model.JoinRoomRequest;
import com.huawei.game.gmme.voice.internal.https.model.ModifyRoomRequest;
import com.huawei.game.gmme.voice.internal.https.model.RefreshSignatureRequest;
import com.huawei.game.gmme.voice.internal.https.model.RefreshSignatureResponse;
import com.huawei.game.gmme.voice.internal.https.model.RoomListResponse;
import com.huawei.game.gmme.voice.internal.https.model.RoomRequest;
import com.huawei.game.gmme.voice.internal.https.model.RoomResponse;
import com.huawei.hmf.tasks.Task;

/**
 * SDK的HTTPS请求封装类
 *
 */
public class GmmeSdkBackend {
    /**
     * Takes the broader GameRequest type, which compiles here only because GameRequest is a
     * BaseRequest subtype accepted by sendRequest.
     */
    public static Task<RoomResponse> createRoom(GameRequest request) {
        return sendRequest(request, RoomResponse.class, false);
    }

    public static Task<BaseResponse> forbidPlayersByOwner(ForbidPlayerRequest forbidPlayerRequest) {
        return sendRequest(forbidPlayerRequest, BaseResponse.class, false);
    }

    /**
     * This is the one call where the caller picks the path: asyncFetch true goes to
     * sendAsyncRequest and false to sendSyncRequest, with POST and RoomResponse either way.
     */
    public static Task<RoomResponse> getServerRoom(RoomRequest roomRequest, boolean asyncFetch) {
        return sendRequest(roomRequest, RoomResponse.class, asyncFetch);
    }

    public static Task<RoomListResponse> getServiceRoomList(BaseRequest request) {
        return sendRequest(request, RoomListResponse.class, false);
    }

    public static Task<InboxCmdRsp> queryPlayerCommands(BaseRequest baseRequest) {
        return sendRequest(baseRequest, InboxCmdRsp.class, false);
    }

    /**
     * Same request and response types as leaveRoom, and the call made is identical, so whatever
     * separates the two is carried in the request's own contents.
     */
    public static Task<BaseResponse> transferOwner(ModifyRoomRequest modifyRoomRequest) {
        return sendRequest(modifyRoomRequest, BaseResponse.class,false);
    }

    public static Task<RoomResponse> joinRoom(JoinRoomRequest joinRoomRequest) {
        return sendRequest(joinRoomRequest, RoomResponse.class,false);
    }

    public static Task<BaseResponse> leaveRoom(ModifyRoomRequest modifyRoomRequest) {
        return sendRequest(modifyRoomRequest, BaseResponse.class,false);
    }

    /**
     * Sends the same RefreshSignatureRequest type as refreshSignatureInfo but asks only for a
     * plain BaseResponse back.
     */
    public static Task<BaseResponse> modifyPlayerRole(RefreshSignatureRequest refreshSignatureRequest) {
        return sendRequest(refreshSignatureRequest, BaseResponse.class,false);
    }

    public static Task<RefreshSignatureResponse> refreshSignatureInfo(RefreshSignatureRequest refreshSignatureRequest) {
        return sendRequest(refreshSignatureRequest, RefreshSignatureResponse.class,false);
    }

    /**
     * responseClass both fixes the type of the returned Task and is passed on to the backend, so
     * each caller gets a Task typed to the class it named; asyncFetch only picks which
     * SdkBackendImpl send method runs.
     */
    private static <Response> Task<Response> sendRequest(BaseRequest request, Class<Response> responseClass, boolean asyncFetch) {
        if (asyncFetch) {
            return SdkBackendImpl.get().sendAsyncRequest(request, Consts.MethodType.POST, responseClass);
        } else {
            return SdkBackendImpl.get().sendSyncRequest(request, Consts.MethodType.POST, responseClass);
        }
    }
}
