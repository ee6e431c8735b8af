/*
 * String key-value store for SDK settings, with typed getters. A missing or empty value gives a
 * zero, false or default result, and a value that fails to parse throws the parser's exception.
 */
package com.wf.sdk.base.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SdkConfig {

    public SdkConfig() {
    }

    /**
     * Copies every entry into its own map; a null map gives an empty config.
     */
    public SdkConfig(Map<String, String> configMap) {
        this();
        if (configMap != null) {
            for (String key : configMap.keySet()) {
                put(key, configMap.get(key));
            }
        }
    }

    /**
     * Field initializers run before this constructor's loop, so the map already exists when put is
     * called there.
     */
    private Map<String, String> configMaps = new HashMap<>();

    /**
     * Also true for a key that maps to null.
     */
    public boolean contains(String key) {
        return configMaps.containsKey(key);
    }

    public void put(String key, String value) {
        configMaps.put(key, value);
    }

    /**
     * A missing key gives ""; a key stored with a null value returns null.
     */
    public String getString(String name) {

        if (configMaps.containsKey(name)) {
            return configMaps.get(name);
        }
        return "";
    }

    public String getString(String name, String defaultValue) {
        if (configMaps.containsKey(name)) {
            return configMaps.get(name);
        }
        return defaultValue;
    }

    /**
     * 获取整型配置，配置不存在时返回默认值
     *
     * @param name
     * @param defaultValue
     * @return
     */
    public int getIntConfig(String name, int defaultValue) {
        // A missing key gives the default, while a present but empty value gives 0 through getInt.
        // For example, absent gives the default, "" gives 0, "1" gives 1, and "abc" throws.
        if (!configMaps.containsKey(name)) {
            return defaultValue;
        }
        return getInt(name);
    }

    /**
     * Integer.parseInt throws NumberFormatException on non-numeric text or a value outside the int
     * range.
     */
    public int getInt(String name) {

        String temp = getString(name);
        if (TextUtils.isEmpty(temp)) {
            return 0;
        }
        return Integer.parseInt(temp);
    }

    public Float getFloat(String name) {
        String temp = getString(name);
        if (TextUtils.isEmpty(temp)) {
            return 0F;
        }
        return Float.parseFloat(temp);
    }

    public Double getDouble(String name) {
        String temp = getString(name);
        if (TextUtils.isEmpty(temp)) {
            return 0D;
        }
        return Double.parseDouble(temp);
    }

    public Long getLong(String name) {
        String temp = getString(name);
        if (TextUtils.isEmpty(temp)) {
            return 0L;
        }
        return Long.parseLong(temp);
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any case; any other text gives false.
     */
    public Boolean getBoolean(String name) {
        String temp = getString(name);
        if (TextUtils.isEmpty(temp)) {
            return false;
        }
        return Boolean.parseBoolean(temp);
    }

    public Short getShort(String name) {
        String temp = getString(name);
        if (TextUtils.isEmpty(temp)) {
            return 0;
        }
        return Short.parseShort(temp);
    }

    public Byte getByte(String name) {
        String temp = getString(name);
        if (TextUtils.isEmpty(temp)) {
            return 0;
        }
        return Byte.parseByte(temp);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String key : configMaps.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(configMaps.get(key));
            sb.append("\n");
        }
        return sb.toString();
    }


    /**
     * A game id that is not configured defaults to 1; the child id below also defaults to 1, and
     * the channel id to 0.
     */
    public int getGameId(){
        return getIntConfig("SDK_APPID",1);
    }

    public int getChildGameId(){
       return getIntConfig("SDK_SUB_APPID",1);
    }

    public int getChannelId(){
        return getIntConfig("SDK_CHANNELID",0);
    }

    /**
     * Returns "" when OL_HOST is not configured.
     */
    public String getHost(Context context) {
        String host = getString("OL_HOST");
        return host;
    }

    public String getEventUrl(){
        String adHost = getString("Event_URL");
        return adHost;
    }

    /**
     * Returns the parsed integer, or 0 when the key is absent or empty.
     */
    public int isTest(){
        return getInt("IS_TEST");
    }

    public int isCpDebug(){
        return getInt("isCpDebug");
    }
}
