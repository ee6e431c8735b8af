/*
 * Single entry point the game calls for init, listener registration, exit, result callbacks and
 * Activity lifecycle; most work is forwarded to CnMixSdk or CnSdkImpl. initSDK stores the Activity
 * and hands mISdkBaseCallBack to CnMixSdk. The init success, failure and logout signals that come
 * back through that callback are sent to every registered WFISDKListener in registration order.
 * Login and pay results enter through onLoginResult and onPayResult and reach the listeners the
 * same way, so listeners must be registered before the event they should hear.
 */
package com.wf.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.callback.ISdkBaseCallBack;
import com.wf.sdk.constants.CnErrorCode;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.ForceUpdateCallback;
import com.wf.sdk.itfaces.WFExitIAPListener;
import com.wf.sdk.itfaces.WFINetDetectCallback;
import com.wf.sdk.itfaces.WFISDKListener;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.obj.WFPayResult;
import com.wf.sdk.obj.WFSDKParams;
import com.wf.sdk.plug.WFAppNetDetect;
import com.wf.sdk.plug.WFPay;
import com.wf.sdk.utils.DataBeanUtil;
import com.wf.sdk.utils.WFLogUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * CPSDK 包含登入、支付、专用的接口调用
 */
public class WFSDK {

    private static String TAG = WFSDK.class.getSimpleName();

    /**
     * Set only by initSDK; it stays null until then, and h5InitSDK does not set it.
     */
    private Activity context;
    /**
     * Notification order is registration order; setSDKListener keeps out null and any listener
     * already present by equals.
     */
    private List<WFISDKListener> listeners = new ArrayList<>();

    /**
     * Cached SDK config, loaded on the first getSDKParams call.
     */
    private WFSDKParams developInfo;
    /**
     * Created on the first init broadcast that has at least one listener; the same object is then
     * passed on every later broadcast.
     */
    private WFInitResult initResult;
    // 单例对象
    private static WFSDK instance;

    private WFSDK() {
    }

    /**
     * Created lazily on the first call and reused afterwards; the constructor is private, so this
     * is the only way to obtain the instance.
     */
    public static WFSDK getInstance() {
        if (null == instance) {
            instance = new WFSDK();
        }
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    /**
     * 获取当前渠道号
     *
     * @return
     */
    public int getCurrChannel() {
        return CnMixSdk.getInstance().getCurrChannel();
    }

    public int getSDKAppID() {
        return CnMixSdk.getInstance().getSdkAppId();
    }

    /**
     * Returns the same value as getSDKAppID, since both read getSdkAppId.
     */
    public int getSefSDKAppID() {
        return CnMixSdk.getInstance().getSdkAppId();
    }

    public int getSubSDKAppId() {
        return CnMixSdk.getInstance().getSubSdkAppId();
    }

    public String getAndroidId() {
        return CnMixSdk.getInstance().getAndroidId();
    }

    public String getImei(Context context) {
        return CnMixSdk.getInstance().getImei(context);
    }

    public String getOaid(Context context) {
        return CnMixSdk.getInstance().getOaid(context);
    }

    /**
     * This class has no way to remove a listener, so once added it stays for the life of the
     * instance.
     */
    public void setSDKListener(WFISDKListener listener) {
        if (!listeners.contains(listener) && null != listener) {
            listeners.add(listener);
        }
    }

    /**
     * 初始化SDK
     *
     * @param mtContext
     */
    public void initSDK(final Activity mtContext) {
        // Stored before init is called, so getContext already returns this Activity while init
        // runs.
        this.context = mtContext;
        CnMixSdk.getInstance().init(mtContext, mISdkBaseCallBack);
    }

    public WFSDKParams getSDKParams() {
        // A null result from DataBeanUtil is not cached, so the load is tried again on the next
        // call.
        if (null == developInfo) {
            developInfo = DataBeanUtil.getSDKConfig(CnSdkImpl.getInstance().getApplication());
        }
        return developInfo;
    }

    /**
     * Shared by initSDK and h5InitSDK, so both init paths report success, failure and logout to
     * the same listeners.
     */
    ISdkBaseCallBack mISdkBaseCallBack = new ISdkBaseCallBack() {

        @Override
        public void onInitSuccess() {
            LogUtil.iT(TAG, "onInitSuccess");
            initCallToCp();
        }

        @Override
        public void onInitFail(String msg) {
            LogUtil.iT(TAG, "onInitFail 初始化失败:" + msg);
            // 2 表示初始化失败
            onResult(CnErrorCode.CODE_INIT_FAIL, msg);
        }

        @Override
        public void onLogout() {
            LogUtil.iT(TAG, "onLogout");
            // Routes through the singleton rather than the enclosing object; with a single
            // instance these are the same.
            WFSDK.getInstance().onLogout();
        }
    };

    /**
     * sdk 初始化完成 回调给cp
     */
    public void initCallToCp() {
        WFLogUtil.iT(TAG, "SDK初始化完成,回调给cp： listeners.size()=" + listeners.size());
        for (WFISDKListener listener : listeners) {
            // The check sits inside the loop, so with no listeners no result is created and nobody
            // is told; a listener added afterwards only hears of init if this method runs again.
            if (initResult == null) {
                initResult = new WFInitResult();
            }
            WFLogUtil.iT(TAG, "listener=" + listener);
            listener.onInitResult(initResult);
        }
    }

    /**
     * 退出SDK
     */
    public void exitGame(final WFExitIAPListener exitIAPListener) {

        // Maps the internal exit callback onto the game's listener one to one, with onCancel going
        // to onCancle; exitIAPListener is called without a null check, so it must not be null.
        CnMixSdk.getInstance().exit(new IExitAppCallBack() {
            @Override
            public void showExit() {
                exitIAPListener.showExit();
            }

            @Override
            public void onFinish() {
                exitIAPListener.onFinish();
            }

            @Override
            public void onCancel() {
                exitIAPListener.onCancle();
            }
        });
    }

    /**
     * 初始化结果回调
     */
    public void onInitResult() {
    }

    /**
     * 结果回调
     */
    public void onResult(int result, String msg) {
        // Also used for init failure with CnErrorCode.CODE_INIT_FAIL; every listener gets the same
        // code and message.
        for (WFISDKListener listener : listeners) {
            listener.onResult(result, msg);
        }
    }

    /**
     * 账号登录成功回调接口
     *
     * @param loginResult
     */
    public void onLoginResult(WFLoginResult loginResult) {
        for (WFISDKListener listener : listeners) {
            listener.onLoginResult(loginResult);
        }
    }

    /**
     * 账号登出成功回调接口
     */
    public void onLogout() {
        for (WFISDKListener listener : listeners) {
            WFLogUtil.iT(TAG, "onLogout");
            listener.onLogout();
        }
    }

    /**
     * 支付结果回调接口
     */
    public void onPayResult(WFPayResult payResult) {
        // The stored pay params are reset before any listener runs, and even when no listener is
        // registered.
        WFPay.getInstance().setPayParams(null);//清空一次支付信息
        WFLogUtil.iT(TAG + " onPayResult listeners'size == ", listeners.size());
        for (WFISDKListener listener : listeners) {
            listener.onPayResult(payResult);
        }
    }

    public int getSubChannelID() {
        // Constant 1 whatever the channel, unlike getCurrChannel, which asks CnMixSdk.
        return 1;
    }

    /**--------------------------------------------------------------------------------------------生命周期--------------------------------------------------------------------------------------------*/
    /**
     * 处理返回事件
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs the request and result codes before forwarding; the lifecycle methods below pass
        // straight to the CnMixSdk method of the same name with nothing added.
        WFLogUtil.iT(TAG + " onActivityResult == ", requestCode + "  " + resultCode + "  " + data);
        CnMixSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        CnMixSdk.getInstance().onBackPressed();
    }

    public void onCreate() {
        CnMixSdk.getInstance().onCreate();
    }

    public void onStart() {
        CnMixSdk.getInstance().onStart();
    }

    public void onPause() {
        CnMixSdk.getInstance().onPause();
    }

    public void onResume() {
        CnMixSdk.getInstance().onResume();
    }

    public void onNewIntent(Intent intent) {
        CnMixSdk.getInstance().onNewIntent(intent);
    }

    public void onStop() {
        CnMixSdk.getInstance().onStop();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CnMixSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onDestroy() {
        CnMixSdk.getInstance().onDestroy();
    }

    public void release() {
        CnMixSdk.getInstance().release();
    }

    public void onRestart() {
        CnMixSdk.getInstance().onRestart();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        CnMixSdk.getInstance().onConfigurationChanged(newConfig);
    }

    /**--------------------------------------------------------------------------------------------生命周期--------------------------------------------------------------------------------------------*/

    /**
     * 额外接口
     */
    public void h5InitSDK(Activity activity) {
        // Initialises through CnSdkImpl instead of CnMixSdk and leaves context unset.
        CnSdkImpl.getInstance().initH5Sdk(activity, mISdkBaseCallBack);
    }

    public void startNetDetect(List<URL> urls, WFINetDetectCallback detectCallBack) {
        WFAppNetDetect.getInstance().startNetDetect(urls, detectCallBack);
    }

    public String getGameRegistrationInformation() {
        String cid = CnSdkImpl.getInstance().getGameRegistrationInformation();
        return cid;
    }

    public boolean forceUpdate() {
        return CnSdkImpl.getInstance().forceUpdate();
    }

    public void setForceUpdateCallback(ForceUpdateCallback forceUpdateCallback) {
        // The wrapper is registered even when forceUpdateCallback is null; the check runs each
        // time the event fires, so a null callback makes the event a no-op.
        CnSdkImpl.getInstance().setForceUpdateCallback(new com.wf.sdk.base.interfaces.ForceUpdateCallback() {
            @Override
            public void sdkForceUpdateDidAppear() {
                if (forceUpdateCallback != null) {
                    forceUpdateCallback.sdkForceUpdateDidAppear();
                }
            }
        });
    }

    public boolean forceUpdateAdjective() {
        // Always false.
        return false;
    }
}
