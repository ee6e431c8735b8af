/*
 * A single analytics event record whose constructor fills the common fields: session, sequence
 * index, time, track, role, user and device data. Callers then set the event-specific payment,
 * error or ad fields on the instance. It is sent either wrapped in a one-element list through
 * assembleRequestDataWrapper or as a JSONObject through getJsonObject. Device and version fields
 * are read only after the terms have been agreed to, and building an instance takes the next value
 * of the shared sidIndex counter.
 */
package com.wf.sdk.base.model;

import android.content.Context;

import com.google.gson.Gson;
import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.analytics.AnalyticsDataApi;
import com.wf.sdk.base.analytics.model.GameRoleInfo;
import com.wf.sdk.base.analytics.utils.EventRequestDataUtil;
import com.wf.sdk.base.analytics.utils.EventUtil;
import com.wf.sdk.base.constants.TrackType;
import com.wf.sdk.base.utils.DeviceInfoUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.base.utils.gson.GsonFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行为数据上报，统一请求参数
 */
public class EventRequestData extends GameRoleInfo {

    /**
     * 	场景序号
     */
    public int sidIndex;

    /**
     * 	上报类型
     */
    public Integer type;

    /**
     * 	客户端会话ID
     */
    public String sid;

    /**
     * 	登录用户唯一标示
     */
    public String userId;

    /**
     * 	渠道标记
     */
    public String channelOpenId;


    public String  tags;

    /**
     * 	事件发生时间戳
     */
    public long occurTime;

    /**
     * 	自本次启动以来的运行时长（毫秒）
     */
    public long runtimeMilliseconds;

    /**
     * 	网络类型
     */
    public String netType;

    /**
     * 	客户端应用版本名称
     */
    public String versionName;

    /**
     * 	客户端应用版本编号
     */
    public Long versionCode;

    /**
     * 	设备类型
     */
    public String deviceType;

    /**
     * 	设备ID
     */
    public String deviceId;

    /**
     * 	支付的金额
     */
    public Integer payAmount;

    /**
     * 	支付的行为状态
     */
    public String payCode;

    /**
     * 	支付渠道的订单
     */
    public String payOrder;

    /**
     * 	支付渠道
     */
    public String paySdk;

    /**
     * 客户端上一次操作的场景
     */
    public Integer lastAction;

    /**
     *
     * 抛出异常的方法名
     */
    public String errorMethodName;

    /**
     * 错误类的全路径
     */
    public String errorClassName;

    /**
     * 异常事件的捕获路径或者其载体的类的路径
     */
    public String exceptionClassName;

    /**
     *
     * 抛出异常这行的行号
     */
    public Integer errorLineNumber;

    /**
     * 	报错信息详情
     */
    public String content;

    /**
     * 报错信息编码
     */
    public String errCode;

    /**
     * 报错信息描述
     */
    public String errMsg;

    /**
     * 终端事件跟踪ID
     */
    public String trackId;

    /**
     * 终端链路事件类型
     */
    public String trackType;

    /**
     * The constructor never sets these ad fields; they stay null unless set on the instance after
     * it is built.
     */
    public String toponAdFormat;
    public String toponPlacementId;
    public String toponShowId;

    public String toponAdSourceId;
    public String toponNetworkPlacementId;
    public String toponNetworkFirmId;


    /**
     * Building an instance has side effects: it reads global state and moves the shared sequence
     * counter forward.
     */
    public EventRequestData(){

      assembleBaseRequestData();

    }


    private void assembleBaseRequestData(){

        // The context may be null; the steps before the null check do not need it.
        Context context = BaseLibManager.getInstance().getContext();

        // getAndIncrement returns the current value and then moves the counter on, so two events
        // built in a row get consecutive indices, for example 7 and then 8.
        sidIndex = BaseLibManager.sidIndex.getAndIncrement();

        sid =BaseLibManager.sessionId ;

        occurTime = System.currentTimeMillis();

        trackId = EventUtil.getInstance().getTrackId();

        // trackId is copied even without a track type, but trackType stays null when EventUtil has
        // none.
        TrackType type = EventUtil.getInstance().getTrackType();
        if (type != null) {
            trackType = type.getType();
        }

        // Role info is filled before the context check, so it is present even when no context is
        // available.
        EventRequestDataUtil.assembleRoleInfo(this);

        // With no context, userId, channelOpenId, runtimeMilliseconds and every device field keep
        // their defaults (null or 0).
        if (context == null){
            return;
        }

        // A userId already held in AnalyticsDataApi takes priority; only when it is null is the id
        // looked up through BaseLibManager.
        if (AnalyticsDataApi.userId != null){
            userId = AnalyticsDataApi.userId;
        }else{
            userId = BaseLibManager.getInstance().getUserId(context);
        }

        channelOpenId = AnalyticsDataApi.channelOpenId;

        // Time since the stored start time; for example, a start at 1,000,000 and now at 1,005,000
        // give 5,000 ms.
        runtimeMilliseconds = System.currentTimeMillis()- SpUtil.getCurrentStartTime(context);

        // Without agreement to the terms, netType, the version fields, deviceType and deviceId
        // stay null.
        if (BaseLibManager.getInstance().isTermAgree()) {
            netType = DeviceInfoUtil.getNetType(context);
            versionName = DeviceInfoUtil.getVersionName(context);
            versionCode = DeviceInfoUtil.getVersionCode(context);
            // Marks deviceId as holding the Android id.
            deviceType = "android_id";
            deviceId = DeviceInfoUtil.getAndroidId(context);
        }

    }

    /**
     * 装配requestData数据
     * @return
     */
    public EventRequestDataWrapper assembleRequestDataWrapper(){

        // Every call builds a new wrapper whose list holds only this event.
        EventRequestDataWrapper dataWrapper = new EventRequestDataWrapper();
        dataWrapper.addData(this);

        return dataWrapper;
    }


    /**
     * Serializes with the shared Gson and parses the text back into a JSONObject; returns null if
     * that parse throws.
     */
    public JSONObject getJsonObject(){
        Gson gson = GsonFactory.getSingletonGson();
        String content = gson.toJson(this);
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
