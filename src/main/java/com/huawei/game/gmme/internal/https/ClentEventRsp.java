package com.huawei.game.gmme.internal.https;

import com.huawei.game.common.https.annotation.Result;
import com.huawei.game.common.https.model.BaseResponse;

import java.util.List;

/**
 * Reply of client.gmme.event.notify: the events the server pushes back.
 */
public class ClentEventRsp extends BaseResponse {
    @Result("events")
    public List<EventMsg> events;

    public List<EventMsg> getEvents() {
        return events;
    }
}
