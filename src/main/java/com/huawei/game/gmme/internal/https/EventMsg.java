/*
 * Holds one event's type and parameter. Each field carries both @Field and @Result under the same
 * key, so this shape can be written into a request and read back from a response.
 */
package com.huawei.game.gmme.internal.https;

import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.annotation.Result;

/**
 * EventMsg
 *
 */
public class EventMsg {
    /**
     * 事件类型
     */
    @Field("eventType")
    @Result("eventType")
    public int eventType;

    /**
     * 事件参数
     */
    @Field("eventParam")
    @Result("eventParam")
    public String eventParam;

    public String getEventParam() {
        return eventParam;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventParam(String eventParam) {
        this.eventParam = eventParam;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
