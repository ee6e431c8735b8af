/*
 * Validates game-supplied share, web-activity and payment data before the SDK acts on it, decodes
 * a payment's SDK parameter JSON, and copies role data into the analytics GameRoleInfo. Each
 * validator checks fields in a fixed order, logs the first missing one and returns false there, so
 * only one problem is reported per call.
 */
package com.wf.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.wf.sdk.base.analytics.model.GameRoleInfo;
import com.wf.sdk.base.pay.model.ThirdOrderResponseData;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.gson.GsonFactory;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.ShareInfo;
import com.wf.sdk.model.UserRoleInfo;
import com.wf.sdk.model.WebActivitiesInfo;

import java.lang.reflect.Type;

public class DataInfoUtil {
    private static final String TAG = DataInfoUtil.class.getSimpleName();

    public static ThirdOrderResponseData parsePayInfo(PayInfo payInfo) {
        // The JSON string held in the pay info's sdk param is decoded with the shared Gson
        // instance.
        String sdk_param = payInfo.getSdkParam();
        Type type = new TypeToken<ThirdOrderResponseData>() {}.getType();
        ThirdOrderResponseData thirdOrderResponseData = GsonFactory.getSingletonGson().fromJson(sdk_param, type);
        // orderId is overwritten with the SDK order id, so the result carries that id whatever the
        // JSON held.
        thirdOrderResponseData.orderId = payInfo.getSdkOrderId();
        return thirdOrderResponseData;
    }

    public static boolean shareInfoCorrect(ShareInfo info) {
        if (info == null) {
            LogUtil.iT(TAG, "ShareInfo  对象为空，请cp检查");
            return false;
        }
        // 如果图片没有值 根据 路径和数据二选一 必须有一个不为空
        if (TextUtils.isEmpty(info.getImgLocalFullPath())
                && info.getImageByte() == null) {
            // Both image sources empty fails; an empty path with non-null bytes, or the reverse,
            // passes.
            LogUtil.iT(TAG, "imgLocalFullPath 和 imageByte 都为空，请检查确保有一个非空");
            return false;
        }
        return true;
    }

    public static boolean webActivitiesInfoCorrect(WebActivitiesInfo info) {
        if (info == null) {
            LogUtil.iT(TAG, "WebActivitiesInfo  对象为空，请cp检查");
            return false;
        }
        // Activity id, role id and server id are all required, and an empty string counts as
        // missing just like null.
        if (TextUtils.isEmpty(info.activityId)) {
            LogUtil.iT(TAG, "webActivityId 参数为空，请cp检查");
            return false;
        }
        if (TextUtils.isEmpty(info.roleId)) {
            LogUtil.iT(TAG, "roleId 参数为空，请cp检查");
            return false;
        }
        if (TextUtils.isEmpty(info.serverId)) {
            LogUtil.iT(TAG, "serverId 参数为空，请cp检查");
            return false;
        }
        return true;
    }

    public static boolean purchaseInfoCorrect(PayInfo info) {
        if (info == null) {
            LogUtil.iT(TAG, "PayInfo  对象为空，请cp检查");
            return false;
        }

        if (TextUtils.isEmpty(info.getCpProductId())) {
            LogUtil.iT(TAG, "cpProductId 参数为空，请cp检查");
            return false;
        }

        // A price of zero or below is rejected; any positive value passes.
        if (info.getCpPrice() <= 0) {
            LogUtil.iT(TAG, "cpPrice 参数为空，请cp检查");
            return false;
        }

        if (TextUtils.isEmpty(info.getCpProductName())) {
            LogUtil.iT(TAG, "cpProductName 参数为空，请cp检查");
            return false;
        }

        // When the PayInfo comes from DataBeanUtil.getPayInfo, the role, server and zone ids
        // checked from here come from the role stored in AppUser.
        if (TextUtils.isEmpty(info.getCpRoleId())) {
            LogUtil.iT(TAG, "cpRoleId 参数为空，请cp检查");
            return false;
        }

        if (TextUtils.isEmpty(info.getCpServerId())) {
            LogUtil.iT(TAG, "cpServerId 参数为空，请cp检查");
            return false;
        }

        if (TextUtils.isEmpty(info.getCpZoneId())) {
            LogUtil.iT(TAG, "cpZoneId 参数为空，请cp检查");
            return false;
        }

        return true;
    }

    public static GameRoleInfo updateRoleInfo(Context context, UserRoleInfo roleInfo) {
        // Maps each role field onto the analytics model's cp-prefixed field: vip to cpRoleVip,
        // remaining sum to cpRoleBalance, party to guild, friend count to cpRoleFriendNum.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.cpRoleId = roleInfo.getRoleId();
        gameRoleInfo.cpServerId = roleInfo.getServerId();
        gameRoleInfo.cpRoleLevel = roleInfo.getRoleLevel();
        // The zone id is turned into text by concatenation, while the server id is assigned
        // directly.
        gameRoleInfo.cpZoneId = roleInfo.getZoneId() + "";
        gameRoleInfo.cpZoneName = roleInfo.getZoneName();
        gameRoleInfo.cpServerName = roleInfo.getServerName();
        gameRoleInfo.cpRoleName = roleInfo.getRoleName();
        gameRoleInfo.cpRoleCreateTime = roleInfo.getRoleCreateTime();

        gameRoleInfo.cpRoleVip = roleInfo.getVip();
        gameRoleInfo.cpRoleBalance = roleInfo.getRemainingSum();

        gameRoleInfo.cpRolePower = roleInfo.getPower();
        gameRoleInfo.cpRoleGuildId = roleInfo.getPartyId();
        gameRoleInfo.cpRoleGuildName = roleInfo.getPartyName();
        gameRoleInfo.cpRoleProfessionId = roleInfo.getProfessionId();
        gameRoleInfo.cpRoleProfessionName = roleInfo.getProfessionName();
        gameRoleInfo.cpRoleGender = roleInfo.getGender();
        gameRoleInfo.cpRoleFriendNum = roleInfo.getFriendCount();
        gameRoleInfo.cpRoleExtInfo = roleInfo.getExt();

        return gameRoleInfo;
    }

}
