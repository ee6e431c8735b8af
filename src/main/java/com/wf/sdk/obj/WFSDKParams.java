package com.wf.sdk.obj;

import com.wf.sdk.base.model.SdkConfig;

import java.util.Map;

/**
 * The developer config (developer_config.properties) as the public layer sees it.
 */
public class WFSDKParams extends SdkConfig {

    public WFSDKParams(Map<String, String> configMap) {
        super(configMap);
    }
}
