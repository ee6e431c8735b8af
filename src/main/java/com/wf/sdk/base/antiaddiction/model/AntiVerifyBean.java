/*
 * Bundles a user id and token with a content string.
 */
package com.wf.sdk.base.antiaddiction.model;

public class AntiVerifyBean {

    public String userId;
    public String token;
    public String content;

    public AntiVerifyBean(String userId, String token, String content) {
        this.userId = userId;
        this.token = token;
        this.content = content;
    }
}
