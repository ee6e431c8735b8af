/*
 * Gson maps the JSON keys named in @SerializedName onto these public fields, including the nested
 * VoiceToTextParams object.
 */
package com.huawei.game.gmme.internal.model;

import com.google.gson.annotations.SerializedName;

/**
 * Interface return parameters of this class.
 */

public class ServiceParams {
    /**
     * The JSON key collectURL differs in case from the field name, so the annotation is what links
     * them.
     */
    @SerializedName("collectURL")
    public String collectUrl;

    /**
     * This is a boxed Long, so it stays null when the JSON omits the key.
     */
    @SerializedName("heartbeatPeriod")
    public Long heartbeatPeriod;

    @SerializedName("rtcAppId")
    public String rtcAppId;

    @SerializedName("voiceToTextParams")
    public VoiceToTextParams voiceToTextParams;

    public String getCollectUrl() {
        return collectUrl;
    }

    public Long getHeartbeatPeriod() {
        return heartbeatPeriod;
    }

    public String getRtcAppId() {
        return rtcAppId;
    }

    public VoiceToTextParams getVoiceToTextParams() {
        return voiceToTextParams;
    }

    public void setVoiceToTextParams(VoiceToTextParams voiceToTextParams) {
        this.voiceToTextParams = voiceToTextParams;
    }
}
