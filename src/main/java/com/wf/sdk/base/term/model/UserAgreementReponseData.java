/*
 * Holds one response as public fields: nested groups for the agreement, popup texts, switches and
 * service status, plus a string-to-string map and an int. The nested classes are inner
 * (non-static), so each instance belongs to an enclosing UserAgreementReponseData. The outer
 * toString prints every top-level field.
 */
package com.wf.sdk.base.term.model;

import java.util.Map;

public class UserAgreementReponseData {

    public Argeement agreement;
    public Map<String, String> agreementUrl;
    public PopupContent popupContent;
    public FunctionSwitch functionSwitch;
    public ServiceStatus serviceStatus;
    public int trackEncryptWay;

    public class Argeement {
        public int agreementVersion;
        public String agreementContentText;
        public String showAgreementUrl;

        @Override
        public String toString() {
            // agreementContentText is left out of this string, so logged output shows only the
            // version and the URL.
            return "Argeement{" +
                    "agreementVersion=" + agreementVersion +
                    ", showAgreementUrl='" + showAgreementUrl + '\'' +
                    '}';
        }
    }

    public class PopupContent {
        public String storageAuthorityPopupsContent;
        public String deviceAuthorityPopupsContent;

        @Override
        public String toString() {
            return "PopupContent{" +
                    "storageAuthorityPopupsContent='" + storageAuthorityPopupsContent + '\'' +
                    ", deviceAuthorityPopupsContent='" + deviceAuthorityPopupsContent + '\'' +
                    '}';
        }
    }

    public class FunctionSwitch {
        public int protocolPopupSwitch;
        public int registerSwitch;

        @Override
        public String toString() {
            return "FunctionSwitch{" +
                    "protocolPopupSwitch=" + protocolPopupSwitch +
                    ", registerSwitch=" + registerSwitch +
                    '}';
        }
    }

    /**
     * Until they are set, suspend stays false and tips stays null.
     */
    public class ServiceStatus {
        public boolean suspend;
        public String tips;
    }

    /**
     * ServiceStatus has no toString override, so serviceStatus prints as null or in Object's
     * default class-and-hash form.
     */
    @Override
    public String toString() {
        return "UserAgreementReponseData{" +
                "agreement=" + agreement +
                ", agreementUrl=" + agreementUrl +
                ", popupContent=" + popupContent +
                ", functionSwitch=" + functionSwitch +
                ", serviceStatus=" + serviceStatus +
                ", trackEncryptWay=" + trackEncryptWay +
                '}';
    }
}
