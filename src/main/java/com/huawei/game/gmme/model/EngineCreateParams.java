package com.huawei.game.gmme.model;

import android.content.Context;

import com.huawei.game.common.utils.StringUtil;

/**
 * Use to initialize the GMMEngine
 */

public class EngineCreateParams {
    /**
     *  country code
     */
    public String countryCode;

    /**
     * client ID
     */
    public String clientId;

    /**
     * client secret
     */
    public String clientSecret;

    /**
     * agc app id
     */
    public String agcAppId;

    /**
     * api key
     */
    public String apiKey;

    /**
     * cp access token
     */
    public String cpAccessToken;

    /**
     * log is enable or not
     */
    public boolean logEnable;

    /**
     * log file path
     */
    public String logPath = "";

    /**
     * log file size
     */
    public int logSize;

    /**
     * open id
     */
    public String openId;

    /**
     * sign
     */
    public String sign;

    /**
     * nonce
     */
    public String nonce;

    /**
     * timestamp
     */
    public String timestamp;

    /**
     * context
     */
    public Context context;

    /**
     * getAgcAppId
     *
     * @return String agc app id
     */
    public String getAgcAppId() {
        // Most string setters pass the value through StringUtil.platformNormalization before
        // storing it. The fields are public, so assigning a field directly skips that step.
        return agcAppId;
    }

    /**
     * getApiKey
     *
     * @return String api key
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     * getClientId
     *
     * @return String client id
     */
    public String getClientId() {
        return clientId;
    }

    /**
     *  getClientSecret
     *
     * @return String client secret
     */
    public String getClientSecret() {
        return clientSecret;
    }

    /**
     * getContext
     *
     * @return Context context
     */
    public Context getContext() {
        // The Context is kept as a plain reference. While EngineSession holds these params, the
        // Context stays reachable from its static instance until clear().
        return context;
    }

    /**
     *  getCountryCode
     *
     * @return String country code
     */
    public String getCountryCode() {
        // countryCode here starts as null. EngineSession keeps its own countryCode, which defaults
        // to "CN".
        return countryCode;
    }

    /**
     * getCpAccessToken
     *
     * @return String cp access token
     */
    public String getCpAccessToken() {
        // setCpAccessToken stores its value exactly as passed, without platformNormalization.
        // setContext, setLogEnable and setLogSize also assign directly.
        return cpAccessToken;
    }

    /**
     * getLogPath
     *
     * @return String log file path
     */
    public String getLogPath() { return logPath; }

    /**
     * getLogSize
     *
     * @return int log file size
     */
    public int getLogSize() { return logSize; }

    /**
     * getNonce
     *
     * @return String nonce
     */
    public String getNonce() {
        // nonce and timestamp are normalized by their setters and are printed in clear by
        // toString.
        return nonce;
    }

    /**
     * getOpenId
     *
     * @return String open id
     */
    public String getOpenId() { return openId; }

    /**
     * getSign
     *
     * @return String sign
     */
    public String getSign() {
        return sign;
    }

    /**
     * getTimeStamp
     *
     * @return String timestamp
     */
    public String getTimeStamp() {
        // The accessors are named TimeStamp while the field is timestamp. Keep this in mind when
        // searching or renaming.
        return timestamp;
    }

    /**
     * get log is enable or not
     *
     * @return boolean log is enable or not
     */
    public boolean isLogEnable() { return logEnable; }

    /**
     * setAgcAppId
     *
     * @param agcAppId AppGallery Connect App id
     */
    public void setAgcAppId(String agcAppId) { this.agcAppId = StringUtil.platformNormalization(agcAppId); }

    /**
     * setApiKey
     *
     * @param apiKey api key
     */
    public void setApiKey(String apiKey) { this.apiKey = StringUtil.platformNormalization(apiKey); }

    /**
     * setClientId
     *
     * @param clientId client id
     */
    public void setClientId(String clientId) { this.clientId = StringUtil.platformNormalization(clientId); }

    /**
     * setClientSecret
     *
     * @param clientSecret client secret
     */
    public void setClientSecret(String clientSecret) { this.clientSecret = StringUtil.platformNormalization(clientSecret); }

    /**
     * setContext
     *
     * @param context android phone context
     */
    public void setContext(Context context) { this.context = context; }

    /**
     * setCountryCode
     *
     * @param countryCode country code
     */
    public void setCountryCode(String countryCode) { this.countryCode = StringUtil.platformNormalization(countryCode); }

    /**
     * setCpAccessToken
     *
     * @param cpAccessToken cp access token
     */
    public void setCpAccessToken(String cpAccessToken) { this.cpAccessToken = cpAccessToken; }

    /**
     * set log is enable or not
     *
     * @param logEnable log is enable or not
     */
    public void setLogEnable(boolean logEnable) { this.logEnable = logEnable; }

    /**
     * setLogPath
     *
     * @param logPath file path of the log
     */
    public void setLogPath(String logPath) { this.logPath = StringUtil.platformNormalization(logPath); }

    /**
     * setLogSize
     *
     * @param logSize file size of the log
     */
    public void setLogSize(int logSize) { this.logSize = logSize; }

    /**
     * setNonce
     *
     * @param nonce nonce
     */
    public void setNonce(String nonce) { this.nonce = StringUtil.platformNormalization(nonce); }

    /**
     * setOpenId
     *
     * @param openId open id
     */
    public void setOpenId(String openId) { this.openId = StringUtil.platformNormalization(openId); }

    /**
     * setSign
     *
     * @param sign sign
     */
    public void setSign(String sign) { this.sign = StringUtil.platformNormalization(sign); }

    /**
     * setTimeStamp
     *
     * @param timestamp timestamp
     */
    public void setTimeStamp(String timestamp) { this.timestamp = StringUtil.platformNormalization(timestamp); }

    /**
     * toString masks clientId, clientSecret, agcAppId, apiKey, cpAccessToken, openId and sign as
     * "******". It prints countryCode, logEnable, logPath, logSize, nonce and timestamp, and
     * leaves out context. A new field that should stay hidden must be masked here too.
     */
    @Override
    public String toString() {
        // The output ends with ", ]". With only countryCode "CN" set, it starts "EngineSession
        // [countryCode: CN, clientId: ******".
        return "EngineCreateParams ["
                + "countryCode: " + countryCode + ", clientId: ******, clientSecret: ******, agcAppId: ******, " +
                "apiKey: ******, cpAccessToken: ******, logEnable: " + logEnable + ", logPath: " + logPath + ", " +
                "logSize: " + logSize + ", openId: ******, sign: ******, " +
                "nonce: " + nonce + ", timestamp: " + timestamp + ", ]";
    }
}
