/*
 * Defines the numeric error codes that the game media engine passes to its event callbacks. Each
 * constant holds one fixed integer, and the codes are grouped by thousands: 3xxx for client
 * engine, room, voice-to-text and login failures, 4xxx for GXE, 5xxx for MMPS, 6xxx for MMRMS room
 * and player state, and 7001 for RTC. The numbers are not contiguous across groups, so 3019 is
 * followed by 4001.
 */
package com.huawei.game.gmme.exception;

/**
 * 语音对应错误码
 */
public enum GmmeErrCode {
    /**
     * MME SDK引擎内部错误
     */
    MME_SDK_INNER_ERR(3001),

    /**
     * 游戏音频引擎初始化失败
     */
    GAME_AUDIO_ENGINE_INIT_FAIL(3002),

    /**
     * 游戏音频引擎参数错误
     */
    GAME_AUDIO_ENGINE_PARAM_ERROR(3003),

    /**
     * 获取服务器下发参数错误
     */
    GET_SERVICE_PARAMS_FAILED(3004),

    /**
     * 刷新服务器下发参数失败
     */
    REFRESH_SERVICE_PARAMS_FAIL(3005),

    /**
     * 进入语音房间失败
     */
    JOIN_ROOM_FAILED(3006),

    /**
     * RTC操作错误
     */
    RTC_OPERATION_ERROR(3007),

    /**
     * 频繁操作
     */
    FREQUENT_OPERATION_ERROR(3008),

    /**
     * 切换房间失败
     */
    ROOM_SWITCH_FAILED(3009),

    /**
     * 队伍房间不支持禁言单个玩家
     */
    TEAM_ROOM_NOT_SUPPORT_MUTE_ONE_PLAYER(3010),

    /**
     * 语音转文字功能未开启
     */
    VOICE_TO_TEXT_FEATURE_DISABLE(3011),

    /**
     * 语音转文字失败
     */
    VOICE_TO_TEXT_FAILED(3012),

    /**
     * websocket 未连接
     */
    WEBSOCKET_NOT_CONNECTED_ERROR(3013),

    /**
     * 未录制到语音
     */
    VOICE_NOT_RECORDED(3014),

    /**
     * 语音转文字第三方返回错误
     */
    VOICE_TO_TEXT_THIRD_INVOKE_ERROR(3015),

    /**
     * 登录异常
     */
    LOGIN_MMPS_ERROR(3016),

    /**
     * AGC Token获取失败
     */
    GET_AGC_TOKEN_ERROR(3017),

    /**
     * 不支持禁言自己
     */
    NOT_SUPPORT_MUTE_YOURSELF(3018),

    /**
     * 国家房间不支持禁麦
     */
    NATIONAL_ROOM_NOT_SUPPORT_FORBID(3019),

    /**
     * GXE鉴权失败
     */
    GXE_AUTH_FAIL(4001),

    /**
     * GXE参数错误
     */
    GXE_INVALID_PARAM(4002),

    /**
     * MMPS内部错误
     */
    MMPS_INNER_ERR(5001),

    /**
     * MMPS参数错误
     */
    MMPS_INVALID_PARAM(5002),

    /**
     * MMPS鉴权失败
     */
    MMPS_AUTH_FAIL(5003),

    /**
     * 服务未开通
     */
    SERVICE_NOT_ENABLE(5004),

    /**
     * 签名错误
     */
    INVALID_SIGNATURE(5005),

    /**
     * MMRMS内部错误
     */
    MMRMS_INNER_ERR(6001),

    /**
     * MMRMS参数错误
     */
    MMRMS_INVALID_PARAM(6002),

    /**
     * 玩家已经下线
     */
    PLAYER_ALREADY_OFFLINE(6003),

    /**
     * 玩家不在房间中
     */
    PLAYER_IS_NOT_IN_THE_ROOM(6004),

    /**
     * 房间不存在
     */
    ROOM_NOT_EXIST(6005),

    /**
     * 玩家只能在一个房间中
     */
    NOT_MULTI_ROOM_MODE_ONLY_IN_ONE_ROOM(6006),

    /**
     * 玩家加入房间数量超过限制
     */
    PLAYER_ENTER_ROOM_COUNT_EXCEED_LIMIT(6007),

    /**
     * 加入者数量超过限制
     */
    JOINER_COUNT_EXCEED_LIMIT(6008),

    /**
     * 玩家已经在房间中
     */
    PLAYER_ALREADY_IN_THE_ROOM(6009),

    /**
     * 玩家不存在
     */
    PLAYER_NOT_EXIST(6010),

    /**
     * 国家房间内加入者数量达到上限
     */
    JOINER_COUNT_IN_NATION_ROOM_ALREADY_MAXIMUM(6011),

    /**
     * 国家房间内玩家数量达到上限
     */
    PLAYER_COUNT_IN_NATION_ROOM_ALREADY_MAXIMUM(6012),

    /**
     * 国家房间数量达到上限
     */
    NATION_ROOM_COUNT_ALREADY_MAXIMUM(6013),

    /**
     * 房间类型不匹配
     */
    ROOM_TYPE_NOT_MATCH(6014),

    /**
     * RTC内部错误
     */
    RTC_INNER_ERR(7001);

    /**
     * Each constant has its own value. There is no lookup from int to constant here, so turning a
     * received number back into a constant means scanning values().
     */
    public final int code;

    /**
     * This runs once per constant when the enum class initializes. The number written in each
     * constant's declaration is the only source of its code.
     */
    GmmeErrCode(int code) {
        this.code = code;
    }

    /**
     * This returns the same value as the public field, for example 3002 for
     * GAME_AUDIO_ENGINE_INIT_FAIL. By contrast, toString() gives the constant name, which
     * notifyCreateFailed sends as the error message.
     */
    public int getCode() {
        return code;
    }
}
