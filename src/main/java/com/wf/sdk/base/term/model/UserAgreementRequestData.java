/*
 * Wraps a single agreementVersion string, set through the constructor and public for direct reads.
 */
package com.wf.sdk.base.term.model;

public class UserAgreementRequestData {
    public String agreementVersion;

    public UserAgreementRequestData(String agreementVersion){
        this.agreementVersion = agreementVersion;
    }
}
