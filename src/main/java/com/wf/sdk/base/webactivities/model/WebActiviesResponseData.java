/*
 * Response body holding the activity list; WebActivityManager shows only its first element.
 */
package com.wf.sdk.base.webactivities.model;

import java.util.List;

public class WebActiviesResponseData {
    public List<WebActivityInfo> activityList;
}
