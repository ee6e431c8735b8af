/*
 * Orders ad configs by ascending priority value, so an entry with priority 1 comes before one with
 * priority 3; equal priorities compare as 0.
 */
package com.wf.sdk.acd.acdbean;

import java.util.Comparator;

/********************************************************************************************************
 * 广告按优先级信息排序
 ********************************************************************************************************/

public class WFSortByPriority implements Comparator<WFACDBean> {

    @Override
    public int compare(WFACDBean s1, WFACDBean s2) {
        if (s1.getPriority() > s2.getPriority()) {
            return 1;
        }
        if (s1.getPriority() < s2.getPriority()) {
            return -1;
        }
        return 0;
    }
}
