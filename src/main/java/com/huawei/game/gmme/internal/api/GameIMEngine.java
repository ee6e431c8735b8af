package com.huawei.game.gmme.internal.api;

import com.huawei.game.gmme.constant.ImInitResult;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.model.ChannelInfo;
import com.huawei.game.gmme.model.EngineCreateParams;

/**
 * Contract for the IM engine. EngineFactory.getImEngine hands out GameIMEngineNullImpl when given
 * null, so callers can call these methods without checking for null first.
 */
public abstract class GameIMEngine {
    /**
     * 当前版本
     */
    public static final String VERSION = "1.7.1.304";

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public static String getVersion() {
        // Reads the value from this class at run time. Code that uses VERSION directly gets the
        // string inlined by the compiler.
        return VERSION;
    }

    /**
     * 初始化SDK
     *
     * @param params 初始化参数
     * @param handler 事件回调接口
     */
    public abstract ImInitResult init(EngineCreateParams params, IGameMMEEventHandler handler);

    /**
     * 销毁SDK
     */
    public abstract void destroy();

    /**
     * 加入群频道
     *
     * @param channelId 群组Id
     */
    public abstract void joinGroupChannel(String channelId);

    /**
     * 离开群频道
     *
     * @param channelId 群组Id
     */
    public abstract void leaveChannel(String channelId);

    /**
     * 获取频道信息
     *
     * @param channelId 频道Id
     * @return 频道信息
     */
    public abstract ChannelInfo getChannelInfo(String channelId);

    /**
     * 发送文本消息
     *
     * @param channelId 频道Id
     * @param chatType 聊天类型枚举
     * @param msgContent 消息内容
     */
    public abstract void sendTextMsg(String channelId, int chatType, String msgContent);
}
