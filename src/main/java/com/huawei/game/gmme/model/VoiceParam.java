package com.huawei.game.gmme.model;

import com.huawei.game.common.utils.StringUtil;

/**
 * VoiceToText param
 *
 */
public class VoiceParam {
    /**
     * language code
     *
     */
    public String languageCode;

    /**
     * Get language code
     *
     * @return String language code
     */
    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * set language code
     *
     * @param languageCode languageCode
     * @return this
     */
    public VoiceParam languageCodeSet(String languageCode) {
        // The value is normalized before it is stored. The setter is named languageCodeSet and
        // returns this, so calls can be chained.
        this.languageCode = StringUtil.platformNormalization(languageCode);
        return this;
    }
}
