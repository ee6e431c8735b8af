package com.huawei.game.gmme.model;

/**
 * ChannelInfo
 *
 */
public class ChannelInfo {
    /**
     * channelId
     *
     */
    public String channelId;

    /**
     * channelType
     *
     */
    public int channelType;

    /**
     * ownerId
     *
     */
    public String ownerId;

    /**
     * playerCount
     *
     */
    public int playerCount;

    /**
     * Get channelId
     *
     * @return String channelId
     */
    public String getChannelId() {
        // There is no constructor, so a new ChannelInfo has null channelId and ownerId, and 0
        // channelType and playerCount, until they are set.
        return channelId;
    }

    /**
     * Get channelType
     *
     * @return int channelType
     */
    public int getChannelType() {
        return channelType;
    }

    /**
     * Get ownerId
     *
     * @return String ownerId
     */
    public String getOwnerId() {
        return ownerId;
    }

    /**
     * Get playerCount
     *
     * @return int playerCount
     */
    public int getPlayerCount() {
        return playerCount;
    }

    /**
     * Set channelId
     *
     * @param channelId channelId
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Set channelType
     *
     * @param channelType channelType
     */
    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    /**
     * Set ownerId
     *
     * @param ownerId ownerId
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Set playerCount
     *
     * @param playerCount playerCount
     */
    public void setPlayerCount(int playerCount) {
        // playerCount is stored as given, with no range check, so negative values pass through
        // unchanged.
        this.playerCount = playerCount;
    }
}
