/*
 * Verification request carrying name and idCard values together with the user id and token.
 */
package com.wf.sdk.base.antiaddiction.model;

public class AntiVerifyRequestData {

    public String name;
    public String idCard;
    public String userId;
    public String token;


    public AntiVerifyRequestData(String name, String idCard, String userId, String token) {
        this.name = name;
        this.idCard = idCard;
        this.userId = userId;
        this.token = token;
    }
}
