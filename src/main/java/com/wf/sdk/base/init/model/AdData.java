/*
 * Ad config: advertiser id, advertiser name and a string parameter map.
 */
package com.wf.sdk.base.init.model;

import java.util.Map;

/**
 * 广告配置信息
 */
public class AdData {

    public String advertiserId;

    public String advertiserName;

    public Map<String, String> param;
}
