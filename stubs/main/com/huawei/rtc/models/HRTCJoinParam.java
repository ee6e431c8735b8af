// Stand-in for the HRTC (SparkRTC) engine SDK: what a room join carries.
package com.huawei.rtc.models;

public class HRTCJoinParam extends HRTCUserInfo {
    /**
     * The stub connection reads only userId and role; room id, authorization and the rest are
     * ignored, so no join signature is checked as in the real engine.
     */
    private String userId;
    private String roomId;
    private String optionalInfo;
    private int scenario;
    private boolean autoSubscribeAudio;
    private boolean autoSubscribeVideo;
    private String userName;
    private HRTCRoleType role;
    private String authorization;
    private long ctime;

    public String getUserId() {
        return userId;
    }

    public HRTCRoleType getRole() {
        return role;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setOptionalInfo(String optionalInfo) {
        this.optionalInfo = optionalInfo;
    }

    public void setScenario(int scenario) {
        this.scenario = scenario;
    }

    public void setAutoSubscribeAudio(boolean autoSubscribeAudio) {
        this.autoSubscribeAudio = autoSubscribeAudio;
    }

    public void setAutoSubscribeVideo(boolean autoSubscribeVideo) {
        this.autoSubscribeVideo = autoSubscribeVideo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRole(HRTCRoleType role) {
        this.role = role;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
