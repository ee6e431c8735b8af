package com.wf.sdk.constants;

/**
 * 网页分类
 */
public class WebCategory {
    /**
     * 活动
     */
    public static final String CATEGORY_ACTIVITY = "activity ";

    /**
     * 调查问卷
     */
    public static final String CATEGORY_SURVEY = "survey ";
}
