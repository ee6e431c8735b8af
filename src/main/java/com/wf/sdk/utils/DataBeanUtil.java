/*
 * Converts the public WF* parameter objects handed in by the game into the SDK's internal model
 * classes and back, and loads the developer configuration. Payment conversion also reads the
 * current role from AppUser, so role fields are filled only after role data has been stored there.
 * getSDKConfig merges two reads of developer_config.properties, and the second map's values
 * override the asset values for the same key.
 */
package com.wf.sdk.utils;

import android.content.Context;

import com.wf.sdk.base.utils.ConfigFileUtil;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.PayResult;
import com.wf.sdk.model.ShareInfo;
import com.wf.sdk.model.UserRoleInfo;
import com.wf.sdk.obj.WFPayParams;
import com.wf.sdk.obj.WFPayResult;
import com.wf.sdk.obj.WFSDKParams;
import com.wf.sdk.obj.WFShareParams;
import com.wf.sdk.obj.WFUserRoleInfo;
import com.wf.sdk.plug.AppUser;

import java.util.Map;

public class DataBeanUtil {

    private static final String FILE_NAME_CONFIG_DEVELOPER = "developer_config.properties";

    public static PayInfo getPayInfo(WFPayParams wfPayParams){
        PayInfo payInfo=new PayInfo();
        // The internal cp product id is filled from getWfProductId.
        payInfo.setCpProductId(wfPayParams.getWfProductId());
        payInfo.setCpPrice(wfPayParams.getCpPrice());
        payInfo.setCpProductName(wfPayParams.getCpProductName());
        payInfo.setCpExtension(wfPayParams.getCpExtension());
        payInfo.setCpCallbackUrl(wfPayParams.getCpPayNotifyUrl());
        // Role fields come from the shared AppUser singleton rather than the pay params; when no
        // role is stored, these four setters are skipped.
        UserRoleInfo userRoleInfo = AppUser.getInstance().getExtraData();
        if(userRoleInfo!=null){
            payInfo.setCpRoleId(userRoleInfo.getRoleId());
            payInfo.setCpRoleName(userRoleInfo.getRoleName());
            // Zone and server ids are concatenated with an empty string so they can be stored as
            // text.
            payInfo.setCpZoneId(userRoleInfo.getZoneId()+"");
            payInfo.setCpServerId(userRoleInfo.getServerId()+"");
        }
        return payInfo;
    }

    /**
     * Copies only product id, price, pay type and name into the public result.
     */
    public static WFPayResult getPayResult(PayResult payResult){
        WFPayResult wfPayResult=new WFPayResult();
        wfPayResult.setProductID(payResult.getProductId());
        wfPayResult.setPrice(payResult.getPrice());
        wfPayResult.setPaySdkType(payResult.getPayType());
        wfPayResult.setProductName(payResult.getProductName());
        return wfPayResult;
    }

    /**
     * Field-by-field copy; the source getters use other spellings (getRoleID, getServerID,
     * getRoleCTime, getProfessionid, getPartyname) that map onto the internal names.
     */
    public static UserRoleInfo getUserRoleInfo(WFUserRoleInfo roleInfo){

        UserRoleInfo userRoleInfo=new UserRoleInfo();
        userRoleInfo.setRoleId(roleInfo.getRoleID());
        userRoleInfo.setRoleName(roleInfo.getRoleName());
        userRoleInfo.setRoleLevel(roleInfo.getRoleLevel());
        userRoleInfo.setZoneId(roleInfo.getZoneId());
        userRoleInfo.setZoneName(roleInfo.getZoneName());
        userRoleInfo.setServerId(roleInfo.getServerID());
        userRoleInfo.setServerName(roleInfo.getServerName());
        userRoleInfo.setRoleCreateTime(roleInfo.getRoleCTime());
        userRoleInfo.setRemainingSum(roleInfo.getRemainingSum());
        userRoleInfo.setProfessionId(roleInfo.getProfessionid());
        userRoleInfo.setProfessionName(roleInfo.getProfession());
        userRoleInfo.setGender(roleInfo.getGender());
        userRoleInfo.setPower(roleInfo.getPower());
        userRoleInfo.setVip(roleInfo.getVip());
        userRoleInfo.setPartyId(roleInfo.getPartyid());
        userRoleInfo.setPartyName(roleInfo.getPartyname());
        userRoleInfo.setFriendCount(roleInfo.getFriendCount());
        userRoleInfo.setExt(roleInfo.getExt());
        return userRoleInfo;
    }

    /**
     * Either the image bytes or the local path may be set; DataInfoUtil.shareInfoCorrect later
     * requires at least one of them.
     */
    public static ShareInfo getShareInfo(WFShareParams shareParams){

        ShareInfo shareInfo=new ShareInfo();
        shareInfo.setTitle(shareParams.getTitle());
        shareInfo.setContent(shareParams.getContent());
        shareInfo.setImageByte(shareParams.getImageByte());
        shareInfo.setImgLocalFullPath(shareParams.getImgLocalFullPath());

        return shareInfo;
    }


    public static WFSDKParams getSDKConfig(Context context) {
        // The asset config is read first, then the second map; a null result from either is
        // tolerated.
        Map<String, String> properties = ConfigFileUtil.getAssetPropConfig(context, FILE_NAME_CONFIG_DEVELOPER);
        Map<String, String> metaInfoMap = ConfigFileUtil.getMetaInfoPropConfig(context, FILE_NAME_CONFIG_DEVELOPER);
        if (metaInfoMap != null) {
            // If only the second map exists it is used alone; if both are null, WFSDKParams
            // receives null.
            if (properties == null){
                return new WFSDKParams(metaInfoMap);
            }
            // putAll lets entries from the second map replace asset entries with the same key.
            // Example: asset channel=a and second map channel=b gives channel=b. This changes the
            // map returned by getAssetPropConfig in place.
            properties.putAll(metaInfoMap);
        }
        return new WFSDKParams(properties);
    }

}
