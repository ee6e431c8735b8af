/*
 * Login outcome whose uid, channel, token and game id are fixed by the constructor and have no
 * setters, while auth status, phone binding and age are set afterwards and read 0, false and 0
 * until then.
 */
package com.wf.sdk.obj;

public class WFLoginResult {
    private String uid;
    private String channel;
    private String token;
    private String gameId;
    private int authStatus;
    private boolean bindPhone;
    private int age;

    /**
     * Arguments are stored as given, nulls included; nothing is checked.
     */
    public WFLoginResult(String uid, String channel, String token, String gameId) {
        this.uid = uid;
        this.channel = channel;
        this.token = token;
        this.gameId = gameId;
    }

    public String getUid() {
        return uid;
    }

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public String getGameId() {
        return gameId;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public String toString() {
        // Prints all seven fields, the token in full as stored, with the strings in single quotes.
        return "WFLoginResult{uid='" + uid + "', channel='" + channel + "', token='" + token + "', gameId='" + gameId
                + "', authStatus=" + authStatus + ", bindPhone=" + bindPhone + ", age=" + age + "}";
    }
}
