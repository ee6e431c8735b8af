/*
 * Plain mutable record of a game role's details with one getter and setter per field and no
 * validation or derived values. It holds the same eighteen fields, of the same types, as
 * UserRoleInfo, but several names differ in spelling or case, for example roleID, serverID,
 * roleCTime, professionid, partyid and partyname, so copying between the two cannot rely on
 * matching names.
 */
package com.wf.sdk.obj;

public class WFUserRoleInfo {
    private String roleID;
    private String roleName;
    /**
     * Level is text, while the zone, server, VIP and party ids are ints.
     */
    private String roleLevel;
    private int zoneId;
    private String zoneName;
    private int serverID;
    private String serverName;
    /**
     * A long with no unit or epoch fixed here; it reads 0 until set, like every numeric field.
     */
    private long roleCTime;
    private long remainingSum;
    private String professionid;
    /**
     * Profession text paired with professionid above; the two are set independently and never
     * checked against each other.
     */
    private String profession;
    private String gender;
    /**
     * Held as a long, so values beyond the int range fit.
     */
    private long power;
    private int vip;
    private int partyid;
    private String partyname;
    private int friendCount;
    /**
     * Free-form text stored as given, null until set.
     */
    private String ext;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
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

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public long getRemainingSum() {
        return remainingSum;
    }

    public void setRemainingSum(long remainingSum) {
        this.remainingSum = remainingSum;
    }

    public String getProfessionid() {
        return professionid;
    }

    public void setProfessionid(String professionid) {
        this.professionid = professionid;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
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

    public int getPartyid() {
        return partyid;
    }

    public void setPartyid(int partyid) {
        this.partyid = partyid;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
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
