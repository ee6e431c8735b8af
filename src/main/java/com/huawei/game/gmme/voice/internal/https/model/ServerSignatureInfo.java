/*
 * Signature string and its ctime nested inside a ServerRoomInfo; it is the same pair
 * RefreshSignatureResponse carries, with ctime boxed so it can be null.
 */
package com.huawei.game.gmme.voice.internal.https.model;

import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.annotation.Result;

/**
 * 服务端返回的签名信息
 *
 */
public class ServerSignatureInfo {
    @Result("signature")
    @Field("signature")
    private String signature;


    @Result("ctime")
    @Field("ctime")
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
