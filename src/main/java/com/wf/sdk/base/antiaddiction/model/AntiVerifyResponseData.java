/*
 * Verification reply: the new identity status, a window flag and an optional notice.
 */
package com.wf.sdk.base.antiaddiction.model;

public class AntiVerifyResponseData {

    public int identityStatus;
    public boolean showWindow;
    public AntiAddiction antiAddiction;
}
