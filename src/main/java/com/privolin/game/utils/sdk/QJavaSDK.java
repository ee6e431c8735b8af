/*
 * Static facade that forwards game calls to one implementation of JavaSDKInterface, held in
 * pJavaSDKInterface. Every facade method first calls init(0). That call re-fetches the
 * implementation from WFSdk.getInstance() and resets pPlatform to 0 without calling the
 * implementation's init. Methods that return a value call the implementation directly on the
 * caller's thread, while most void methods hand the call to Activity.runOnUiThread. Handing off
 * needs pContext to be an Activity, so initialized must receive an Activity before any such method
 * runs.
 */
package com.privolin.game.utils.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class QJavaSDK {

    public static final String TAG = "QJAVASDK";
    public static final String CNY = "CNY";
    /**
     * Contract an SDK implementation fills in. The facade maps its static methods onto these calls
     * one to one, though exitGame maps to exitGameInSdk and binduser drops its argument.
     */
    public interface JavaSDKInterface{
        void init();
        void login();
        void logout();//注销当前账号
        void showAgreement(String string);
        int checkFeatureSupport(int feature);
        long getUid();
        String getDeviceId();//设备唯一ID
        String getUdid();
        String getAccessToken();  // 获取accessToken
        String getSubChannelId(); // 渠道号
        void usercenter();//账户中心
        void exitGameInSdk(int exit);
        void pay(int uid,String orderId,String productId, String productName, float cash, String desc, String payServer);  //支付
        String getOpenId();//用户登陆后唯一ID
        void binduser(); //关联账号
        void realNameAuth();//实名认证
        long getTime();//获取时间戳
        void joinQQGroup(String key); //加QQ群key
        void bindPhone();
        String getCurrency(); //获取货币类型

        void junmpToForum();
        void showVideo(int adType, String placeId);
        void loadAcd(int adType, String common_cds, String reward_cds);
        void setEvent(String dataJsonStr);
        void openComment();
        void uploadRoleInfo(int roleId, String roleName);
        void showInvitation();
        void openUrl(String url, String desc);
    }


    /**
     * Set only through initialized and shared by all instances. runOnUiThread casts it to
     * Activity, so a non-Activity or null value makes every handed-off call throw.
     */
    public static Context pContext;
    public static JavaSDKInterface pJavaSDKInterface;
    /**
     * Holds the platform passed to the last init call, so it reads 0 after any facade method runs.
     */
    public static int pPlatform;

    private static QJavaSDK sharedQJavaSDK;

    public QJavaSDK(){
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same instance
     * afterward.
     */
    public static QJavaSDK defaultQJavaSDK(){
        if (sharedQJavaSDK == null){
            sharedQJavaSDK = new QJavaSDK();
        }
        return sharedQJavaSDK;
    }

    public static  Context getContext(){
        return pContext;
    }

    /**
     * Instance method that writes the static pContext, so calling it on any instance changes the
     * context for the whole class.
     */
    public  void initialized(Context context){
        pContext = context;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * A platform of 0 only refreshes the implementation reference and stores 0. Any other value
     * also hands the implementation's init to the UI thread, which needs pContext set. For
     * example, init(2) sets pPlatform to 2 and schedules init(), while init(0) returns before
     * touching pContext.
     */
    public static void init(int platform) {
        pJavaSDKInterface = WFSdk.getInstance();
        pPlatform = platform;

        if (platform == 0){
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.init();
            }
        });
    }

    /**
     * The argument p is not used; login is handed to runOnUiThread like the other UI calls.
     */
    public static void login(int p){
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.login();
            }
        });
    }

    public static void logout(){
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.logout();
            }
        });
    }

    /**
     * Unlike most void methods here, this calls the implementation directly on the caller's
     * thread.
     */
    public static void showAgreement(String agreementType){
        init(0);
        pJavaSDKInterface.showAgreement(agreementType);
    }

    /**
     * Getters like this one run synchronously on the caller's thread and return the
     * implementation's value unchanged.
     */
    public static int checkFeatureSupport(int support){
        init(0);
        return pJavaSDKInterface.checkFeatureSupport(support);
    }

    public static long getUid(){
        init(0);
        return pJavaSDKInterface.getUid();
    }

    public static String getDeviceId(){
        init(0);
        return pJavaSDKInterface.getDeviceId();
    }

    public static String getUdid(){
        init(0);
        return pJavaSDKInterface.getUdid();
    }

    public static String getAccessToken(){
        init(0);
        return pJavaSDKInterface.getAccessToken();
    }

    public static String getSubChannelId(){
        init(0);
        return pJavaSDKInterface.getSubChannelId();
    }
    public static void usercenter(){
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.usercenter();
            }
        });
    }

    public static void exitGame(int state){
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.exitGameInSdk(state);
            }
        });
    }


    /**
     * All seven arguments are captured at call time and forwarded unchanged, in the same order,
     * when the UI thread runs the task.
     */
    public static void pay(int uid,String orderId,String productId, String productName, float cash, String desc, String payServer){
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.pay(uid, orderId, productId, productName, cash, desc, payServer);
            }
        });
    }

    public static String getOpenId(){
        init(0);
        return pJavaSDKInterface.getOpenId();
    }

    /**
     * The int argument is ignored, because the implementation's binduser takes no parameters.
     */
    public static void binduser(int unused) {
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.binduser();
            }
        });
    }

    public static void realNameAuth(){
        init(0);
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               pJavaSDKInterface.realNameAuth();
           }
       });
    }

    public static long getTime(){
        init(0);
        return pJavaSDKInterface.getTime();
    }

    public static void joinQQGroup(String string){
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.joinQQGroup(string);
            }
        });
    }

    public static void bindPhone(){
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.bindPhone();
            }
        });
    }

    public static String getCurrency(){
        init(0);
        return pJavaSDKInterface.getCurrency();
    }


    /**
     * Called directly on the caller's thread like showAgreement, not handed to the UI thread.
     */
    public static void junmpToForum(){
        init(0);
        pJavaSDKInterface.junmpToForum();
    }


    public static void showVideo(int adType, String placeId) {
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.showVideo(adType, placeId);
            }
        });
    }

    public static void loadAcd(int adType, String common_cids, String reward_cids) {
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.loadAcd(adType, common_cids, reward_cids);
            }
        });
    }

    public static void setEvent(String userInfo) {
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.setEvent(userInfo);
            }
        });
    }

    public static void openComment() {
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.openComment();
            }
        });
    }

    public static void uploadRoleInfo(int roleId, String roleName) {
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.uploadRoleInfo(roleId, roleName);
            }
        });
    }

    public static void showInvitation(){
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.showInvitation();
            }
        });
    }


    public static void openUrl(String url, String desc) {
        init(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pJavaSDKInterface.openUrl(url, desc);
            }
        });
    }
    /**
     * Activity.runOnUiThread runs the task at once if the caller is already on the UI thread and
     * otherwise queues it. A caller off that thread gets control back before the implementation
     * runs.
     */
    private static void runOnUiThread(Runnable runnable) {
        ((Activity)pContext).runOnUiThread(runnable);
    }
}
