/*
 * The parameter map is created once and never replaced; addParam overwrites the value for a
 * repeated key.
 */
package com.wf.sdk.obj;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求：地址和参数，参数以json作为请求体
 */
public class WFRequestBean {
    private String url;
    private final Map<String, Object> params = new HashMap<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public String toJson() {
        // Builds a fresh JSONObject on each call, so parameters added later appear in the next
        // result.
        return new JSONObject(params).toString();
    }
}
