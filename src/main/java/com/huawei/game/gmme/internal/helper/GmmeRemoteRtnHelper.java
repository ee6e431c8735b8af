/*
 * Translates numeric return codes from remote services into Rtn objects holding a caller-facing
 * error code and a message that ends with the original code. A static initializer fills the shared
 * RTN_MAP once, at class load, by running the two table-building methods. Each of those methods
 * adds entries through put, which builds each message with appendMsg. Callers then resolve a bare
 * code, or an exception carrying one, through the getRtn overloads. Anything absent from the table
 * falls back to a fresh INNER_ERROR Rtn. Many remote codes share one caller code, so the remote
 * code survives only as the message suffix.
 */
package com.huawei.game.gmme.internal.helper;

import com.huawei.game.common.exception.CommonErrorCode;
import com.huawei.game.common.https.HttpsException;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;

import java.util.HashMap;
import java.util.Map;

public final class GmmeRemoteRtnHelper {
    /**
     * Keyed by remote return code. The map is public and mutable, so put, the init methods or any
     * caller can add entries, and a later put for an existing key replaces the earlier Rtn.
     * Lookups hand back the stored Rtn object itself, so every caller resolving the same code gets
     * the same instance.
     */
    public static final Map<Integer, Rtn> RTN_MAP = new HashMap<>();

    static {
        // Static initializers run in source order, so RTN_MAP above already exists when these
        // calls reach put; placing this block above the field declaration would make put run
        // against a null map. The two tables use disjoint keys, so swapping these calls changes no
        // mapping.
        initGmmeServiceRtn();
        initRTCRtn();
    }

    /**
     * Plain concatenation: appendMsg(3001, "Invalid parameter.") yields "Invalid parameter.
     * Reason:3001", and a null msg gives "null Reason:3001" by Java string conversion.
     */
    public static String appendMsg(int retCode, String msg) {
        return msg + " Reason:" + retCode;
    }

    /**
     * Stores retCode mapped to Rtn(code, msg plus the retCode suffix). Example: put(600005,
     * ROOM_NOT_EXIST code, "This room does not exist") stores the message "This room does not
     * exist Reason:600005" under key 600005, replacing any earlier entry for that key.
     */
    public static void put(int retCode, int code, String msg) {
        String message = appendMsg(retCode, msg);
        // Each call builds a new Rtn, and the map keeps exactly one per key.
        Rtn rtn = new Rtn(code, message);
        RTN_MAP.put(retCode, rtn);
    }

    /**
     * Known codes return the table entry with its Reason suffix. Any other code, including 0 or a
     * negative value, gets a new Rtn built from CommonErrorCode.INNER_ERROR's code and message
     * with no suffix, so the unmatched remote code does not appear in the result.
     */
    public static Rtn getRtn(int rtnCode) {
        if (!RTN_MAP.containsKey(rtnCode)) {
            return new Rtn(CommonErrorCode.INNER_ERROR.getCode(),
                    CommonErrorCode.INNER_ERROR.getMsg());
        }

        // put always stores a new Rtn and missing keys are caught above, so entries added through
        // put never come back as null here.
        return RTN_MAP.get(rtnCode);
    }

    /**
     * Only an HttpsException carries a code that gets looked up. Any other exception type, and a
     * null argument (instanceof is false for null), yields a new INNER_ERROR Rtn. For an
     * HttpsException the retCode resolves exactly as in getRtn(int); for example, retCode 600003
     * yields the PLAYER_ALREADY_OFFLINE code with message "The player is offline. Reason:600003".
     */
    public static Rtn getRtn(Exception exception) {
        if (exception instanceof HttpsException) {
            HttpsException httpsException = (HttpsException) exception;
            // Same unsuffixed INNER_ERROR fallback as getRtn(int) when the retCode is not in the
            // table.
            if (!RTN_MAP.containsKey(httpsException.getRetCode())) {
                return new Rtn(CommonErrorCode.INNER_ERROR.getCode(),
                        CommonErrorCode.INNER_ERROR.getMsg());
            }

            return RTN_MAP.get(httpsException.getRetCode());
        }
        return new Rtn(CommonErrorCode.INNER_ERROR.getCode(),
                CommonErrorCode.INNER_ERROR.getMsg());
    }

    /**
     * Maps the service's own codes: 2, 1001, 3001, the 5000xx block and the 6000xx block. Several
     * remote codes collapse to one caller code; for example, 500002, 500003 and 500004 all yield
     * MMPS_INVALID_PARAM and differ only in their Reason suffix. Calling this method again
     * replaces each entry with a freshly built Rtn holding the same code and message.
     */
    public static void initGmmeServiceRtn() {
        put(2, GmmeErrCode.GXE_AUTH_FAIL.getCode(), "Authentication failed.");
        put(3001, GmmeErrCode.GXE_INVALID_PARAM.getCode(), "Invalid parameter.");
        // Takes its text from CommonErrorCode.PARAM_INVALID rather than a literal, so the stored
        // message is that text followed by " Reason:1001".
        put(1001, CommonErrorCode.PARAM_INVALID.getCode(), CommonErrorCode.PARAM_INVALID.getMsg());
        // 500000, 500005, 500006, 500008, 500010 and 500011 all share MMPS_INNER_ERR, so only the
        // suffix tells them apart.
        put(500000, GmmeErrCode.MMPS_INNER_ERR.getCode(), "Internal system error.");
        put(500001, GmmeErrCode.MMPS_AUTH_FAIL.getCode(), "Authentication failed.");
        put(500002, GmmeErrCode.MMPS_INVALID_PARAM.getCode(), "Invalid parameter.");
        put(500003, GmmeErrCode.MMPS_INVALID_PARAM.getCode(), "Invalid parameter.");
        put(500004, GmmeErrCode.MMPS_INVALID_PARAM.getCode(), "Invalid parameter.");
        put(500005, GmmeErrCode.MMPS_INNER_ERR.getCode(), "Internal system error.");
        put(500006, GmmeErrCode.MMPS_INNER_ERR.getCode(), "Internal system error.");
        put(500007, GmmeErrCode.SERVICE_NOT_ENABLE.getCode(),
                "The multimedia voice service is not enabled.");
        put(500008, GmmeErrCode.MMPS_INNER_ERR.getCode(), "Internal system error.");
        put(500009, GmmeErrCode.INVALID_SIGNATURE.getCode(), "Invalid signature.");
        put(500010, GmmeErrCode.MMPS_INNER_ERR.getCode(), "Internal system error.");
        put(500011, GmmeErrCode.MMPS_INNER_ERR.getCode(), "Internal system error.");

        /* mmrms返回码 */
        put(600000, GmmeErrCode.MMRMS_INNER_ERR.getCode(), "Internal system error.");
        put(600001, GmmeErrCode.MMRMS_INVALID_PARAM.getCode(), "Invalid parameter.");
        put(600002, GmmeErrCode.MMRMS_INNER_ERR.getCode(), "Internal system error.");
        put(600003, GmmeErrCode.PLAYER_ALREADY_OFFLINE.getCode(), "The player is offline.");
        put(600004, GmmeErrCode.PLAYER_IS_NOT_IN_THE_ROOM.getCode(), "Player is not in this room");
        put(600005, GmmeErrCode.ROOM_NOT_EXIST.getCode(), "This room does not exist");
        // There are no entries for 600006 and 600007, so those codes resolve to the INNER_ERROR
        // fallback in getRtn rather than an MMRMS code.
        put(600008, GmmeErrCode.MMRMS_INNER_ERR.getCode(), "Internal system error.");
        put(600009, GmmeErrCode.NOT_MULTI_ROOM_MODE_ONLY_IN_ONE_ROOM.getCode(),
                "In non-multi-room mode, only one room can be created or added.");
        put(600010, GmmeErrCode.PLAYER_ENTER_ROOM_COUNT_EXCEED_LIMIT.getCode(),
                "The number of players entering the room exceeds the upper limit.");
        put(600011, GmmeErrCode.JOINER_COUNT_EXCEED_LIMIT.getCode(),
                "The number of joiner roles exceeds the upper limit.");
        put(600012, GmmeErrCode.MMRMS_INNER_ERR.getCode(), "Internal system error.");
        put(600013, GmmeErrCode.MMRMS_INNER_ERR.getCode(),"Internal system error.");
        put(600014, GmmeErrCode.PLAYER_ALREADY_IN_THE_ROOM.getCode(), "The player is already in this room.");
        put(600015, GmmeErrCode.PLAYER_NOT_EXIST.getCode(), "The player does not exist.");
        put(600016, GmmeErrCode.JOINER_COUNT_IN_NATION_ROOM_ALREADY_MAXIMUM.getCode(), "The number of commanders in the national room exceeds the maximum.");
        put(600017, GmmeErrCode.PLAYER_COUNT_IN_NATION_ROOM_ALREADY_MAXIMUM.getCode(), "The number of audience in the national room exceeds the maximum.");
        put(600018, GmmeErrCode.NATION_ROOM_COUNT_ALREADY_MAXIMUM.getCode(), "The number of national rooms exceeds the maximum.");
        put(600019, GmmeErrCode.ROOM_TYPE_NOT_MATCH.getCode(), "The transferred roomType does not match the room.");
    }

    /**
     * Maps codes from the RTC layer: 90000001 to 90000070 plus selected 1000xx and 2000xx codes.
     * Every entry yields RTC_INNER_ERR with the same message, so callers can tell these codes
     * apart only by the Reason suffix. The largest key, 90000070, is well within int range.
     */
    public static void initRTCRtn() {

        // Contiguous block in which each put differs only in its key.
        put(90000001, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000002, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000003, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000004, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000005, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000006, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000007, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000008, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000009, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000010, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000011, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000012, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000013, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000014, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000015, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000016, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000017, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000018, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000019, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000020, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000021, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000022, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000023, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000024, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000025, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000026, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000027, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000028, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000029, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000030, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000031, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000032, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000033, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000034, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000035, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000036, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000037, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000038, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000039, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000040, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000041, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000042, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000043, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000044, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000045, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000046, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000047, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000048, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000049, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000050, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000051, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000052, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000053, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000054, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000055, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000056, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000057, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000058, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000059, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000060, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000061, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000062, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000063, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000064, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000065, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000066, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000067, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000068, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000069, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(90000070, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");

        // Only the listed codes are mapped. 100005 to 100007 and 100011 to 100998 are absent and
        // fall back to INNER_ERROR, not RTC_INNER_ERR.
        put(100001, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(100002, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(100003, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(100004, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(100008, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(100009, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(100010, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(100999, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");

        // 200999 is put before 200001, but HashMap ignores insertion order, so position in this
        // list changes nothing. Gaps such as 200005, 200006 and 200049 are unmapped and resolve to
        // INNER_ERROR.
        put(200999, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200001, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200002, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200003, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200004, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200007, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200008, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200009, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200010, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200011, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200012, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200013, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200014, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200017, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200018, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200019, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200022, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200023, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200024, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200025, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200026, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200027, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200029, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200031, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200032, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200033, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200034, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200035, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200036, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200037, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200038, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200039, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200040, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200041, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200043, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200044, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200045, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200046, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200047, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200048, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200050, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200058, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200059, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200060, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200061, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200062, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200063, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200064, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        put(200065, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
        // Last entry. 200051 to 200057, and codes above 200066 other than 200999, are not mapped.
        put(200066, GmmeErrCode.RTC_INNER_ERR.getCode(), "Internal system error.");
    }
}
