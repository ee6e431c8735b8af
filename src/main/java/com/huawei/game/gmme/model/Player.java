package com.huawei.game.gmme.model;

/**
 * Player
 *
 */
public class Player {
    /**
     * isForbidden
     *
     */
    public int isForbidden;

    /**
     * openId
     *
     */
    public String openId;

    /**
     * roleType
     *
     */
    public int roleType;

    /**
     * Create constructor
     *
     * @param openId     openId
     * @param isForbidden isForbidden
     */
    public Player(String openId, int isForbidden) {
        // This constructor leaves roleType at 0, so such a Player looks the same as one given role
        // 0. Declaring constructors removes the implicit no-argument one.
        this.openId = openId;
        this.isForbidden = isForbidden;
    }

    /**
     * Create constructor
     *
     * @param openId     openId
     * @param isForbidden isForbidden
     * @param roleType   roleType
     */
    public Player(String openId, int isForbidden, int roleType) {
        // This constructor sets all three fields.
        this.openId = openId;
        this.isForbidden = isForbidden;
        this.roleType = roleType;
    }

    /**
     * Get isForbidden
     *
     * @return int isForbidden
     */
    public int getIsForbidden() {
        return isForbidden;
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
     * Get roleType
     *
     * @return int roleType
     */
    public int getRoleType() {
        return roleType;
    }

    /**
     * Set isForbidden
     *
     * @param isForbidden isForbidden
     */
    public void setIsForbidden(int isForbidden) {
        // isForbidden is an int, and any value is stored unchanged.
        this.isForbidden = isForbidden;
    }

    /**
     * Set openId
     *
     * @param openId openId
     */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Set roleType
     *
     * @param roleType roleType
     */
    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
}
