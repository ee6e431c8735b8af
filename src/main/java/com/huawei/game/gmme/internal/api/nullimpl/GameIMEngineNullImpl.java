/*
 * No-op IM engine used when no real IM engine is available: every operation only writes a warning
 * log naming the method under TAG and changes no state. init reports ImInitResult.FAILED so
 * callers can detect the missing engine, and getChannelInfo returns a new empty ChannelInfo rather
 * than null.
 */
package com.huawei.game.gmme.internal.api.nullimpl;

import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.constant.ImInitResult;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.GameIMEngine;
import com.huawei.game.gmme.model.ChannelInfo;
import com.huawei.game.gmme.model.EngineCreateParams;

/**
 * 客户没有集成IM相关jar 或者未导入jar时  用该IM空实现
 */
public class GameIMEngineNullImpl extends GameIMEngine {
    public static final String TAG = "GameIMEngineNullImpl";

    @Override
    public ImInitResult init(EngineCreateParams params, IGameMMEEventHandler handler) {
        LogUtil.w(TAG, "init");
        return ImInitResult.FAILED;
    }

    @Override
    public void destroy() {
        LogUtil.w(TAG, "destroy");
    }

    @Override
    public void joinGroupChannel(String channelName) {
        LogUtil.w(TAG, "joinGroupChannel");
    }

    @Override
    public void leaveChannel(String channelName) {
        LogUtil.w(TAG, "leaveChannel");
    }

    @Override
    public ChannelInfo getChannelInfo(String channelName) {
        LogUtil.w(TAG, "getChannelInfo");
        // A fresh object on each call, so callers can read it without a null check and changes to
        // it affect nothing else.
        return new ChannelInfo();
    }

    @Override
    public void sendTextMsg(String channelId, int chatType, String msgContent) {
        LogUtil.w(TAG, "sendTextMsg");
    }
}
