package com.wf.sdk.base.update.model;

/**
 * Description: 渠道更新
 */
public class ChannelUpdateRequestData {

    /**
     * <p>待更新的渠道的包名</p>
     */
    public String packageName;
    /**
     * <p>Android 版本</p>
     */
    public String androidVersion;
    /**
     * <p>设备型号</p>
     */
    public String model;
}
