/*
 * Base for callbacks that take both the success outcome (a ClentEventRsp) and the failure outcome
 * of a task. It carries an EventNotifyRequest set by the caller so subclasses can read it in
 * either callback.
 */
package com.huawei.game.gmme.internal.helper;

import com.huawei.game.gmme.internal.https.ClentEventRsp;
import com.huawei.game.gmme.internal.https.EventNotifyRequest;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

public abstract class NotifyListener implements OnSuccessListener<ClentEventRsp>, OnFailureListener {
    public EventNotifyRequest request;

    public EventNotifyRequest getRequest() {
        return request;
    }

    public void setRequest(EventNotifyRequest request) {
        this.request = request;
    }
}
