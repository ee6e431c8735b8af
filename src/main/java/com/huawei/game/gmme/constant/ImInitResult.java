package com.huawei.game.gmme.constant;

/**
 * Result of an IM engine init; the order is read by ordinal: 0 success, 1 failed, 2 IM not supported.
 */
public enum ImInitResult {
    SUCCESS,
    FAILED,
    NOT_SUPPORT
}
