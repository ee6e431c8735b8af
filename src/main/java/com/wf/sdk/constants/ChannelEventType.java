package com.wf.sdk.constants;

/**
 * 渠道事件类型
 */
public class ChannelEventType {

    //创建角色成功
    public static final int TYPE_CREATE_ROLE_SUC = 101;
    //角色升级事件
    public static final int TYPE_ROLE_UPGRADE = 1101;
    //完成新手教程
    public static final int TYPE_FINISH_GREENHAND = 1001;
    //进入区服
    public static final int TYPE_ENTER_ZONE_SUC = 312;
    //关键行为(游戏断点)
    public static final int TYPE_KEY_BEHAVIORS = 20001;
    //进入游戏
    public static final int TYPE_ENTER_GAME = 315;
}
