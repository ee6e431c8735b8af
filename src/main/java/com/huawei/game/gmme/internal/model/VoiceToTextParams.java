package com.huawei.game.gmme.internal.model;

import com.google.gson.annotations.SerializedName;

public class VoiceToTextParams {
    @SerializedName("countryCode")
    public String countryCode;
    
    /**
     * enable is a boxed Integer, so a missing key leaves it null. Check for null before unboxing.
     */
    @SerializedName("enable")
    public Integer enable;

    /**
     * This heartbeatPeriod is a primitive int, unlike the Long in ServiceParams. A missing key
     * reads as 0, not null.
     */
    @SerializedName("heartbeatPeriod")
    public int heartbeatPeriod;

    @SerializedName("mlAsrHost")
    public String mlAsrHost;

    /**
     * voiceSliceDuration is also primitive, so an absent key reads as 0.
     */
    @SerializedName("voiceSliceDuration")
    public int voiceSliceDuration;

    /**
     * Get countryCode
     *
     * @return String
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Get enable
     *
     * @return Integer
     */
    public Integer getEnable() {
        return enable;
    }

    /**
     * Get heartbeatPeriod
     *
     * @return int
     */
    public int getHeartbeatPeriod() {
        return heartbeatPeriod;
    }

    /**
     * Get mlAsrHost
     *
     * @return String
     */
    public String getMlAsrHost() {
        return mlAsrHost;
    }

    /**
     * Get voiceSliceDuration
     *
     * @return int
     */
    public int getVoiceSliceDuration() {
        return voiceSliceDuration;
    }

    /**
     * Set countryCode
     *
     * @param countryCode countryCode
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Set enable
     *
     * @param enable enable
     */
    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    /**
     * Set heartbeatPeriod
     *
     * @param heartbeatPeriod heartbeatPeriod
     */
    public void setHeartbeatPeriod(int heartbeatPeriod) {
        this.heartbeatPeriod = heartbeatPeriod;
    }

    /**
     * Set mlAsrHost
     *
     * @param mlAsrHost mlAsrHost
     */
    public void setMlAsrHost(String mlAsrHost) {
        this.mlAsrHost = mlAsrHost;
    }

    /**
     * Set voiceSliceDuration
     *
     * @param voiceSliceDuration voiceSliceDuration
     */
    public void setVoiceSliceDuration(int voiceSliceDuration) {
        this.voiceSliceDuration = voiceSliceDuration;
    }
}
