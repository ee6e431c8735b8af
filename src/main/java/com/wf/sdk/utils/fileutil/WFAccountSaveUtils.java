/*
 * Reads and writes single account fields in the encrypted external JSON file kept by
 * WFAccountFileUtils, using the same key names as the SharedPreferences store in WFASPUtil. Each
 * call first checks the WRITE_EXTERNAL_STORAGE permission; when it is missing, the call does
 * nothing or returns the caller's default or false. Writes also require
 * WFSDCardFileUtil.isSdCardExist. Every read decrypts and parses the whole file, so each getter
 * costs a full file read.
 */
package com.wf.sdk.utils.fileutil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class WFAccountSaveUtils {
	public static final String c2 = "KEYPART2";
	@SuppressLint("NewApi")
	public static void setString(Context context, String key, String value) {
		// The permission and WFSDCardFileUtil.isSdCardExist must both pass, or the value is
		// dropped without any signal. A null value reaches JSONObject.put, which removes the key
		// instead of storing it.
		boolean sdCardExist = WFSDCardFileUtil.isSdCardExist();
		int permission_WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permission_WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED && sdCardExist) {
			WFAccountFileUtils.getInstance().writeFileByFileNameToSD(context, key, value);
		}
	}

	@SuppressLint("NewApi")
	public static String getString(Context context, String key, String defValue) {
		// Returns defValue when permission is missing, the file is empty or unreadable, the key is
		// absent, or the text is not JSON. Reads make no SD-card check. optString returns a
		// non-string stored value in its string form.
		String value = defValue;
		int permission_WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permission_WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED) {
			String content = WFAccountFileUtils.getInstance().readFileByDir();
			if (TextUtils.isEmpty(content)) {
				return defValue;
			}
			try {
				JSONObject json = new JSONObject(content);
				value = json.optString(key, defValue);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	@SuppressLint("NewApi")
	public static boolean remove(Context context, String key) {
		// Rewrites the file without the key through writeByFileNameToSD, which skips the mount and
		// file checks made by writeFileByFileNameToSD. Returns true even when the key was absent
		// or the write failed. Returns false when permission is missing, the file text is empty or
		// it is not JSON.
		if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			String content = WFAccountFileUtils.getInstance().readFileByDir();
			if (TextUtils.isEmpty(content)) {
				return false;
			}
			try {
				JSONObject json = new JSONObject(content);
				json.remove(key);
				WFAccountFileUtils.getInstance().writeByFileNameToSD(context, json.toString());
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@SuppressLint("NewApi")
	public static String getUsername(Context context) {
		return getString(context, WFASPUtil.WFAccount_User_Name_Key, "");
	}

	@SuppressLint("NewApi")
	public static void setUsername(Context context, String username) {
		setString(context, WFASPUtil.WFAccount_User_Name_Key, username);
	}

	@SuppressLint("NewApi")
	public static String getEmail(Context context) {
		return getString(context, WFASPUtil.WFAccount_User_Email_Key, "");
	}

	@SuppressLint("NewApi")
	public static void setEmail(Context context, String email) {
		setString(context, WFASPUtil.WFAccount_User_Email_Key, email);
	}

	@SuppressLint("NewApi")
	public static String getToken(Context context) {
		return getString(context, WFASPUtil.WFAccount_User_Token_Key, "");
	}

	@SuppressLint("NewApi")
	public static void setToken(Context context, String token) {
		setString(context, WFASPUtil.WFAccount_User_Token_Key, token);
	}

	@SuppressLint("NewApi")
	public static String getPassword(Context context) {
		return getString(context, WFASPUtil.WFAccount_User_Password_Key, "");
	}

	@SuppressLint("NewApi")
	public static void setPassword(Context context, String password) {
		setString(context, WFASPUtil.WFAccount_User_Password_Key, password);
	}

	@SuppressLint("NewApi")
	public static String getUserAuthControl(Context context) {
		return getString(context, WFASPUtil.WFAccount_user_auth_control, "0");
	}

	@SuppressLint("NewApi")
	public static void setUserAuthControl(Context context, String password) {
		setString(context, WFASPUtil.WFAccount_user_auth_control, password);
	}
	
	@SuppressLint("NewApi")
    public static String getUserAuthStatus(Context context) {
        // Reads the file copy, while WFASPUtil.getUserAuthStatus reads through WFSPUtil, so the
        // two values can differ.
        return getString(context, WFASPUtil.WFAccount_user_auth_status, "0");
    }

	@SuppressLint("NewApi")
    public static void setUserAuthStatus(Context context, String password) {
        setString(context, WFASPUtil.WFAccount_user_auth_status, password);
    }
}
