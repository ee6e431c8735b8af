/*
 * Reply to refreshSignatureInfo: a BaseResponse plus a signature string and a boxed Long ctime,
 * read from keys of the same names; ServerSignatureInfo holds the same pair inside a room's info.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Result;
import com.huawei.game.common.https.model.BaseResponse;

/**
 * 刷新签名响应
 *
 */
public class RefreshSignatureResponse extends BaseResponse {
    @Result("signature")
    private String signature;

    @Result("ctime")
    private Long ctime;

    public Long getCtime() {
        return ctime;
    }

    public String getSignature() {
        return signature;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
