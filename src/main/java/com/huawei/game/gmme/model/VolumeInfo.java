package com.huawei.game.gmme.model;

/**
 * VolumeInfo
 *
 */
public class VolumeInfo {
    /**
     * openId
     *
     */
    public String openId;

    /**
     * volume
     *
     */
    public int volume;

    /**
     * VolumeInfo Constructor
     *
     */
    public VolumeInfo() {
    }

    /**
     * VolumeInfo Constructor
     *
     * @param openId openId
     * @param volume volume
     */
    public VolumeInfo(String openId, int volume) {
        // The no-argument constructor leaves openId null and volume 0. There are no setters, so
        // only the public fields can change them later.
        this.openId = openId;
        this.volume = volume;
    }

    /**
     * Get openId
     *
     * @return String openId
     */
    public String getOpenId() {
        return openId;
    }

    /**
     * Get volume
     *
     * @return int volume
     */
    public int getVolume() {
        return volume;
    }

    @Override
    public String toString() {
        // A null openId prints as the text null inside the quotes. For example, new
        // VolumeInfo("a", 5) gives VolumeInfo{openId='a', volume=5}.
        return new StringBuffer("VolumeInfo{")
                .append("openId='")
                .append(openId).append('\'')
                .append(", volume=")
                .append(volume)
                .append('}')
                .toString();
    }
}
