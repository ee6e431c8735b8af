/*
 * Order request data carrying the channel account id as openId for the server order call.
 */
package com.wf.sdk;

import com.wf.sdk.base.pay.model.BaseVerifyInfo;

public class UcOrderVerify extends BaseVerifyInfo {
    private String openId;

    public UcOrderVerify(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
