/*
 * Drives one ad type across a set of placements. The configuration JSON is grouped per placement
 * id into an ordered list of platform entries, and one platform adapter per placement and entry is
 * built on demand. Each placement preloads the entry at a stored index. Adapters report back
 * through adListener, which records success or failure in per-placement show data saved under
 * videoShowedData, rotates to the next entry after a failed load, and preloads again after an ad
 * closes. showVideo plays the loaded entry and advances the stored index once its play count
 * reaches the entry's configured time; outcomes go to WFACD's listener, tagged with type.
 */
package com.wf.sdk.acd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wf.sdk.acd.acdbean.WFACDBean;
import com.wf.sdk.acd.acdbean.WFACDSaveDataBean;
import com.wf.sdk.acd.acdutil.WFACDUtil;
import com.wf.sdk.adaimpl.WFACdAdapter;
import com.wf.sdk.itfaces.WFACdSDKListener;
import com.wf.sdk.plug.WFACD;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.fileutil.WFSPUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 通用抽取基类，所有广告都继承它
 */
public abstract class WFBaseAcdAllSDK extends WFACdAdapter {
    protected final String TAG = this.getClass().getSimpleName();
    Activity mContext;
    /**
     * Store key holding the last configuration JSON; a different incoming JSON clears the show
     * data, so stored indexes and counts start over.
     */
    protected String configDataKey = "configDataKey";//保存的配置广告数据   主要用于判断更新了广告配置数据，是否要清楚缓存数据
    /**
     * Store key for per-placement show data (index, play count, fail count, platform name, load
     * flag); subclasses may change it in initData so each type keeps its data apart.
     */
    protected String videoShowedData = "videoShowedData";//记录数据
    JSONArray jsonData;
    JSONObject todayData = null;
    /**
     * Entries are only ever added, the first adapter for a placement and name is kept, and the map
     * is not cleared when initAD regroups the configuration.
     */
    HashMap<String, HashMap<String, WFACdAdapter>> mapAcdAdapter = new HashMap<>();//存储已经初始化的广告对象    key 广告位id，adname  ，广告对象
    /**
     * Ad type set by initConfigData, passed with every outward callback and to WFACD's readiness
     * check.
     */
    int type;
    List<String> adPlacesIdList;
    /**
     * With 5, four consecutive failures each rotate to the next entry and the fifth is reported
     * outward.
     */
    int loadFailMaxTime = 5;                                                                                                  //加载失败，最大加载次数
    Handler handler = new Handler(Looper.getMainLooper());//必须在主线程处理 会判断有没有，没有就创建一个
    /**
     * Placement id to its ordered entries; replaced as a whole by initAD and read by the callbacks
     * to find the next entry.
     */
    Map<String, List<WFACDBean>> map = new HashMap<>();//广告配置列表

    /*-------------------------------------------广告平台组件接口、调用等公用的方法---------------------------------------------------------*/
    public WFBaseAcdAllSDK(Activity context) {
        this.mContext = context;
        // Runs before any subclass constructor body, so subclass fields with initializers are not
        // set yet; the shown subclass only edits the inherited key string here.
        initData();
    }

    protected abstract void initData();//设置配置广告保存的名字，存储加载的次数

    /**
     * 初始化配置数据
     */
    public void initConfigData(JSONArray jsonData, int type, List<String> adPlacesIdList) {
        this.jsonData = jsonData;
        this.type = type;
        this.adPlacesIdList = adPlacesIdList;
        String savedDate = WFSPUtil.getString(mContext, configDataKey, null);
        // A missing saved value, as on first run, never equals the JSON text, so the first call
        // also takes the clearing branch.
        if (!jsonData.toString().equals(savedDate)) {//如果服务器数据变了，则初始化存储及清楚缓存数据
            WFLogUtil.iT(TAG, "服务器更新了广告配置数据");
            WFSPUtil.remove(mContext, configDataKey);
            WFSPUtil.remove(mContext, videoShowedData);
            WFSPUtil.setString(mContext, configDataKey, jsonData.toString());
        } else {
            WFLogUtil.iT(TAG, "本地数据与服务器相等，");
        }
        // Preloading runs whether or not the configuration changed.
        initAD(jsonData, type, adPlacesIdList);
    }


    /**
     * 初始化  预加载所有分好组的广告
     */
    public void initAD(JSONArray jsonData, int type, List<String> adPlacesIdList) {
        //数据组装
        map = WFACDUtil.getADData(jsonData, type, adPlacesIdList);
        //根据自由项目配置的广告位 adPlacesIdList  组装成 需要加载的广告组  数据 List<WFACDBean> key=placeid+加载广告的对象  预加载
        for (int i = 0; i < adPlacesIdList.size(); i++) {
            List<WFACDBean> list = map.get(adPlacesIdList.get(i));
            // Each placement is handled on its own; one with no entries is reported as a load
            // failure at once instead of being preloaded.
            if (list != null && list.size() > 0) {
                preloadAcd(list, adPlacesIdList.get(i));//预加载view
            } else {
                WFLogUtil.iT(TAG, "该位置没有配置广告：PlacesId：" + adPlacesIdList.get(i));
                onAcdLoadFail(adPlacesIdList.get(i), "该位置没有配置广告");
            }
        }
    }

    /**
     * 预加载 视频
     */
    public synchronized void preloadAcd(List<WFACDBean> list, String placeId) {
        if (mContext != null) {
            // The body runs on the UI thread (at once if already there), so synchronized only
            // covers posting the work.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (list == null || list.size() == 0) {
                        WFLogUtil.iT(TAG, "list 广告配置长度为0");
                        return;
                    }
                    WFACDSaveDataBean adShowData = WFACDUtil.getADShowData(mContext, videoShowedData, placeId);//获取广告展示参数数据
                    int index = adShowData.getIndex();
                    // A stored index can pass the end after the configuration shrinks, e.g. index
                    // 2 with two entries, so it is reset to 0 and saved.
                    if (index >= list.size()) {
                        index = 0;
                        adShowData.setIndex(index);
                        WFACDUtil.setADShowData(mContext, videoShowedData, adShowData);
                    }
                    WFLogUtil.iT(TAG, "开始预加载 type:" + type + ",placeId:" + placeId + ",Name:" + list.get(index).getName() + ",Priority:" + list.get(index).getPriority() + ",index:" + index + ",normal:" + list.get(index).getNormalVideoPlaceId() + ",rewardId:" + list.get(index).getRewardedVideoPlaceId());
                    WFACdAdapter initACdAdapter;
                    HashMap<String, WFACdAdapter> adapterMap = mapAcdAdapter.get(placeId);
                    // Reuses the adapter already built for this placement and platform; otherwise
                    // initAcd builds and caches one, or returns null.
                    if (adapterMap != null && adapterMap.containsKey(list.get(index).getName())) {
                        initACdAdapter = adapterMap.get(list.get(index).getName());
                    } else {
                        initACdAdapter = initAcd(list.get(index), placeId);//初始化对象
                    }
                    adShowData.setAdName(list.get(index).getName());//根据optimal 配置选择的广告去加载，
                    // The flag is cleared and saved before loading, so showVideo does not treat
                    // the new entry as loaded until onLoadSuccess sets it.
                    adShowData.setIsloadSuccess(false);
                    WFACDUtil.setADShowData(mContext, videoShowedData, adShowData);
                    loadAdDelayed(initACdAdapter, placeId);
                }
            });
        } else {
            WFLogUtil.iT(TAG, "context 对象为空");
            onAcdLoadFail(placeId, "");//如果对象为空，则直接返回加载失败
        }
    }

    /**
     * 延迟加载
     */
    public void loadAdDelayed(WFACdAdapter initACdAdapter, String placeId) {
        WFLogUtil.iT(TAG, "预加载对象initACdAdapter type：" + type + ",placeId:" + placeId);
        // A null adapter goes through adListener.onLoadFail, so it counts toward the retry limit
        // and rotates to the next entry like a platform failure.
        if (initACdAdapter == null) {
            WFLogUtil.iT(TAG, "预加载对象initACdAdapter 为空，请检查代码----------------------------------------");
            adListener.onLoadFail(type, placeId, "initACdAdapter is null ");
            return;
        }
        if (handler == null) {
            handler = new Handler(mContext.getMainLooper());
        }

        // Each load starts 2000 ms after being scheduled on the main looper, calling loadAd with
        // 0, 0 and the placement id.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initACdAdapter.loadAd(0, 0, placeId);
            }
        }, 2000);
    }


    /**
     * Shared listener given to every adapter built by initAcd; it keeps the saved show data in
     * step with platform events before forwarding them.
     */
    public WFACdSDKListener adListener = new WFACdSDKListener() {


        @Override
        public void onLoadSuccess(int adType, String placeId) {
            WFACDSaveDataBean adShowData = WFACDUtil.getADShowData(mContext, videoShowedData, placeId);//获取广告展示参数数据
            adShowData.setIsloadSuccess(true);
            // Success resets the consecutive failure count, so later failures get the full retry
            // budget.
            adShowData.setLoadFailCount(0);
            WFLogUtil.iT(TAG, "预加载成功,adShowData:" + adShowData + ",placeId：" + placeId);
            WFACDUtil.setADShowData(mContext, videoShowedData, adShowData);//保存广告展示参数数据

            onAcdLoadSuccess(placeId);
        }

        @Override
        public void onLoadFail(int adType, String placeId, String errMeg) {
            if (TextUtils.isEmpty(errMeg)) {//避免平台异常信息为空导致崩溃
                errMeg = "平台异常信息为空";
            }
            WFACDSaveDataBean adShowData = WFACDUtil.getADShowData(mContext, videoShowedData, placeId);//获取广告展示参数数据
            adShowData.setIsloadSuccess(false);
            int loadFailCount = adShowData.getLoadFailCount();
            WFLogUtil.iT(TAG, "预加载失败  placeId:" + placeId + ",name:" + adShowData.getAdName());

            loadFailCount++;
            // Worked case with a stored count of 3: it becomes 4, still below 5, so it is saved
            // and the next entry is tried; from 4 it becomes 5 and the failure goes outward.
            if (loadFailCount < loadFailMaxTime) {
                WFLogUtil.iT(TAG, "预加载失败 placeId:" + placeId + ",onLoadFail:loadFailCount++=" + loadFailCount);

                adShowData.setLoadFailCount(loadFailCount);
                adShowData.setTime(0);//重置播放时长为0

                //预加载失败，执行，下一个执行的动作    list，adShowData数据 对应的广告类
                List<WFACDBean> listWFACDBean = map.get(placeId);
                if (listWFACDBean == null) {
                    onAcdLoadFail(placeId, errMeg);
                    return;
                }
                // Rotation wraps: with three entries, index 2 moves to 0.
                int index = adShowData.getIndex() + 1;
                if (index >= listWFACDBean.size()) {
                    index = 0;
                }
                adShowData.setIndex(index);
                adShowData.setAdName(listWFACDBean.get(adShowData.getIndex()).getName());
                WFACDUtil.setADShowData(mContext, videoShowedData, adShowData);//保存广告展示参数数据
                // The loop of preloadAcd and this callback ends once the count reaches
                // loadFailMaxTime or a load succeeds.
                preloadAcd(listWFACDBean, placeId);
            } else {
                onAcdLoadFail(placeId, errMeg);//已达到最大循环次数，停止加载
                // The count is reset so a later preload, such as after a close, starts a fresh
                // retry budget; the load flag stays false.
                adShowData.setLoadFailCount(0);//失败后 重置  0
                WFACDUtil.setADShowData(mContext, videoShowedData, adShowData);//保存广告展示参数数据
            }
        }

        @Override
        public void onCloseAd(int adType, String placeId) {
            WFLogUtil.iT(TAG, "onCloseAd; ,placeId:" + placeId);
            onAcdClose(placeId);
            // Preloads the entry at the stored index, which showVideo has already advanced; a
            // placement with no list only logs inside preloadAcd.
            preloadAcd(map.get(placeId), placeId);//关闭之后，立即预加载一条广告
        }

        @Override
        public void onShowAd(int adType, String placeId) {
            onAcdStartPlay(placeId);
        }

        @Override
        public void onCompleteAd(int adType, String placeId) {
            WFLogUtil.iT(TAG, "onCompleteAd; ,placeId:" + placeId);
            onAcdComplete(placeId);
        }

        @Override
        public void onSkippedVideo(int adType, String placeId) {
            WFLogUtil.iT(TAG, "onSkippedVideo; ,placeId:" + placeId);
            onAcdSkippedVideo(placeId);


        }
    };
    /**
     * Placements loaded and not yet shown: added in onAcdLoadSuccess, removed in showVideo; the
     * same set object is stored in WFACD's loadSussesMap, so these changes show there too.
     */
    private Set<String> placeIdSet = new HashSet<>();

    @Override
    public boolean isReady(String placeId) {//以广告位第一个广告是否就绪判断广告位是否有效
        List<WFACDBean> list = map.get(placeId);
        if (list == null || list.size() < 1) {
            WFLogUtil.iT(TAG, "此广告位预加载异常，请检查配置placeId：" + placeId);
            return false;
        }
        //只设置播放第一个广告
        WFACDBean obj = map.get(placeId).get(0);
        if (obj == null) {
            return false;
        }
        HashMap<String, WFACdAdapter> adapterMap = mapAcdAdapter.get(placeId);
        if (adapterMap == null) {//该广告位尚未创建广告对象
            return false;
        }
        WFACdAdapter showPlat = adapterMap.get(obj.getName());
        if (showPlat != null) {
            return showPlat.isReady(placeId);
        } else {
            return false;
        }


    }

    /**
     * 播放
     */

    @Override
    public void showVideo(String placeId) {


        //根据广告位置id 从列表中 获取 播放那条 并播放         修改播放那条的索引，
        List<WFACDBean> list = map.get(placeId);
        if (list == null || list.size() < 1) {
            WFLogUtil.iT(TAG, "此广告位预加载异常，请检查配置placeId：" + placeId);
            return;
        }
        boolean adReady = WFACD.getInstance().isADReady(mContext, type, placeId);
        // Playback is gated by WFACD's readiness check for this type; when it fails nothing is
        // shown or saved.
        if (!adReady) {
            WFLogUtil.iT(TAG, "isADReady 为false ，无法播放placeId：" + placeId);
            return;
        }

        //获取本地存储索引数据，如果有数据，则更新索引，如果上一条预加载失败，则播放第一个，反之则修改索引
        WFACDSaveDataBean adShowData = WFACDUtil.getADShowData(mContext, videoShowedData, placeId);

        WFLogUtil.iT(TAG, "播放:" + adShowData);
        placeIdSet.remove(placeId);

        if (adShowData.isIsloadSuccess()) {//如果缓存加载成功，则播放缓存的广告
            //按配置的次数轮播：当前广告的播放次数达到配置值后切换到下一个广告
            int index = adShowData.getIndex();
            // time counts plays of the current entry; the entry's own configured time is the
            // number of plays before rotating.
            int time = adShowData.getTime();
            WFACDBean obj = map.get(placeId).get(index);
            WFLogUtil.iT(TAG, "播放 obj:" + obj);
            if (obj != null) {
                time++;
                WFACdAdapter showPlat = mapAcdAdapter.get(placeId).get(obj.getName());
                if (showPlat == null) {
                    WFLogUtil.iT(TAG, "播放对象为空异常");
                    return;
                }
                showPlat.showVideo(placeId);
            }
            // Example with an entry time of 2: the first show moves time from 0 to 1 and saves it;
            // the second makes it 2, so the index advances (wrapping to 0 past the end) and time
            // resets to 0.
            if (time >= obj.getTime()) {//大于等于广告配置时长，重置为0
                index++;
                if (index >= map.get(placeId).size()) {//广告的所有配置轮询完毕，重置索引
                    index = 0;
                }
                WFLogUtil.iT(TAG, "index:" + index);
                adShowData.setIndex(index);
                adShowData.setTime(0);
            } else {
                adShowData.setTime(time);
            }
            // The name of the entry to load next is saved and the load flag cleared, so the next
            // show uses the first entry until a new load succeeds.
            adShowData.setAdName(map.get(placeId).get(index).getName());//根据optimal 配置选择的广告去加载，
            adShowData.setIsloadSuccess(false);
            WFACDUtil.setADShowData(mContext, videoShowedData, adShowData);
        } else {
            WFLogUtil.iT(TAG, "缓存未加载成功，默认播放第一个");
            // Without a successful stored load the first entry's adapter is asked to show, and the
            // stored index, count and flag stay unchanged.
            WFACDBean obj = map.get(placeId).get(0);
            if (obj != null) {
                WFACdAdapter showPlat = mapAcdAdapter.get(placeId).get(obj.getName());
                if (showPlat == null) {
                    WFLogUtil.iT(TAG, "播放对象为空异常");
                    return;
                }
                showPlat.showVideo(placeId);
            } else {
                WFLogUtil.iT(TAG, "播放参数配置对象为空异常");
            }
        }


    }


    /**
     * 根据广告平台名称获取相应的组件对象
     */
    public WFACdAdapter initAcd(WFACDBean acdBean, String placeId) {
        WFLogUtil.iT(TAG, "initAcd Name=" + acdBean.getName());
        // An entry without an app id gets no adapter; preloadAcd then passes null to
        // loadAdDelayed, which reports a load failure.
        if (TextUtils.isEmpty(acdBean.getAppId())) {
            WFLogUtil.iT(TAG, acdBean.getName() + " appid 为空，请检查配置");
            return null;
        }
        WFACdAdapter wfacAdapter = null;
        // Each listed platform takes the same path with its own plugin class name; any other name
        // leaves the adapter null.
        switch (acdBean.getName()) {
            case WFCons.TOUTIAO://头条
                wfacAdapter = loadAcdObj(acdBean, getPluginClassName(WFCons.TOUTIAO), placeId);
                break;
            case WFCons.XIAOMI://小米
                wfacAdapter = loadAcdObj(acdBean, getPluginClassName(WFCons.XIAOMI), placeId);
                break;
            case WFCons.GDT://广点通
                wfacAdapter = loadAcdObj(acdBean, getPluginClassName(WFCons.GDT), placeId);
                break;
            case WFCons.M4399:
                wfacAdapter = loadAcdObj(acdBean, getPluginClassName(WFCons.M4399), placeId);
                break;
            case WFCons.OPPO:
                wfacAdapter = loadAcdObj(acdBean, getPluginClassName(WFCons.OPPO), placeId);
                break;
            case WFCons.VIVO:
                wfacAdapter = loadAcdObj(acdBean, getPluginClassName(WFCons.VIVO), placeId);
                break;

            case WFCons.FENGNIAO:
                wfacAdapter = loadAcdObj(acdBean, getPluginClassName(WFCons.FENGNIAO), placeId);
                break;

            case WFCons.TOPON:
                wfacAdapter = loadAcdObj(acdBean, getPluginClassName(WFCons.TOPON), placeId);
                break;

            case WFCons.HUILIANG:
                wfacAdapter = loadAcdObj(acdBean, getPluginClassName(WFCons.HUILIANG), placeId);
                break;
            default:
                break;
        }
        if (wfacAdapter != null) {
            // Hooks the adapter's events to adListener, which drives the retry and reload logic
            // above.
            wfacAdapter.setAcdListener(adListener);
        }
        return wfacAdapter;
    }

    protected abstract String getPluginClassName(String adPlatfrom);//获取平台加载类

    /**
     * 加载广告组件
     */
    public WFACdAdapter loadAcdObj(WFACDBean acdBean, String className, String placeId) {
        if (TextUtils.isEmpty(className)) {
            WFLogUtil.iT(TAG, "要加载的类名为空，请检查配置和代码");
            return null;
        }
        // Built by WFACDUtil.loadObjectWithParam from the class name, the activity and the entry,
        // then cast to the adapter type.
        WFACdAdapter acdObj = (WFACdAdapter) WFACDUtil.loadObjectWithParam(className, mContext, acdBean);
        HashMap<String, WFACdAdapter> hashMap = mapAcdAdapter.get(placeId);

        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        // Only a non-null object for a platform not yet cached under this placement is stored, and
        // only then is the inner map put into mapAcdAdapter.
        if (acdObj != null && !hashMap.containsKey(acdBean.getName())) {
            hashMap.put(acdBean.getName(), acdObj);
            WFLogUtil.iT(TAG, "loadAcdObj type:" + type + ",placeId:" + placeId + ",acdBean.getName():" + acdBean.getName() + ",acdObj:" + acdObj);
            mapAcdAdapter.put(placeId, hashMap);
        }

        return acdObj;
    }


    @Override
    protected void onAcdLoadSuccess(String placeId) {
        if (WFACD.getInstance().getaCdSDKListener() != null) {
            // The set is registered under the type as text once; later calls only add to that same
            // set.
            if (!WFACD.getInstance().loadSussesMap.containsKey(type + "")) {
                WFACD.getInstance().loadSussesMap.put(type + "", placeIdSet);
            }
            placeIdSet.add(placeId);
            WFACD.getInstance().getaCdSDKListener().onLoadSuccess(type, placeId);
        }
    }

    @Override
    protected void onAcdLoadFail(String placeId, String errMeg) {
        // Each forward is skipped when WFACD has no listener; failure, close, start and skip are
        // posted to the main handler, while completion in onAcdComplete is forwarded on the
        // calling thread.
        if (WFACD.getInstance().getaCdSDKListener() != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String msg = "加载错误信息为空";
                    // An empty message is replaced with a default text before forwarding.
                    if (!TextUtils.isEmpty(errMeg)) {
                        msg = errMeg;
                    }
                    WFACD.getInstance().getaCdSDKListener().onLoadFail(type, placeId, msg);
                }
            });
        }
    }

    @Override
    protected void onAcdClose(String placeId) {
        if (WFACD.getInstance().getaCdSDKListener() != null) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    WFACD.getInstance().getaCdSDKListener().onCloseAd(type, placeId);
                }
            });

        }
    }

    @Override
    protected void onAcdStartPlay(String placeId) {
        if (WFACD.getInstance().getaCdSDKListener() != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WFACD.getInstance().getaCdSDKListener().onShowAd(type, placeId);
                }
            });

        }
    }

    @Override
    protected void onAcdComplete(String placeId) {
        if (WFACD.getInstance().getaCdSDKListener() != null) {
            WFACD.getInstance().getaCdSDKListener().onCompleteAd(type, placeId);
        }
    }

    @Override
    protected void onAcdSkippedVideo(String placeId) {
        if (WFACD.getInstance().getaCdSDKListener() != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WFACD.getInstance().getaCdSDKListener().onSkippedVideo(type, placeId);
                }
            });

        }
    }


}
