/*
 * Accepts a number only if it matches the pattern, has a real birth date from 19000101 up to
 * today, and ends in the right mod-11 check character.
 */
package com.wf.sdk.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 18 位居民身份证号校验：地区码、出生日期与校验位
 */
public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidCard(String idCard) {
        // Pattern: first digit 1-9, 16 more digits, last a digit or X in either case.
        if (idCard == null || !idCard.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        String birthday = idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates such as month 13 or February 30 instead of
        // rolling them over.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            if (date.after(new Date()) || birthday.compareTo("19000101") < 0) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits mod 11 picks the check character, e.g. sum 189
        // gives 189 % 11 = 2, so it must be X or x.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
