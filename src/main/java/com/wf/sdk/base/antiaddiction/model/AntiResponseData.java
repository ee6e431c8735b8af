/*
 * Heartbeat reply: the delay before the next request and an optional notice to show.
 */
package com.wf.sdk.base.antiaddiction.model;

/**
 * Description 防沉迷服务端返回
 */
public class AntiResponseData {

    /**
     * Zero or less ends the loop; a positive value also becomes the delay used after failures.
     */
    public long intervalMillisecond;

    public AntiAddiction antiAddiction;


    @Override
    public String toString() {
        return "AntiResponseData{" +
                ", intervalMillisecond=" + intervalMillisecond +
                ", antiAddiction=" + antiAddiction +
                '}';
    }
}
