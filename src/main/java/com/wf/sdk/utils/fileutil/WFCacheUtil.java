/*
 * Keeps the device OAID in shared preferences through SpUtil, and holds two in-memory JSON objects
 * for agreement URLs and popup content. An OAID counts as initialised once any non-empty value is
 * stored. The "unknow" marker is stored like any other value but is sent to the server as an empty
 * string.
 */
package com.wf.sdk.utils.fileutil;

import android.content.Context;
import android.text.TextUtils;

import com.wf.sdk.base.utils.file.SpUtil;

import org.json.JSONObject;

public class WFCacheUtil {


    public static final String unkonwOAID = "unknow";
    public static final String OAID = "OAID";

    public static boolean oaidInit(Context context) {//判断oaid是否已初始化
        return !TextUtils.isEmpty(SpUtil.getOaid(context));
    }

    public static void setOAID(String value, Context context) {
        SpUtil.setOaid(context, value);
    }

    public static String getOAIDToServer(Context context) {
        String oaid = SpUtil.getOaid(context);
        // For example, a stored "unknow" returns "", while a real id passes through unchanged, and
        // so does a null from SpUtil.
        if (unkonwOAID.equals(oaid)) {
            return "";
        } else {
            return oaid;
        }
    }

    private static JSONObject agreementUrlObject = new JSONObject();

    /**
     * A null argument is ignored, so the previous object stays in place (at first an empty one).
     * The popup setter follows the same rule.
     */
    public static void setAgreementUrlObject(JSONObject object){
        if(object!=null){
            agreementUrlObject = object;
        }
    }
    public static JSONObject getAgreementUrlObject() {
        return agreementUrlObject;
    }

    private static JSONObject popupContentObject = new JSONObject();

    public static void setPopupContentObject(JSONObject object){
        if(object!=null){
            popupContentObject = object;
        }
    }
    public static JSONObject getPopupContentObject() {
        return popupContentObject;
    }
}
