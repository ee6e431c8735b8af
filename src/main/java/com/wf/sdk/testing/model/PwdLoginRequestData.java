/*
 * Holds an account and password pair, set once through the constructor into public, mutable
 * fields.
 */
package com.wf.sdk.testing.model;

public class PwdLoginRequestData {
    public String account;
    public String password;

    public PwdLoginRequestData(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
