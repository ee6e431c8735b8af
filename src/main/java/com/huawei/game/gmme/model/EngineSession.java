package com.huawei.game.gmme.model;

import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.internal.model.ServiceParams;

/**
 * Engine session for ServiceParams.
 */
public class EngineSession {
    /**
     * TAG is the log tag used by clear().
     */
    public static final String TAG = "EngineSession";

    /**
     * A single shared instance is created when the class loads. The field is public and not final,
     * so reassigning it changes what getInstance returns.
     */
    public static EngineSession instance = new EngineSession();

    public String appId;

    /**
     * countryCode defaults to "CN", and clear() does not reset it. A value set earlier survives
     * clear().
     */
    public String countryCode = "CN";

    /**
     * heartBeatPeriod is a primitive long, separate from serviceParams.heartbeatPeriod. Nothing
     * here copies one into the other.
     */
    public long heartBeatPeriod;

    public String openId;

    public String playerId;

    public String serviceToken;

    public ServiceParams serviceParams;

    public EngineCreateParams engineCreateParams;

    /**
     * Get instance
     *
     * @return EngineSession
     */
    public static EngineSession getInstance() {
        return instance;
    }

    /**
     * Clear all data
     */
    public void clear() {
        // clear() resets every field except countryCode. heartBeatPeriod returns to 0 and the
        // reference fields become null.
        heartBeatPeriod = 0;
        serviceToken = null;
        appId = null;
        playerId = null;
        openId = null;
        serviceParams = null;
        // Dropping engineCreateParams also releases the Context it holds.
        engineCreateParams = null;
        LogUtil.i(TAG, "clear");
    }

    /**
     * Get appId
     *
     * @return String
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Get country code
     *
     * @return String
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Get engineCreateParams
     *
     * @return engineCreateParams
     */
    public EngineCreateParams getEngineCreateParams() {
        return engineCreateParams;
    }

    /**
     * Get HeartBeatPeriod
     *
     * @return long
     */
    public long getHeartBeatPeriod() {
        return heartBeatPeriod;
    }

    /**
     * Get openId
     *
     * @return String
     */
    public String getOpenId() {
        return openId;
    }

    /**
     * Get playerId
     *
     * @return String
     */
    public String getPlayerId() {
        return playerId;
    }

    /**
     * Get serviceParams
     *
     * @return ServiceParams
     */
    public ServiceParams getServiceParams() {
        return serviceParams;
    }

    /**
     * Get serviceToken
     *
     * @return String
     */
    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * Set appId
     *
     * @param appId appId
     * @return this
     */
    public EngineSession setAppId(String appId) {
        this.appId = appId;
        // Most setters return this so calls can be chained. setEngineCreateParams and
        // setServiceParams return void, so they must end a chain.
        return this;
    }

    /**
     * Set countryCode
     *
     * @param countryCode countryCode
     * @return this
     */
    public EngineSession setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    /**
     * Set engineCreateParams
     *
     * @param agcVoiceEngineCreateParams engineCreateParams
     */
    public void setEngineCreateParams(EngineCreateParams agcVoiceEngineCreateParams) {
        this.engineCreateParams = agcVoiceEngineCreateParams;
    }

    /**
     * Set HeartBeatPeriod
     *
     * @param heartBeatPeriod heartBeatPeriod
     * @return this
     */
    public EngineSession setHeartBeatPeriod(long heartBeatPeriod) {
        this.heartBeatPeriod = heartBeatPeriod;
        return this;
    }

    /**
     * Set openId
     *
     * @param openId openId
     * @return this
     */
    public EngineSession setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    /**
     * Set playerId
     *
     * @param playerId playerId
     * @return this
     */
    public EngineSession setPlayerId(String playerId) {
        this.playerId = playerId;
        return this;
    }

    /**
     * Set serviceParams
     *
     * @param serviceParams serviceParams
     */
    public void setServiceParams(ServiceParams serviceParams) {
        this.serviceParams = serviceParams;
    }

    /**
     * Set serviceToken
     *
     * @param serviceToken serviceToken
     * @return this
     */
    public EngineSession setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
        return this;
    }
}
