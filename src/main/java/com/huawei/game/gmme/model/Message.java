package com.huawei.game.gmme.model;

/**
 * Message
 *
 */
public class Message {
    /**
     * chatType
     *
     */
    public int chatType;
    /**
     * code
     *
     */
    public int code;
    /**
     * content
     *
     */
    public String content;

    /**
     * err message
     *
     */
    public String errMsg;
    /**
     * receiver id
     *
     */
    public String recvId;

    /**
     * sender id
     *
     */
    public String senderId;

    /**
     * time
     *
     */
    public long time;

    /**
     * get chat type
     *
     * @return int
     */
    public int getChatType() {
        // There is no constructor, so a new Message has chatType, code and time at 0 and all
        // strings null. A 0 here cannot be told apart from an unset value.
        return chatType;
    }

    /**
     * Get code
     *
     * @return int
     */
    public int getCode() {
        // code and errMsg are independent plain fields. Nothing here keeps them consistent with
        // each other or with content.
        return code;
    }

    /**
     * get message content
     *
     * @return String content
     */
    public String getContent() {
        return content;
    }

    /**
     * get error msg
     *
     * @return String error msg
     */
    public String getErrMsg() {
        return errMsg;
    }

    /**
     * get receiver id
     *
     * @return String receiver id
     */
    public String getRecvId() {
        return recvId;
    }

    /**
     * get sender id
     *
     * @return String sender id
     */
    public String getSenderId() {
        return senderId;
    }

    /**
     * get time
     *
     * @return long
     */
    public long getTime() {
        // time holds whatever long was set. No conversion or unit is applied here.
        return time;
    }

    /**
     * set chat type
     *
     * @param chatType chatType
     */
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * set code
     *
     * @param code code
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * set message content
     *
     * @param content message content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * set error msg
     *
     * @param errMsg err message
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * set receiver id
     *
     * @param recvId receiver id
     */
    public void setRecvId(String recvId) {
        this.recvId = recvId;
    }

    /**
     * set sender id
     *
     * @param senderId sender id
     */
    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * set time
     *
     * @param time time
     */
    public void setTime(long time) {
        // Setters store values unchanged, with no validation.
        this.time = time;
    }
}
