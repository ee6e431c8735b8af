/*
 * Bare container of five public string fields, each null until assigned.
 */
package com.wf.sdk.model;

public class WebActivitiesInfo {
    public String activityId;
    public String category;
    public String fromArea;
    public String roleId;
    public String serverId;
}
