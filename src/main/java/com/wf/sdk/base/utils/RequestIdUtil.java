/*
 * Builds request ids and random strings from a 62-character alphanumeric table shuffled with
 * SecureRandom.
 */
package com.wf.sdk.base.utils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 请求 id 与随机串
 */
public class RequestIdUtil {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 游戏、子游戏、渠道与时间戳拼接，再加 8 位随机串
     */
    public static String getRequestId(String timestamp, int gameId, int childGameId, int channelId) {
        // E.g. game 1, child 2, channel 3, timestamp 123 gives 1-2-3-123- followed by eight random
        // characters.
        return gameId + "-" + childGameId + "-" + channelId + "-" + timestamp + "-" + generateByShuffle(8);
    }

    /**
     * 打乱字符表后取 length 个字符（ASCII，length 不超过字符表长度）
     */
    public static String generateByShuffle(int length) {
        List<Character> chars = new ArrayList<>();
        for (char c : CHARS.toCharArray()) {
            chars.add(c);
        }
        // Each character is taken from the shuffled list at most once, so none repeats; length
        // above 62 throws IndexOutOfBoundsException and length 0 or less gives an empty string.
        Collections.shuffle(chars, RANDOM);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.get(i));
        }
        return sb.toString();
    }
}
