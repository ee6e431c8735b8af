package com.huawei.game.gmme.voice.internal.https.rasr;

/**
 * 语音识别状态的响应包数据结构
 */

public class AsrStatusResponse extends Response<RealTimeAudioStatus> {
}
