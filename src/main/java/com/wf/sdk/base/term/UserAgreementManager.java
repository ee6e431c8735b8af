/*
 * Fetches the agreement configuration, decides whether to show the terms dialog, and reports the
 * outcome through an IAgreementCallback as onFinish or onExit. checkUserAgreement stores the
 * activity and callback, then requests the config with the locally stored terms version; a good
 * response passes a suspend check and a parameter check, and the dialog is shown only when the
 * popup switch is on and the stored version is lower than the server's. On network or status
 * failure it falls back to the config saved at the last acceptance, or else offers exit or retry.
 * The loaded config stays in userAgreement and feeds the getters other modules read, such as the
 * permission prompt text.
 */
package com.wf.sdk.base.term;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.wf.sdk.base.NetApiClient;
import com.wf.sdk.base.analytics.AnalyticsDataApi;
import com.wf.sdk.base.analytics.constants.EventType;
import com.wf.sdk.base.constants.EncryptWay;
import com.wf.sdk.base.dialog.TipsDialog;
import com.wf.sdk.base.interfaces.IDialogClickListener;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.term.dialog.TermsDialog;
import com.wf.sdk.base.term.interfaces.IAgreementCallback;
import com.wf.sdk.base.term.model.UserAgreementReponseData;
import com.wf.sdk.base.term.model.UserAgreementRequestData;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.ResUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.base.utils.gson.GsonFactory;

import java.lang.reflect.Type;

/**
 * 控制用户协议及隐私政策的弹窗逻辑。
 * 会在相关情况下进行弹出操作。
 */


public class UserAgreementManager {
    private static String TAG = UserAgreementManager.class.getSimpleName();

    private static UserAgreementManager sInstance;
    /**
     * Activity from the latest checkUserAgreement; every dialog and preference call uses it.
     */
    private Activity mContext;
    /**
     * 协议配置请求回调接口
     */
    private IAgreementCallback mUserAgreementCallBack;
    /**
     * 项目最新协议版本
     */
    private int mCurrentVersion;

    /**
     * Config from the server or, after a failure, from preferences; while it is null every getter
     * returns its default.
     */
    private UserAgreementReponseData userAgreement;

    /**
     * Lazily creates the single shared instance; the constructor is private.
     */
    public static UserAgreementManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserAgreementManager();
        }
        return sInstance;
    }

    private UserAgreementManager() {

    }

    /**
     * Calling again replaces the stored activity and callback and starts a new request.
     */
    public void checkUserAgreement(Activity context, IAgreementCallback userAgreementCallBack) {
        this.mContext = context;
        this.mUserAgreementCallBack = userAgreementCallBack;
        postUserAgreement();
    }

    /**
     * 请求用户协议数据
     */
    private void postUserAgreement() {
        int termsVersion = SpUtil.getTermsVersion(mContext);
        // The stored version is concatenated into a decimal string, e.g. 2 becomes "2".
        UserAgreementRequestData agreementRequestData = new UserAgreementRequestData("" + termsVersion);
        NetApiClient.getAgreementConfig(mContext, agreementRequestData, new ITaskListener<UserAgreementReponseData>() {

            @Override
            public void onSuccess(ResponseResult<UserAgreementReponseData> response) {
                // A delivered response with a failing status is handled like a network failure,
                // but with the server's code and tips as the message.
                if (response.success()) {
                    userAgreement = response.data;
                    dealResponseData(userAgreement);
                } else {
                    LogUtil.iT(TAG, "NetApiClient.getAgreementConfig 状态码失败：" + response.description);
                    requestFail(CommonUtils.formatTips(response.code, response.tips));
                }
            }

            @Override
            public void onFailed(Throwable e) {
                LogUtil.iT(TAG, "getAgreementConfig  onFailed 请求失败");
                String tipsText = ResUtil.getStringValue(mContext, "base_net_tips_text");
                requestFail(tipsText);
            }
        });
    }

    /**
     * 申请失败处理
     */
    private void requestFail(String message){
        // 尝试使用本地数据
        userAgreement = getUserAgreementData();
        int termsVersion = SpUtil.getTermsVersion(mContext);
        // The cache counts only when a nonzero version was stored and saved JSON was read; it then
        // replaces userAgreement and finishes without the suspend or popup checks, otherwise the
        // exit-or-retry dialog appears.
        if (termsVersion == 0 || userAgreement == null) {
            // 若无本地数据则尝试重试
            showTip(mContext,message);
        } else {
            onFinish();
        }
    }

    /**
     * 处理请求协议成功的逻辑
     * @param data 参考： {@link UserAgreementReponseData}
     */
    private void dealResponseData(UserAgreementReponseData data){
        // A suspended service shows its tip as a toast and stops here; neither onFinish nor onExit
        // fires.
        if (data.serviceStatus != null && data.serviceStatus.suspend){
            CommonUtils.centerToast(mContext,data.serviceStatus.tips);
            return;
        }
        // cheParams returns true when the config cannot be used and has already shown any dialog
        // that case needs.
        if (cheParams(data)){
            return;
        }
        // 协议开关，0-关闭协议弹窗提示，1-开启协议弹窗提示，
        // 当开关开启时，本地协议版本号 < 最新协议版本号 时再弹出协议提示，否则不弹出提示
        int protocolPopupSwitch = data.functionSwitch.protocolPopupSwitch;
        // Without an agreement block, mCurrentVersion keeps its earlier value, which is 0 before
        // any is set.
        if (data.agreement != null) {
            mCurrentVersion = data.agreement.agreementVersion;
        }
        int termsVersion = SpUtil.getTermsVersion(mContext);
        // Example: switch 1, stored version 2, server version 3 shows the dialog; stored version 3
        // or switch 0 finishes directly.
        if (protocolPopupSwitch != 0 && termsVersion < mCurrentVersion) {
            showTermsDialog(data.agreement.agreementContentText);
        } else {
            onFinish();
        }
    }

    private void saveUserAgreementData(UserAgreementReponseData o){
        LogUtil.iT(TAG,"保存本地 UserAgreementData");
        // Written with the shared Gson instance, the same one getUserAgreementData reads it back
        // with.
        String json = GsonFactory.getSingletonGson().toJson(o);
        SpUtil.setUserAgreementData(mContext,json);

    }

    private UserAgreementReponseData getUserAgreementData(){
        LogUtil.iT(TAG,"从本地 读取 UserAgreementData");
        String userAgreementData = SpUtil.getUserAgreementData(mContext);
        // Null or empty stored text counts as no cache.
        if (TextUtils.isEmpty(userAgreementData)){
            return null;
        }else {
            // The TypeToken gives Gson the concrete target type for parsing.
            Type type = new TypeToken<UserAgreementReponseData>(){}.getType();
            UserAgreementReponseData data = GsonFactory.getSingletonGson().fromJson(userAgreementData, type);
            return data;
        }
    }

    /**
     * Returns true, which stops dealResponseData, when functionSwitch is missing or the popup is
     * on with no agreement URL; only the second case shows a dialog.
     */
    private boolean cheParams(UserAgreementReponseData data){
        if (data.functionSwitch == null){
            LogUtil.iT(TAG,"功能开关functionSwitch为空，请检查后台配置");
            return true;
        }

        // Only the exact value 1 counts here, while dealResponseData treats any nonzero switch as
        // on.
        boolean error = data.functionSwitch.protocolPopupSwitch == 1
                && (data.agreement == null || data.agreement.showAgreementUrl == null);

        if (error){
            showNotConfigTip(mContext);
            return true;
        }

        return false;
    }

    /**
     * 显示协议窗口
     */
    private void showTermsDialog(String content) {

        // The display event is submitted before the dialog is built.
        AnalyticsDataApi.submitEvent(EventType.TYPE_SHOW_TERMS);

        TermsDialog dialog = new TermsDialog(this.mContext, content);
        dialog.show();
        dialog.setListener(new IDialogClickListener() {

            @Override
            public void onLeft() {
                AnalyticsDataApi.submitEvent(EventType.TYPE_SHOW_TERMS_DISAGREE);
                showTipDialog();
            }

            @Override
            public void onRight() {
                //统计协议弹窗点击同意
                SpUtil.setTermsVersion(mContext, mCurrentVersion);
                saveUserAgreementData(userAgreement);
                onFinish();
                AnalyticsDataApi.submitEvent(EventType.TYPE_SHOW_TERMS_AGREE);
            }
        });

    }

    /**
     * Left button exits through the callback; right button only submits an analytics event.
     */
    private void showTipDialog() {
        String contentText = ResUtil.getStringValue(mContext, "base_refuse_tips_content");
        String exitText = ResUtil.getStringValue(mContext, "base_exit_game");
        String backText = ResUtil.getStringValue(mContext, "base_terms_back");
        TipsDialog.Builder builder = new TipsDialog.Builder();
        builder.setContent(contentText);
        builder.setLeft(exitText);
        builder.setRight(backText);
        builder.setListener(new IDialogClickListener() {
            @Override
            public void onLeft() {
                onExit();
            }

            @Override
            public void onRight() {
                AnalyticsDataApi.submitEvent(EventType.TYPE_SHOW_TERMS_CANCEL_DISAGREE);
            }
        });

        TipsDialog dialog = builder.build(this.mContext);
        dialog.show();
    }

    /**
     * Left button does nothing and right button finishes, so a config error still lets the flow
     * continue after the user confirms.
     */
    private void showNotConfigTip(Context context){
        String tips = ResUtil.getStringValue(context, "base_agreement_not_config");
        TipsDialog.Builder builder = new TipsDialog.Builder();
        builder.setContent(tips);
        builder.setListener(new IDialogClickListener() {

            @Override
            public void onLeft() {

            }

            @Override
            public void onRight() {
                onFinish();
            }
        });
        TipsDialog dialog = builder.build(context);
        dialog.show();
    }

    // 协议请求失败且无可用本地数据时展示错误提示框：左侧按钮退出游戏，右侧按钮重试，重新请求协议配置。
    private void showTip(Context context, String message){
        String exitText = ResUtil.getStringValue(mContext, "base_exit_game");
        String retry = ResUtil.getStringValue(mContext, "base_retry_term");
        TipsDialog.Builder builder = new TipsDialog.Builder();
        builder.setContent(message);
        builder.setLeft(exitText);
        builder.setRight(retry);
        builder.setListener(new IDialogClickListener() {

            @Override
            public void onLeft() {
                onExit();
            }

            // Retry repeats the request with the stored activity and callback; each new failure
            // builds a new dialog.
            @Override
            public void onRight() {
                // 重试
                postUserAgreement();
            }
        });
        TipsDialog dialog = builder.build(context);
        dialog.show();
    }

    /**
     * 获取申请授权弹窗配置内容
     */
    public String getStorageAuthorityPopupsContent(){
       // Returns the device-permission popup text; it is null until config loads, and then
       // PermissionManager skips its prompt and calls back at once.
       if (userAgreement != null && userAgreement.popupContent != null){
           return userAgreement.popupContent.deviceAuthorityPopupsContent;
       }
        return null;
    }

    /**
     * 根据key获取协议配置url
     */
    public String getAgreementUrlByKey(String key){
        // Null when there is no config or no URL map; otherwise whatever the map holds for key,
        // which may itself be null.
        if (userAgreement != null && userAgreement.agreementUrl != null){
            return userAgreement.agreementUrl.get(key);
        }
        return null;
    }

    /**
     * Public so other code can end the flow through the same exit callback the dialogs use.
     */
    public void onExit() {
        if (mUserAgreementCallBack != null) {
            mUserAgreementCallBack.onExit();
        }
    }

    private void onFinish() {
        if (mUserAgreementCallBack != null) {
            mUserAgreementCallBack.onFinish();
        }
    }

    /**
     * 轨迹加密方式，默认是AES
     */
    public int getTrackEncryptWay(){
        // Zero counts as unset, so a missing config and a config without this field both give the
        // AES value.
        if (userAgreement != null && userAgreement.trackEncryptWay != 0){
            return userAgreement.trackEncryptWay;
        }else{
            return EncryptWay.AES.value;
        }
    }

    /**
     * 账号注册弹窗开关 1开
     */
    public int getRegisterSwitch(){
        // Returns 0 until a config with a functionSwitch block has loaded.
        if (userAgreement != null && userAgreement.functionSwitch != null){
            return userAgreement.functionSwitch.registerSwitch;
        }else{
            return 0;
        }
    }

}
