package com.wf.sdk.base.model;

/**
 * 游戏信息model
 *
 */
public class BaseRoleInfo {

    /**
     * 用户角色Id
     */
    public String roleId;
    /**
     * 用户角色名称
     */
    public String roleName;
    /**
     * 服务区编号，若存在
     */
    public String serverId;

}
