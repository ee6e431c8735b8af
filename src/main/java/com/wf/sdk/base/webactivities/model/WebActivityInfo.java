/*
 * A single activity: id becomes the actId parameter and url the base address.
 */
package com.wf.sdk.base.webactivities.model;

public class WebActivityInfo {
    /**
     * 活动id
     */
    public String id;
    /**
     * 名称
     */
    public String name;
    /**
     * 链接地址
     */
    public String url;
}
