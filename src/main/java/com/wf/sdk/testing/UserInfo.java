/*
 * Holds the login response returned by TeApi.passwordLogin. TeLoginDialog reads userId, token,
 * phone, age, identityStatus and antiAddiction from it to decide whether a minor is refused and to
 * build the login result.
 */
package com.wf.sdk.testing;

import com.wf.sdk.base.antiaddiction.model.AntiAddiction;

public class UserInfo {
    public String userId;
    public String account;
    public String token;
    public String phone;
    public String email;
    public String lastLoginTime;
    public String bindPhoneTime;
    public String realNameMsg;
    /**
     * This defaults to 1 when the response leaves it out. TeLoginDialog compares it against
     * IdentityStatus.ADULT.index.
     */
    public int identityStatus = 1;
    public int loginCount = 0;
    public boolean includeRegister = false;
    public int age;
    public AntiAddiction antiAddiction;

    @Override
    public String toString() {
        // Leaves out antiAddiction, but includes the token and phone in the text.
        return "UserInfo{" +
                "userId='" + userId + '\'' +
                ", account='" + account + '\'' +
                ", token='" + token + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", bindPhoneTime='" + bindPhoneTime + '\'' +
                ", realNameMsg='" + realNameMsg + '\'' +
                ", identityStatus=" + identityStatus +
                ", loginCount=" + loginCount +
                ", includeRegister=" + includeRegister +
                ", age=" + age +
                '}';
    }
}
