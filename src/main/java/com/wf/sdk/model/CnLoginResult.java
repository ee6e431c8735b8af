/*
 * Login data: the constructor fixes uid, channel, token and gameId, while account, identity
 * status, age and phone binding are set afterwards and stay null, 0 or false until then.
 */
package com.wf.sdk.model;

public class CnLoginResult {
    private String uid;
    /**
     * channel, gameId and account have no getters; they are read only by toString.
     */
    private String channel;
    private String token;
    private String gameId;
    private String account;
    private int identityStatus;
    private int age;
    private boolean bindPhone;

    public CnLoginResult(String uid, String channel, String token, String gameId) {
        this.uid = uid;
        this.channel = channel;
        this.token = token;
        this.gameId = gameId;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order.
        return "CnLoginResult{uid='" + uid + "', channel='" + channel + "', token='" + token + "', gameId='" + gameId
                + "', account='" + account + "', identityStatus=" + identityStatus + ", age=" + age
                + ", bindPhone=" + bindPhone + "}";
    }
}
