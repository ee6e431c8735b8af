/*
 * Response result codes as strings: SUCCESS is "00000", and the rest follow a letter and four
 * digits, except NET_ERROR, which has six characters ("1A0001").
 */
package com.wf.sdk.base.constants;

/**
 * @Description 请求相应码
 */
public class ResultCode {

    public static final String SUCCESS = "00000";

    public static final String ERROR = "A0001";

    public static final String NET_ERROR = "1A0001";

    public static final String ERROR_PARAM_INCOMPLETE = "A0400";

    public static final String ERROR_ORDER_ILLEGAL = "A0402";

    public static final String ERROR_CONTENT_ILLEGAL = "A0430";

    public static final String ERROR_BALANCE_LACK = "A0601";

    public static final String ERROR_FREQUENT_OPERATION = "A0501";
    /**
     * Two separate codes, A0200 and A0230, are both named as token-invalid, so a check matching
     * only one of them misses the other.
     */
    public static final String TOKEN_INVALID_A0200 = "A0200";
    public static final String TOKEN_INVALID_A0230 = "A0230";

    public static final String ERROR_VERIFY_FAIL = "A0342";
    public static final String ERROR_CHANNEL_ILLEGAL = "B0300";
    public static final String ERROR_STATE_FAIL = "A0443";
    public static final String ERROR_CHANNEL_TOKEN_INVALID = "A0311";

}
