/*
 * Request fields sent to getWebActivities; WebActivityManager also reuses userId, roleId, serverId
 * and fromArea as query parameters of the activity page.
 */
package com.wf.sdk.base.webactivities.model;

public class WebActiviesRequestData {

    public String token;

    public String category;

    /**
     * 活动id
     */
    public String activityId;
    /**
     * 区服id
     */
    public String zoneId;
    /**
     * 角色id
     */
    public String roleId;

    /**
     * 服务器编号
     */
    public String serverId;

    /**
     * 用户唯一标识
     */
    public String userId;


    /**
     * 来源社区
     */
    public String fromArea;

}
