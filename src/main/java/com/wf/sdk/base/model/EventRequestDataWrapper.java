/*
 * Upload body that holds events in a list, in the order they are added.
 */
package com.wf.sdk.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户行为数据上报的请求参数装饰类
 *
 */
public class EventRequestDataWrapper {

    /**
     * 上报的具体事件数据
     */
    public List<EventRequestData> list;

    /**
     * The list stays null until the first add; duplicates are kept.
     */
    public void addData(EventRequestData requestData){
        if (list == null){
            list = new ArrayList<>();
        }
        list.add(requestData);
    }
}
