/*
 * Base for request models that gather fields into a key-sorted TreeMap. Subclasses fill it in
 * assemblyData, which toJson and getMap call again on every use.
 */
package com.wf.sdk.base.model;

import android.text.TextUtils;

import java.util.TreeMap;

import org.json.JSONObject;

public abstract class BaseModel {

    public TreeMap<String, Object> mTreeMap = new TreeMap<>();

    /**
     * Skips empty keys and null values; put stores them as given.
     */
    public void putNotNull(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            mTreeMap.put(key, value);
        }
    }

    public void put(String key, Object value) {
        mTreeMap.put(key, value);
    }

    /**
     * 组装数据
     */
    public abstract void assemblyData();

    public JSONObject toJson() {
        assemblyData();
        return new JSONObject(mTreeMap);
    }


    public TreeMap<String, Object> getMap() {
        assemblyData();
        return mTreeMap;
    }
}
