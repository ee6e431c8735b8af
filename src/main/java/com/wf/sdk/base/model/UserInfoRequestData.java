/*
 * Request for user info: user id and token, plus role fields from BaseRoleInfo, which stay null
 * unless set.
 */
package com.wf.sdk.base.model;

/**
 *
 * 获取用户信息接口，请求参数
 *
 */
public class UserInfoRequestData extends BaseRoleInfo {

    /**
     * 用户ID
     */
    public String userId;

    /**
     * token
     */
    public String token;

    public UserInfoRequestData(String userId, String token){
        this.userId = userId;
        this.token = token;
    }



}
