/*
 * Public facade that game code calls for SDK features such as login, payment, ads, sharing,
 * lifecycle events and device info. The first getInstance call creates the singleton and wraps
 * CnSdkImpl in a java.lang.reflect.Proxy whose handler is SdkProxy, so each call made through
 * implInstance is dispatched to SdkProxy as a Method plus its arguments. Many methods log through
 * LogUtil.iT and then delegate one-to-one. getPurchaseSdkInfo and isCpDebug bypass the proxy.
 * getInstance must run before any instance method, because implInstance is assigned only there.
 */
package com.wf.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.wf.sdk.base.interfaces.ForceUpdateCallback;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.callback.IAdvertisementCallback;
import com.wf.sdk.callback.IBindPhoneCallBack;
import com.wf.sdk.callback.ICompleteOrderCallBack;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.callback.IGameCenterCallBack;
import com.wf.sdk.callback.ILoginCallBack;
import com.wf.sdk.callback.IPayCallBack;
import com.wf.sdk.callback.ISdkBaseCallBack;
import com.wf.sdk.callback.NetDetectCallback;
import com.wf.sdk.callback.ServiceUnreadCountChangeListener;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.ICnSdk;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.ShareInfo;
import com.wf.sdk.model.UserRoleInfo;
import com.wf.sdk.model.WebActivitiesInfo;
import com.wf.sdk.plug.AppPay;
import com.wf.sdk.plug.AppShare;
import com.wf.sdk.proxy.SdkProxy;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class CnMixSdk {

    private static String TAG = CnMixSdk.class.getSimpleName();

    private static CnMixSdk mixSDK;

    /**
     * Static and assigned once, together with mixSDK, inside getInstance; it exposes only the
     * ICnSdk methods of CnSdkImpl.
     */
    private static ICnSdk implInstance;

    public static CnMixSdk getInstance() {
        if (mixSDK == null) {
            mixSDK = new CnMixSdk();
            CnSdkImpl instance = CnSdkImpl.getInstance();
            SdkProxy sdkProxy = new SdkProxy(instance);
            // 通过动态代理包装 CnSdkImpl 的所有接口调用
            implInstance = (ICnSdk) Proxy.newProxyInstance(instance.getClass().getClassLoader(), instance.getClass().getInterfaces(), sdkProxy);
        }

        return mixSDK;
    }

    /**
     * SDK初始化函数
     */
    public void init(Activity context, ISdkBaseCallBack listener) {
        LogUtil.iT(TAG, "init activity:" + context + ",listener:" + listener);
        // The public name init maps to prepareInit on ICnSdk, with the Activity and listener
        // handed over unchanged.
        implInstance.prepareInit(context, listener);
    }

    /**
     * 登出账号
     */
    public void logout() {
        LogUtil.iT(TAG, "logout:");
        implInstance.logout();
    }

    /**
     * 登录功能
     */
    public void login(ILoginCallBack listener) {
        LogUtil.iT(TAG, "login loginCallBack:" + listener);
        implInstance.login(listener);
    }

    /**
     * 充值
     */
    public void pay(PayInfo purchaseInfo, IPayCallBack listener) {
        LogUtil.iT(TAG, "pay purchaseInfo:" + purchaseInfo + ",payCallBack:" + listener);
        // Maps to purchase, while payClientOrder below maps to purchaseClientOrder; both take the
        // same PayInfo and IPayCallBack arguments.
        implInstance.purchase(purchaseInfo, listener);
    }

    /**
     * 充值 上层传订单发起支付
     */
    public void payClientOrder(PayInfo purchaseInfo, IPayCallBack listener) {
        LogUtil.iT(TAG, "payClientOrder  purchaseInfo:" + purchaseInfo + ",payCallBack:" + listener);
        implInstance.purchaseClientOrder(purchaseInfo, listener);
    }

    public void showAgreement(Activity context,String agreementCode){
        implInstance.showAgreement(context,agreementCode);
    }

    /**
     * 退出SDK
     */
    public void exit(IExitAppCallBack listener) {
        LogUtil.iT(TAG, "exit listener:" + listener);
        implInstance.exit(listener);
    }

    public void release() {
        LogUtil.iT(TAG, "release:");
        implInstance.release();
    }

    public void onCreate() {
        implInstance.onCreate();
    }

    public void onPause() {
        LogUtil.iT(TAG, "onPause:");
        implInstance.onPause();
    }

    public void onStop() {
        LogUtil.iT(TAG, "onStop:");
        implInstance.onStop();
    }

    public void onResume() {
        LogUtil.iT(TAG, "onResume:");
        implInstance.onResume();
    }

    public void onStart() {
        LogUtil.iT(TAG, "onStart:");
        implInstance.onStart();
    }

    public void onRestart() {
        LogUtil.iT(TAG, "onRestart:");
        implInstance.onRestart();
    }

    public void onDestroy() {
        LogUtil.iT(TAG, "onDestroy:");
        implInstance.onDestroy();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.iT(TAG, "onConfigurationChanged newConfig:" + newConfig);
        implInstance.onConfigurationChanged(newConfig);
    }

    public void onNewIntent(Intent intent) {
        LogUtil.iT(TAG, "onNewIntent intent:" + intent);
        implInstance.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.iT(TAG, "onActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
        implInstance.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissions and grantResults are arrays, so string concatenation logs their type and
        // identity hash, not their contents.
        LogUtil.iT(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ",permissions：" + permissions + ",grantResults:" + grantResults);
        implInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onBackPressed() {
        LogUtil.iT(TAG, "onBackPressed:");
        implInstance.onBackPressed();
    }

    /**
     * 获取 SDKAppId
     */
    public int getSdkAppId() {
        // implInstance.getSdkAppId() runs twice, once for the log and once for the return value,
        // so SdkProxy sees two invocations for each call.
        LogUtil.iT(TAG, "getSDKAppID:" + implInstance.getSdkAppId());
        return implInstance.getSdkAppId();
    }

    /**
     * 获取 SubSdkAppId
     */
    public int getSubSdkAppId() {
        // As in getSdkAppId, the value is fetched once for the log and again for the return.
        LogUtil.iT(TAG, "getSubSDKAppId:" + implInstance.getSubSdkAppId());
        return implInstance.getSubSdkAppId();
    }

    /**
     * 获取当前渠道
     */
    public int getCurrChannel() {
        // Also fetched twice, so each call counts as two invocations through the proxy.
        LogUtil.iT(TAG, "getCurrChannel:" + implInstance.getCurrChannel());
        return implInstance.getCurrChannel();
    }

    public void showAccountCenter(Activity context) {
        LogUtil.iT(TAG, "showAccountCenter:" + context);
        // The context argument is only logged; ICnSdk.showAccountCenter is called with no
        // parameters.
        implInstance.showAccountCenter();
    }

    public void share(Activity context, ShareInfo shareInfo, AppShare.ShareCallback listener) {
        LogUtil.iT(TAG, "share context:" + context + ",params:" + shareInfo + ",shareCallback:" + listener);
        // Unlike showAccountCenter, this method passes the Activity through to the implementation
        // along with shareInfo and the callback.
        implInstance.share(context,shareInfo, listener);
    }

    public void showWebActivities(Activity context, WebActivitiesInfo webActivitiesInfo) {
        LogUtil.iT(TAG, "showWebActivities");
        implInstance.showWebActivities(context, webActivitiesInfo);
    }

    /**
     * 上报事件
     */
    public void setEvent(int event, String eventName, UserRoleInfo userRoleInfo) {
        LogUtil.iT(TAG, "submitEvent event: type = " + event + ",eventName:" + eventName + ",extra:" + userRoleInfo);
        implInstance.setEvent(event, eventName, userRoleInfo);
    }

    public void loadRewardVideo() {
        LogUtil.iT(TAG, "loadRewardVideo ");
        implInstance.loadRewardVideo();
    }

    public void showRewardVideo() {
        LogUtil.iT(TAG, "showRewardVideo  ");
        implInstance.showRewardVideo();
    }

    public void showRewardVideo(String placement) {
        LogUtil.iT(TAG, "showRewardVideo  ");
        // This overload passes a placement string but logs the same message as the no-argument
        // version, so the log does not show which one ran.
        implInstance.showRewardVideo(placement);
    }

    public boolean isRewardVideoReady() {
        LogUtil.iT(TAG, "isRewardVideoReady");
        return implInstance.isRewardVideoReady();
    }

    public void setRewardVideoCallback(IAdvertisementCallback listener) {
        LogUtil.iT(TAG, "setRewardVideoCallback  ");
        implInstance.setRewardVideoCallback(listener);
    }

    public String getAndroidId() {
        return implInstance.getAndroidId();
    }

    public String getImei(Context context) {
        return implInstance.getImei(context);
    }

    public String getOaid(Context context)
    {
        return implInstance.getOaid(context);
    }

    public boolean supportLogout() {
        return implInstance.supportLogout();
    }

    public boolean supportAccountCenter() {
        return implInstance.supportAccountCenter();
    }
    public int supportForum() {
        return implInstance.supportForum();
    }

    public void junmpToForum() {
        // The call must match the ICnSdk method name exactly as it is spelled there.
        implInstance.junmpToForum();
    }


    public int supportBindPhone() {
        return implInstance.supportBindPhone();
    }

    public void setBindPhoneCallback(IBindPhoneCallBack bindPhoneCallBack) {
        implInstance.setBindPhoneCallback(bindPhoneCallBack);
    }

    public void bindPhone(Activity activity) {
        implInstance.bindPhone(activity);
    }

    public void showWebView(Activity context, String url) {
        implInstance.showWebView(context, url);
    }

    public int supportAd() {
        return implInstance.supportAd();
    }


    public int supportQq() {
        return implInstance.supportQq();
    }

    public int supportGameCenter() {
        return implInstance.supportGameCenter();
    }


    /**
     * CP跳转礼包中心接口
     */
    public void jumpToGameCenter(Activity activity) {
        implInstance.jumpToGameCenter(activity);
    }


    /**
     * 上报订单信息
     */
    public void deliverySuccess(int adActivitiesOrderStatus) {
        // adActivitiesOrderStatus is passed on unchanged; this facade does not check its value.
        implInstance.deliverySuccess(adActivitiesOrderStatus);
    }

    public void setGameCenterCallback(IGameCenterCallBack callback) {
        implInstance.setGameCenterCallback(callback);

    }

    public void setCompleteOrder(ICompleteOrderCallBack completeOrderCallback) {
        implInstance.setCompleteOrder(completeOrderCallback);
    }

    /**
     * 给cp调用,需要在Application的attachBaseContext方法中调用
     */
    public void onAppAttachBaseContext(Application application, Context base) {
        // Routed through the proxy, unlike CnApplication, which calls CnSdkImpl.getInstance()
        // directly for the same three Application callbacks and so bypasses SdkProxy.
        implInstance.onAppAttachBaseContext(application, base);
    }

    /**
     * 给cp调用,需要在Application的onCreate方法中调用
     */
    public void onAppCreate(Application application) {
        // Same routing as onAppAttachBaseContext: a host Application that calls this goes through
        // SdkProxy, while CnApplication does not.
        implInstance.onAppCreate(application);
    }

    /**
     * 给cp调用,需要在Application的onConfigurationchange方法中调用
     */
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        implInstance.onAppConfigurationChanged(application, newConfig);
    }

    public int supportShare() {
        return implInstance.supportShare();
    }

    /**
     * H5初始化
     */
    public void initH5Sdk(Activity activity, ISdkBaseCallBack listener) {
        implInstance.initH5Sdk(activity, listener);
    }

    public String vmpSign(String url){
        return  implInstance.vmpSign(url);
    }

    public String getPurchaseSdkInfo(Context context) {
        // Bypasses implInstance and the proxy and asks the AppPay singleton directly.
        return AppPay.getInstance().getPurchaseSdkInfo(context);
    }

    public boolean isCpDebug() {//判断是否是cp版本的debug包
        // Also bypasses the proxy by calling the CnSdkImpl singleton directly, so SdkProxy never
        // sees this call.
        return CnSdkImpl.getInstance().isCpDebug();
    }

    //打开客服服务
    public void openService(String uid){
        implInstance.openService(uid);
    }
    //使用自己写的webview进行客服服务
    public void openServiceWithUrl(Activity context, String url) {
        implInstance.openServiceWithUrl(context,url);
    }
    //添加客服红点监听
    public void addUnreadCountChangelisteners(ServiceUnreadCountChangeListener listener,boolean isResetOldListener) {
        // isResetOldListener is forwarded unchanged, so the implementation decides what happens to
        // listeners added earlier.
        implInstance.addUnreadCountChangelisteners(listener,isResetOldListener);
    }
    //返回用户唯一id
    public String getUserId() {
        return implInstance.getUserId();
    }

    //返回token
    public String getToken() {
        return  implInstance.getToken();
    }

    //获取设备信息
    public JSONObject deviceInfo(Context ctx) {
        return  implInstance.deviceInfo(ctx);
    }


    //startNetDetect
    public void startNetDetect(List<URL> hostnames, final NetDetectCallback callback) {
        implInstance.startNetDetect(hostnames,callback);
    }

    /**
     * 给cp崩溃上报时调用
     */
    public void  cpSaveCrashInfo(Context ctx,JSONObject data) {
        LogUtil.iT(TAG, "cpSaveCrashInfo:" + data);
        // The JSON object is logged through its toString before it and the context are handed to
        // the implementation.
        implInstance.cpSaveCrashInfo(ctx,data);
    }

    public String getGameRegistrationInformation(){
        return implInstance.getGameRegistrationInformation();
    }

    //强制更新
    public boolean forceUpdate() {
       return implInstance.forceUpdate();
    }

    public void setForceUpdateCallback(ForceUpdateCallback back) {
        implInstance.setForceUpdateCallback(back);
    }
}
