/*
 * A stored event: its data string plus session id, per-session index and occurrence time.
 */
package com.wf.sdk.base.analytics.model;

/**
 * 保存运营数据的数据表
 */
public class EventDbInfo {
    public String id;
    /**
     * session ID
     */
    public String sid;
    /**
     * sid下的索引
     */
    public int sidIndex;
    public String eventData;
    public long occurTime;
}
