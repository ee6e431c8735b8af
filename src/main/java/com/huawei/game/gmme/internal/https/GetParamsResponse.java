/*
 * Reply to the service-parameter query: it holds the raw string under the params key, which
 * getParams returns unparsed.
 */
package com.huawei.game.gmme.internal.https;

import com.huawei.game.common.https.annotation.Result;
import com.huawei.game.common.https.model.BaseResponse;

/**
 * GetParams 服务参数
 *
 */
public class GetParamsResponse extends BaseResponse {
    @Result("params")
    public String params;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
