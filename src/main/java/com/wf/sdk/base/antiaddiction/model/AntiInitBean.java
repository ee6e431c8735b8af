/*
 * User id and token sent with each heartbeat, plus the identity status that decides whether
 * heartbeats run.
 */
package com.wf.sdk.base.antiaddiction.model;

/**
 * Description 防沉迷初始化
 */
public class AntiInitBean {

    public String userId;
    public String token;
    public int identityStatus;


    public AntiInitBean(String userId, String token, int identityStatus) {
        this.userId = userId;
        this.token = token;
        this.identityStatus = identityStatus;
    }
}
