/*
 * Static helpers for the ad module: reading the ad config JSON array, grouping its entries into
 * per-place WFACDBean lists sorted by priority, creating platform ad objects by reflection, and
 * keeping a daily play record in shared preferences. That record is a JSON object keyed by
 * getTodayKey's day string, each day mapping place ids to a WFACDSaveDataBean's JSON;
 * setADShowData writes it and getADShowData reads it, clearing it once the current day has no
 * entry.
 */
package com.wf.sdk.acd.acdutil;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wf.sdk.acd.acdbean.WFACDBean;
import com.wf.sdk.acd.acdbean.WFACDSaveDataBean;
import com.wf.sdk.acd.acdbean.WFSortByPriority;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.WFSDKTools;
import com.wf.sdk.utils.fileutil.WFSPUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class WFACDUtil {
    private static final String TAG = WFACDUtil.class.getSimpleName();


    /**
     * 获取展示广告数据，按广告位分组并按优先级排序
     */

    public static Map<String, List<WFACDBean>> getADData(JSONArray data, int adType, List<String> adPlacesIdList) {
        // Each place id in adPlacesIdList gets one list, built from every config entry that has a
        // matching place key; a duplicate id rebuilds and replaces the same list.
        Map<String, List<WFACDBean>> map = new HashMap<>();
        for (int i = 0; i < adPlacesIdList.size(); i++) {
            List<WFACDBean> list = new ArrayList<>();
            for (int j = 0; j < data.length(); j++) {
                try {
                    JSONObject jsonObject = data.getJSONObject(j);
                    String key = "";
                    // adType 1 selects the normal-video key and any other value selects the
                    // rewarded-video key, e.g. adType 2 with place id "3" reads
                    // "rewardedVideoPlaceId3".
                    if (adType == 1) {
                        key = "normalVideoPlaceId" + adPlacesIdList.get(i);
                    } else {
                        key = "rewardedVideoPlaceId" + adPlacesIdList.get(i);
                    }
                    String placeId = jsonObject.optString(key);
                    // Entries that lack the key or hold an empty string are skipped for this
                    // place, so a list may end up empty.
                    if (!TextUtils.isEmpty(placeId)) {
                        WFACDBean bean = new WFACDBean();
                        if (adType == 1) {
                            //普通视屏广告位ID
                            bean.setNormalVideoPlaceId(placeId);
                        } else {
                            //激励视屏广告位ID
                            bean.setRewardedVideoPlaceId(placeId);
                        }
                        bean.setAppId(jsonObject.optString("appId"));
                        bean.setAppKey(jsonObject.optString("appKey"));
                        bean.setName(jsonObject.optString("name"));
                        // optInt yields 0 when priority or time is missing, so an entry without a
                        // priority sorts ahead of entries with positive values.
                        bean.setPriority(jsonObject.optInt("priority"));
                        bean.setTime(jsonObject.optInt("time"));
                        list.add(bean);
                    } else {
                        WFLogUtil.iT(TAG, "广告位key ="+key+"不存在，请检查后台配置");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Collections.sort is stable, so entries with equal priority keep their order from the
            // JSON array.
            Collections.sort(list, new WFSortByPriority());
            map.put(adPlacesIdList.get(i), list);
        }
        return map;
    }

    /**
     * 从 META_INF 中取出指定 json 文件中数据,没有的话从asset中获取
     */
    public static JSONArray getDefaultMetaInfoOrAssetsJsonObject(Context context, String fileName) {
        // Content found in META-INF takes precedence; the asset file is read only when that lookup
        // returns null.
        String metaInfContent = WFSDKTools.get_META_INF_Configs(context, fileName);
        String jsonContent = null;
        if (metaInfContent == null) {
            WFLogUtil.iT("", "read Asset/" + fileName);
            jsonContent = WFSDKTools.getAssetConfigs(context, fileName);
        } else {
            jsonContent = metaInfContent;
        }

        if (jsonContent != null) {
            JSONArray json;
            try {
                json = new JSONArray(jsonContent);
                WFLogUtil.iT("", "return getGamePersonal data from Asset or metaInfo");
                return json;
            } catch (JSONException e) {
                // Malformed JSON from either source is not retried against the other; the method
                // falls through to return null.
                e.printStackTrace();
            }
        }
        WFLogUtil.iT("", "return getGamePersonal null ,,,,");
        return null;
    }

    //加载广告位
    public static Object loadObjectWithParam(String userClassName, Activity context, WFACDBean wfacdBean) {
        Object ad = null;
        WFLogUtil.iT("PluginFactory-loadObject", userClassName);

        try {
            // The class must be loadable by name and declare a public constructor taking exactly
            // (Activity, WFACDBean), since getConstructor finds only public constructors.
            Class<?> claUser = Class.forName(userClassName);
            Constructor<?> conUser = claUser.getConstructor(new Class<?>[]{Activity.class, WFACDBean.class});
            //按构造器创建该实例
            ad = conUser.newInstance(context, wfacdBean);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            WFLogUtil.iT("找不到类:", userClassName);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Every failure path only logs, so callers receive null whenever the class is missing or
        // cannot be constructed.
        return ad;
    }

    /**
     * 获取当天的 key
     */
    public static String getTodayKey() {

        Date now = new Date();
        // Formats the current day in the device's default time zone as eight digits, year then
        // month then day, with a new formatter on each call.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        return f.format(now);
    }

    /**
     * 用于记录广告播放次数
     */
    public static void setADShowData(Context context, String key, WFACDSaveDataBean wfacdSaveDataBean) {
        WFLogUtil.iT(TAG, "setADShowData()  key:" + key + ",wfacdSaveDataBean:" + wfacdSaveDataBean);
        // Reads the whole stored record for this key; an empty or absent value starts a new JSON
        // object.
        String adInfoJsonStr = WFSPUtil.getString(context, key, "");
        JSONObject adInfoJsonObj = null;
        if (TextUtils.isEmpty(adInfoJsonStr)) {
            adInfoJsonObj = new JSONObject();
        } else {
            try {
                adInfoJsonObj = new JSONObject(adInfoJsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            JSONObject todayAdInfoJsonObj;
            // Only today's sub-object is replaced, so entries for other days stay in the stored
            // JSON until getADShowData clears the key.
            if (adInfoJsonObj.optJSONObject(getTodayKey()) == null) {
                todayAdInfoJsonObj = new JSONObject();
            } else {
                todayAdInfoJsonObj = adInfoJsonObj.optJSONObject(getTodayKey());
            }

            String placeId = wfacdSaveDataBean.getPlaceId();
            // With an empty place id nothing is written, and the log below shows the unchanged
            // stored value.
            if (!TextUtils.isEmpty(placeId)) {
                todayAdInfoJsonObj.put(placeId, wfacdSaveDataBean.toJson());
                adInfoJsonObj.put(getTodayKey(), todayAdInfoJsonObj);
                //保存广告展示数据
                WFSPUtil.setString(context, key, adInfoJsonObj.toString());
            }
            WFLogUtil.iT(TAG, "key:" + key + "," + WFSPUtil.getString(context, key, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取广告播放保存数据
     */
    public static WFACDSaveDataBean getADShowData(Context context, String key, String placeId) {
        WFLogUtil.iT(TAG, "getADShowData()  key:" + key + ",placeId:" + placeId);

        WFACDSaveDataBean wfacdSaveDataBean = new WFACDSaveDataBean();
        wfacdSaveDataBean.setPlaceId(placeId);
        //获取保存json数据
        String adInfoJsonStr = WFSPUtil.getString(context, key, "");
        // With no stored data the bean comes back with only placeId set.
        if (TextUtils.isEmpty(adInfoJsonStr)) {
            return wfacdSaveDataBean;
        }
        try {
            JSONObject adInfoJsonObj = new JSONObject(adInfoJsonStr);
            JSONObject todayAdInfoJsonObj = adInfoJsonObj.optJSONObject(getTodayKey());
            if (todayAdInfoJsonObj != null) {
                JSONObject placeIdAdInfoJsonObj = todayAdInfoJsonObj.optJSONObject(placeId);
                if (placeIdAdInfoJsonObj != null) {
                    wfacdSaveDataBean.setIndex(placeIdAdInfoJsonObj.optInt("index"));
                    wfacdSaveDataBean.setTime(placeIdAdInfoJsonObj.optInt("time"));
                    wfacdSaveDataBean.setLoadFailCount(placeIdAdInfoJsonObj.optInt("loadFailCount"));
                    wfacdSaveDataBean.setAdName(placeIdAdInfoJsonObj.optString("adName"));
                    wfacdSaveDataBean.setIsloadSuccess(placeIdAdInfoJsonObj.optBoolean("isloadSuccess"));
                    return wfacdSaveDataBean;
                }
            } else {
                //这个用于清除以前的播放记录
                WFLogUtil.iT(TAG, "没有当天的数据，将以前的播放记录清除");
                // Removing the whole key drops every earlier day's records, so the first read on a
                // new day resets play data for all places under this key.
                WFSPUtil.remove(context, key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when today's record lacks this place, after old data was cleared, or when the
        // stored string fails to parse, each time with only placeId set.
        return wfacdSaveDataBean;

    }

}
