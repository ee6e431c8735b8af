/*
 * Holds the ad fields attached to one analytics event. EventRequestDataUtil.assembleAdInfo copies
 * all six fields onto an EventRequestData.
 */
package com.wf.sdk.base.analytics.model;

/**
 * 广告事件运营日志数据
 */
public class EventAdInfo {
    /**
     * topon广告法哟标识
     */
    public String toponNetworkFirmId;
    /**
     * 广告开发者计划位
     */
    public String toponNetworkPlacementId;
    /**
     * 广告聚合平台标识
     */
    public String toponAdSourceId;
    /**
     * topo广告展示uuid
     */
    public String toponShowId;
    /**
     * topo广告计划位
     */
    public String toponPlacementId;
    /**
     * topo广告计划位类型
     */
    public String toponAdFormat;


    public EventAdInfo() {
    }

    /**
     * Assigns each argument to the field of the same name, in the same order. The no-argument
     * constructor leaves all six fields null for callers that set them directly.
     */
    public EventAdInfo(String toponNetworkFirmId, String toponNetworkPlacementId, String toponAdSourceId, String toponShowId, String toponPlacementId, String toponAdFormat) {
        this.toponNetworkFirmId = toponNetworkFirmId;
        this.toponNetworkPlacementId = toponNetworkPlacementId;
        this.toponAdSourceId = toponAdSourceId;
        this.toponShowId = toponShowId;
        this.toponPlacementId = toponPlacementId;
        this.toponAdFormat = toponAdFormat;
    }
}
