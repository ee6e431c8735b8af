/*
 * Copies extra fields onto an EventRequestData: the current game role from BaseLibManager, an ad's
 * placement data, or error and payment details. Each method writes into the object passed in and
 * returns that same object, so the calls can be chained on one request. A null source skips the
 * copy and leaves the target's existing values in place rather than clearing them.
 */
package com.wf.sdk.base.analytics.utils;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.analytics.model.EventAdInfo;
import com.wf.sdk.base.analytics.model.EventOtherInfo;
import com.wf.sdk.base.analytics.model.GameRoleInfo;
import com.wf.sdk.base.model.EventRequestData;

/**
 * 运营埋点事件数据处理工具
 */

public class EventRequestDataUtil {

    //填充角色信息
    public static EventRequestData assembleRoleInfo(EventRequestData data) {
        // The role is read at call time, so an event built before the game reports its role gets
        // no role fields from here.
        GameRoleInfo gameRoleInfo = BaseLibManager.getInstance().getGameRoleInfo();

        if (gameRoleInfo != null) {
            data.cpRoleId = gameRoleInfo.cpRoleId;
            data.cpServerId = gameRoleInfo.cpServerId;
            data.cpRoleLevel = gameRoleInfo.cpRoleLevel;
            data.cpZoneId = gameRoleInfo.cpZoneId;
            data.cpZoneName = gameRoleInfo.cpZoneName;
            data.cpServerName = gameRoleInfo.cpServerName;
            data.cpRoleName = gameRoleInfo.cpRoleName;
            data.cpRoleCreateTime = gameRoleInfo.cpRoleCreateTime;
            data.cpRoleVip = gameRoleInfo.cpRoleVip;
            data.cpRoleBalance = gameRoleInfo.cpRoleBalance;
            data.cpRolePower = gameRoleInfo.cpRolePower;
            data.cpRoleGuildId = gameRoleInfo.cpRoleGuildId;
            data.cpRoleGuildName = gameRoleInfo.cpRoleGuildName;
            data.cpRoleProfessionId = gameRoleInfo.cpRoleProfessionId;
            data.cpRoleProfessionName = gameRoleInfo.cpRoleProfessionName;
            data.cpRoleGender = gameRoleInfo.cpRoleGender;
            data.cpRoleFriendNum = gameRoleInfo.cpRoleFriendNum;
            data.cpRoleExtInfo = gameRoleInfo.cpRoleExtInfo;
        }

        return data;
    }

    //填充广告信息
    public static EventRequestData assembleAdInfo(EventRequestData data, EventAdInfo eventAdInfo) {
        // With a non-null source, data must be non-null or the first assignment throws a
        // NullPointerException. assembleRoleInfo and assembleOtherInfo follow the same rule.
        if (eventAdInfo != null) {
            data.toponNetworkFirmId = eventAdInfo.toponNetworkFirmId;
            data.toponNetworkPlacementId = eventAdInfo.toponNetworkPlacementId;
            data.toponAdSourceId = eventAdInfo.toponAdSourceId;
            data.toponShowId = eventAdInfo.toponShowId;
            data.toponPlacementId = eventAdInfo.toponPlacementId;
            data.toponAdFormat = eventAdInfo.toponAdFormat;
        }
        return data;
    }

    //填充其他类型数据
    public static EventRequestData assembleOtherInfo(EventRequestData data, EventOtherInfo eventOtherInfo) {
        if (eventOtherInfo != null) {
            data.errCode = eventOtherInfo.errCode;
            data.errMsg = eventOtherInfo.errMsg;
            data.payCode = eventOtherInfo.payCode;
            // payAmount is an Integer, so an amount that was never set stays null instead of
            // becoming zero.
            data.payAmount = eventOtherInfo.payAmount;
            data.paySdk = eventOtherInfo.paySdk;
            data.payOrder = eventOtherInfo.payOrder;
        }
        return data;
    }
}
