package com.huawei.game.gmme.constant;

/**
 * Result of an IM engine init: success, failed, or IM not supported.
 */
public enum ImInitResult {
    SUCCESS,
    FAILED,
    NOT_SUPPORT
}
