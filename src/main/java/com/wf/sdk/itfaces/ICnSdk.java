/*
 * Declares the SDK's public surface in one interface. Host code forwards Application hooks
 * (onAppAttachBaseContext, onAppCreate, onAppConfigurationChanged, onTerminate) and Activity
 * lifecycle calls into it. It starts the SDK through prepareInit or initH5Sdk and then calls
 * login, purchase, share, setEvent and the reward-video methods, each taking a callback where a
 * result is expected. It also declares outcome entry points such as onInitSuccess, onLoginSuccess,
 * onPayFail and onLogout, plus support* queries that let a caller check a feature before using it.
 */
package com.wf.sdk.itfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.wf.sdk.base.model.SdkConfig;
import com.wf.sdk.callback.IAdvertisementCallback;
import com.wf.sdk.callback.IBindPhoneCallBack;
import com.wf.sdk.callback.ICompleteOrderCallBack;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.callback.IGameCenterCallBack;
import com.wf.sdk.callback.ILoginCallBack;
import com.wf.sdk.callback.IPayCallBack;
import com.wf.sdk.callback.ISdkBaseCallBack;
import com.wf.sdk.callback.NetDetectCallback;
import com.wf.sdk.model.CnLoginResult;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.ShareInfo;
import com.wf.sdk.model.UserRoleInfo;
import com.wf.sdk.model.WebActivitiesInfo;
import com.wf.sdk.plug.AppShare;

import java.net.URL;
import java.util.List;

import org.json.JSONObject;

/**
 * SDK对外提供的接口
 */
public interface ICnSdk {

    /**
     * 添加客服未读消息数变化监听
     */
    void addUnreadCountChangelisteners(com.wf.sdk.callback.ServiceUnreadCountChangeListener listener, boolean add);

    /**
     * 绑定手机号
     */
    void bindPhone(Activity activity);

    /**
     * 保存游戏崩溃信息
     */
    void cpSaveCrashInfo(Context context, JSONObject crashInfo);

    /**
     * 提交发货成功信息
     */
    void deliverySuccess(int versionCode);

    /**
     * 获取设备信息
     */
    JSONObject deviceInfo(Context context);

    void exit(IExitAppCallBack callback);

    boolean forceUpdate();

    /**
     * Takes no Context, unlike getImei and getOaid, which each take one.
     */
    String getAndroidId();

    Application getApplication();

    Activity getContext();

    int getCurrChannel();

    String getGameRegistrationInformation();

    String getHost();

    String getImei(Context context);

    /**
     * Returns the same CnLoginResult type that onLoginSuccess receives.
     */
    CnLoginResult getLoginResult();

    String getOaid(Context context);

    String getPurchaseParams(Context context);

    int getSdkAppId();

    SdkConfig getSdkParams();

    int getSefSdkAppId();

    int getSubSdkAppId();

    String getToken();

    String getUserId();

    /**
     * Same parameters as prepareInit: an Activity plus an ISdkBaseCallBack.
     */
    void initH5Sdk(Activity activity, ISdkBaseCallBack callback);

    boolean isRewardVideoReady();

    void jumpToGameCenter(Activity activity);

    /**
     * Same name as IPluginUser.junmpToForum.
     */
    void junmpToForum();

    void loadRewardVideo();

    void login(ILoginCallBack callback);

    void logout();

    /**
     * Same signature as IActivityCallback.onActivityResult, so an implementation can relay it to
     * the callback registered with setActivityCallback.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * The Application-level hooks take the Application explicitly, unlike the Activity lifecycle
     * forwards below.
     */
    void onAppAttachBaseContext(Application application, Context base);

    void onAppConfigurationChanged(Application application, Configuration newConfig);

    void onAppCreate(Application application);

    void onBackPressed();

    void onBindPhoneSuccess();

    void onConfigurationChanged(Configuration newConfig);

    void onCreate();

    void onDestroy();

    void onInitFail(String msg);

    void onInitSuccess();

    void onLoginFail(String code, String msg);

    /**
     * 渠道登录成功回调
     */
    void onLoginSuccess(CnLoginResult result);

    void onLogout();

    void onNewIntent(Intent intent);

    void onPause();

    /**
     * Overloaded with onPayFail(String), which carries only the message and no PayInfo.
     */
    void onPayFail(PayInfo payInfo, String msg);

    void onPayFail(String msg);

    void onPaySuccess(PayInfo payInfo);

    /**
     * Receives an openUid, the same kind of value IPluginAppEvents.register takes.
     */
    void onRegisterSuccess(String openUid);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onStart();

    void onStop();

    void onTerminate();

    /**
     * 打开服务中心
     */
    void openService(String url);

    void openServiceWithUrl(Activity activity, String url);

    void prepareInit(Activity activity, ISdkBaseCallBack callback);

    void purchase(PayInfo payInfo, IPayCallBack callback);

    /**
     * Same signature as purchase; both take a PayInfo and an IPayCallBack.
     */
    void purchaseClientOrder(PayInfo payInfo, IPayCallBack callback);

    void release();

    void runOnMainThread(Runnable runnable);

    void setActivityCallback(IActivityCallback callback);

    void setBindPhoneCallback(IBindPhoneCallBack callback);

    void setCompleteOrder(ICompleteOrderCallBack callback);

    /**
     * 事件上报
     */
    void setEvent(int eventType, String eventName, UserRoleInfo roleInfo);

    /**
     * Takes the ForceUpdateCallback from the base.interfaces package, not the itfaces one.
     */
    void setForceUpdateCallback(com.wf.sdk.base.interfaces.ForceUpdateCallback callback);

    void setGameCenterCallback(IGameCenterCallBack callback);

    void setRewardVideoCallback(IAdvertisementCallback callback);

    /**
     * Same parameters as IPluginShare.share, including AppShare.ShareCallback.
     */
    void share(Activity activity, ShareInfo shareInfo, AppShare.ShareCallback callback);

    void showAccountCenter();

    void showAgreement(Activity activity, String type);

    /**
     * Both showRewardVideo overloads mirror IPluginAdvertisement, including the impression-id
     * variant.
     */
    void showRewardVideo();

    void showRewardVideo(String impressID);

    void showWebActivities(Activity activity, WebActivitiesInfo webActivitiesInfo);

    void showWebView(Activity activity, String url);

    /**
     * Same signature as IPluginNetDetect.startNetDetect.
     */
    void startNetDetect(List<URL> urls, NetDetectCallback netDetectCallback);

    /**
     * Returns boolean, while supportAd through supportShare return int flags.
     */
    boolean supportAccountCenter();

    int supportAd();

    int supportBindPhone();

    int supportForum();

    int supportGameCenter();

    boolean supportLogout();

    int supportQq();

    int supportShare();

    /**
     * 对数据签名
     */
    String vmpSign(String data);
}
