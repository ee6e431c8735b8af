/*
 * Login verification request data holding the session id that the SDK returned on login success.
 */
package com.wf.sdk;

import com.wf.sdk.base.model.BaseChannelUserVerifyRequestData;

public class UcUserVerify extends BaseChannelUserVerifyRequestData {
    private String sid;

    public UcUserVerify(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }
}
