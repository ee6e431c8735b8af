/*
 * Keeps account fields in the private SharedPreferences file "sp_account" through small typed
 * getters and setters, each of which opens the preferences again and writes with a blocking
 * commit. A list of uid/token pairs is kept twice: once here as a JSON array string under
 * UID_Token, and once in the external account file reached through WFAccountSaveUtils.
 * setUidAndToken merges a new pair into each copy on its own. Auth status alone goes through
 * WFSPUtil instead of this class's own getString and setString. Apart from those two auth-status
 * methods, a null Context makes each method do nothing or return its default.
 */
package com.wf.sdk.utils.fileutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wf.sdk.utils.WFLogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WFASPUtil {

    public static final String ISREDROCK = "isRedRock";

    /**
     * Key whose value is a JSON array of {"uid","token"} objects built by setUid_Token; the
     * external file uses the same key for its own copy of the array.
     */
    public static final String UID_Token = "uid_token";

    public static final String WFAccount_User_Name_Key = "account_user_name";
    public static final String WFAccount_User_Email_Key = "account_user_email";
    public static final String WFAccount_User_Password_Key = "account_user_password";
    public static final String WFAccount_User_Token_Key = "account_user_token";
    public static final String WFAccount_user_auth_control = "user_auth_control";
    public static final String WFAccount_User_List_Key = "account_user_list";

    public static final String WFAccount_User_Phone_Key = "account_user_phone";
    public static final String WFAccount_User_USER_ID = "USER_ID";

    /**
     * Name of the preferences file used by every accessor here except the auth-status pair.
     */
    private static final String PREFERENCES_NAME = "sp_account";

    /**
     * Shared by setString, setBoolean and setInt, each of which replaces it with a fresh editor
     * before writing, so it carries nothing from one call to the next.
     */
    private static SharedPreferences.Editor mEditor;

    public static final String WFAccount_user_auth_status = "user_auth_status";
    public static final String WFAccount_Login_Token = "account_login_token";
    public static final String WFAccount_Login_Uid = "account_login_uid";
    public static final String WFAccount_TYPE = "account_Type"; //帐号类型
    public static final String WFAccount_IS_SWITCH = "is_switch";//是否是切换账号

    public static final String TERMS_VERSION = "terms_version";//协议版本号

    /**
     * 设置uid和token
     */
    @SuppressLint("NewApi")
    public static void setUidAndToken(Context context, String uid, String token) throws JSONException {
        // Both stored arrays are read before either is written, and each is merged with the pair
        // separately, so the preference copy and the file copy can end up with different entries.
        // A stored value that is not a JSON array makes setUid_Token throw JSONException before
        // anything is written.
        if (context == null) {
            return;
        }


        String sp_uid_token = getString(context, UID_Token, "");
        // Without storage permission this yields "", so the file-side array starts fresh with only
        // this pair, and the matching write below is then skipped by WFAccountSaveUtils.
        String sd_uid_token = WFAccountSaveUtils.getString(context, UID_Token, "");
        JSONArray spJsonArray = setUid_Token(uid, token, sp_uid_token);
        JSONArray sdJsonArray = setUid_Token(uid, token, sd_uid_token);
        WFLogUtil.iT("jsonArray", "spJsonArray size:" + spJsonArray.length());
        WFLogUtil.iT("jsonArray", "sdJsonArray size:" + sdJsonArray.length());
        // The preference copy is committed first; if the file write is skipped or fails, only the
        // preference copy holds the new pair.
        setString(context, UID_Token, spJsonArray.toString());
        WFAccountSaveUtils.setString(context, UID_Token, sdJsonArray.toString());

    }

    /**
     * 设置uid_token信息
     */
    private static JSONArray setUid_Token(String uid, String token, String uid_token) throws JSONException {
        // Returns the merged array in one of three ways: no stored text gives a one-element array;
        // stored text that contains uid anywhere is scanned for an exact uid match; any other text
        // is parsed and gets the pair appended.
        JSONArray jsonArray;
        if (TextUtils.isEmpty(uid_token)) {
            //uid_token为空
            jsonArray = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("uid", uid);
            json.put("token", token);
            jsonArray.put(json);
        } else if (uid_token.contains(uid)) {
            //uid_token存在uid
            jsonArray = new JSONArray(uid_token);
            WFLogUtil.iT("jsonArray", "jsonArray1 size:" + jsonArray.length());
            // The substring test above can match a longer uid, e.g. uid "12" inside text holding
            // "123"; found then stays false and the pair is appended below.
            boolean found = false;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (uid.equals(object.getString("uid"))) {
                    found = true;
                    //  uid相等 token不相等，交换位置，更新token
                    if (!token.equals(object.getString("token"))) {
                        // Moves the updated entry to the end: with [{a,t1},{b,t2}] and (a,t3),
                        // slot 0 takes {b,t2} and slot 1 takes {a,t3}. When the match is already
                        // last, both puts write the same slot. A matching uid with an equal token
                        // leaves the array unchanged.
                        jsonArray.put(i, jsonArray.getJSONObject(jsonArray.length() - 1));
                        object.put("uid", uid);
                        object.put("token", token);
                        jsonArray.put(jsonArray.length() - 1, object);
                    }
                }
            }
            if (!found) {
                JSONObject json = new JSONObject();
                json.put("uid", uid);
                json.put("token", token);
                jsonArray.put(json);
            }
        } else {
            //uid_token中不存在uid
            jsonArray = new JSONArray(uid_token);
            JSONObject json = new JSONObject();
            json.put("uid", uid);
            json.put("token", token);
            jsonArray.put(json);

        }
        return jsonArray;
    }


    /**
     * 保存值（Editor:必须调用commit）
     */
    public static void setString(Context context, String key, String value) {
        // A null value is stored as "", so a later getString returns "" rather than its default.
        if (context == null) {
            return;
        }
        SharedPreferences spPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        mEditor = spPreferences.edit();
        // 如果value为null
        if (value == null) {
            mEditor.putString(key, "");
        } else {
            mEditor.putString(key, value);
        }
        // 必须调用commit
        mEditor.commit();
    }

    public static String getString(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        // A key stored as another type, such as the int written by setInt, makes
        // SharedPreferences.getString throw ClassCastException.
        SharedPreferences spPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return spPreferences.getString(key, defValue);
    }

    public static boolean remove(Context context, String key) {
        if (context == null) {
            return false;
        }
        SharedPreferences spPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Returns commit's success flag, or false when there is no Context.
        return spPreferences.edit().remove(key).commit();
    }


    public static String getUsername(Context context) {
        return getString(context, WFAccount_User_Name_Key, "");
    }

    public static void setUsername(Context context, String username) {
        setString(context, WFAccount_User_Name_Key, username);
    }

    public static String getEmail(Context context) {
        return getString(context, WFAccount_User_Email_Key, "");
    }

    public static void setEmail(Context context, String email) {
        setString(context, WFAccount_User_Email_Key, email);
    }

    public static String getToken(Context context) {
        return getString(context, WFAccount_User_Token_Key, "");
    }

    public static void setToken(Context context, String token) {
        setString(context, WFAccount_User_Token_Key, token);
    }

    public static String getPassword(Context context) {
        return getString(context, WFAccount_User_Password_Key, "");
    }

    public static void setPassword(Context context, String password) {
        setString(context, WFAccount_User_Password_Key, password);
    }

    public static String getUserAuthControl(Context context) {
        return getString(context, WFAccount_user_auth_control, "0");
    }

    public static void setUserAuthControl(Context context, String password) {
        setString(context, WFAccount_user_auth_control, password);
    }


    /**
     * Goes through WFSPUtil rather than this class's getString, so where the value lives follows
     * WFSPUtil, not PREFERENCES_NAME.
     */
    public static String getUserAuthStatus(Context context) {
        return WFSPUtil.getString(context, WFAccount_user_auth_status, "0");
    }

    public static void setUserAuthStatus(Context context, String authStatus) {
        WFSPUtil.setString(context, WFAccount_user_auth_status, authStatus);
    }

    public static void setLoginUid(Context context, String loginUid) {
        setString(context, WFAccount_Login_Uid, loginUid);
    }

    public static String getLoginUid(Context context) {
        return getString(context, WFAccount_Login_Uid, "");
    }

    public static void setLoginToken(Context context, String loginUid) {
        setString(context, WFAccount_Login_Token, loginUid);
    }

    /**
     * Stored with putInt, so it must be read with getInt; getString on this key would throw
     * ClassCastException.
     */
    public static int getAccountType(Context context) {
        return getInt(context, WFAccount_TYPE, 0);
    }

    public static void setAccountType(Context context, int type) {
        setInt(context, WFAccount_TYPE, type);
    }

    public static String getLoginToken(Context context) {
        return getString(context, WFAccount_Login_Token, "");
    }

    /**
     * The Boolean is unboxed for putBoolean, so a null value throws NullPointerException.
     */
    public static void setBoolean(Context context, String key, Boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences spPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        mEditor = spPreferences.edit();
        mEditor.putBoolean(key, value);
        // 必须调用commit
        mEditor.commit();
    }

    /**
     * defValue is unboxed when passed to getBoolean, so a null default throws NullPointerException
     * even when the key exists.
     */
    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences spPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return spPreferences.getBoolean(key, defValue);
    }

    public static void setTermsVersion(Context context, int version) {
        setInt(context, TERMS_VERSION, version);
    }

    public static int getTermsVersion(Context context) {
        // Returns 0 until setTermsVersion has stored a value.
        return getInt(context, TERMS_VERSION, 0);
    }

    public static String getPhone(Context context) {
        return getString(context, WFAccount_User_Phone_Key, "");
    }

    public static void setPhone(Context context, String phone) {
        setString(context, WFAccount_User_Phone_Key, phone);
    }


    /**
     * 保存int
     *
     * @param key     需要保存的key
     * @param value   key对应的值
     */
    public static void setInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        // Commits synchronously, like the other setters, so the value is on disk when this returns
        // or commit reports failure.
        SharedPreferences spPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        mEditor = spPreferences.edit();
        mEditor.putInt(key, value);
        // 必须调用commit
        mEditor.commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences spPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return spPreferences.getInt(key, defValue);
    }
}
