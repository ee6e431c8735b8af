/*
 * Plain mutable record of one game role's details, from identity, level, zone and server through
 * profession, power, VIP, party and friend count to a free-form extension string, with one getter
 * and setter per field and no validation or derived values. It holds the same data as
 * WFUserRoleInfo under different accessor names, such as getRoleId against getRoleID and
 * getProfessionName against getProfession.
 */
package com.wf.sdk.model;

public class UserRoleInfo {
    private String roleId;
    private String roleName;
    /**
     * Level is kept as text, unlike the int zone and server ids, so nothing here parses or
     * compares it as a number.
     */
    private String roleLevel;
    /**
     * Numeric fields read 0 until set, so a zero id cannot be told apart from one that was never
     * given.
     */
    private int zoneId;
    private String zoneName;
    private int serverId;
    private String serverName;
    /**
     * Held as a long; this class fixes no unit or epoch for it.
     */
    private long roleCreateTime;
    /**
     * A whole-number long; any currency or scale is left to the code that sets it.
     */
    private long remainingSum;
    private String professionId;
    private String professionName;
    private String gender;
    /**
     * A long rather than an int, so values above 2147483647 fit.
     */
    private long power;
    private int vip;
    private int partyId;
    private String partyName;
    private int friendCount;
    /**
     * Free-form text stored as given; null until set, like every String field here.
     */
    private String ext;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public long getRemainingSum() {
        return remainingSum;
    }

    public void setRemainingSum(long remainingSum) {
        this.remainingSum = remainingSum;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public long getPower() {
        return power;
    }

    public void setPower(long power) {
        this.power = power;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getPartyId() {
        return partyId;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
