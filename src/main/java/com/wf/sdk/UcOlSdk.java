/*
 * Bridges the game framework to the UCGameSdk library: it initializes that SDK once, forwards
 * login, logout, payment, exit and role reporting to it, and turns the events the SDK posts back
 * into framework callbacks. initSdk must run first, since it stores the activity and game id that
 * every later call uses and registers the event receiver. Login is verified through
 * loginToSdkServer, which records the account id later sent with orders. Payment either fetches
 * order data from the server or parses it from PayInfo, then opens the SDK pay screen, and whether
 * an order was created before that screen closes decides between an order query and a cancel.
 */
package com.wf.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.google.gson.reflect.TypeToken;
import com.wf.sdk.adapter.ActivityCallbackAdapter;
import com.wf.sdk.adapter.ChannelSdkAdapter;
import com.wf.sdk.base.model.ChannelUserVerifyResponseData;
import com.wf.sdk.base.model.SdkConfig;
import com.wf.sdk.base.pay.model.ThirdOrderResponseData;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.gson.GsonFactory;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.constants.ChannelEventType;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.ChannelVerifySuccessCallBack;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.UserRoleInfo;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class UcOlSdk extends ChannelSdkAdapter {
    private final String TAG = UcOlSdk.class.getSimpleName();
    /**
     * Channel name passed to the base adapter and used as the channel code in purchase info.
     */
    public static final String PAY_SDK_NAME = "9game";
    /**
     * Read from the UCGameId config key and passed to the SDK as the game id during init.
     */
    private int mGameId;
    /**
     * Set when an order is created in the pay screen and cleared when that screen closes; decides
     * whether closing means query the order or report a cancel.
     */
    protected boolean isSuccess = false;

    /**
     * Created on first getInstance; UcOlPay and UcOlUser both go through it, so they share one
     * account id, receiver and activity.
     */
    private static UcOlSdk instance;
    /**
     * Account id from the server login verification; null until a login has been verified, and
     * sent with orders and purchase info.
     */
    private String accountId;
    private UserRoleInfo extraData;
    /**
     * Set as soon as init is requested, whatever its result, so later calls from initSdk or
     * onActivityResult do not start a second init.
     */
    private AtomicBoolean isInit = new AtomicBoolean(false);
    private Activity mContext;
    /**
     * Stored by exit and invoked by the receiver's exit-confirmed and exit-cancelled handlers.
     */
    private IExitAppCallBack mExitAppCallBack;

    private UcOlSdk() {
        super(PAY_SDK_NAME);
    }

    public static UcOlSdk getInstance() {
        if (instance == null) {
            instance = new UcOlSdk();
        }
        return instance;
    }

    private void parseSdkParams(SdkConfig sdkConfig) {
        mGameId = sdkConfig.getInt("UCGameId");
    }

    /**
     * Order matters: the activity and game id must be stored before initUcSdk reads them.
     */
    public void initSdk(Activity ctx, SdkConfig sdkConfig) {
        mContext = ctx;
        parseSdkParams(sdkConfig);
        ucNetworkAndInitUcGameSdk();//初始化ucSDK
        setActivityCallBack();//设置回调
    }

    public void ucNetworkAndInitUcGameSdk() {
        if (!isInit.get()) { //避免重复初始化SDK
            initUcSdk(mContext);
        }
    }

    /**
     * Hooks the host activity's lifecycle: on destroy the receiver is unregistered, and on any
     * activity result init is attempted again, which does nothing once isInit is set.
     */
    private void setActivityCallBack() {
        CnSdkImpl.getInstance().setActivityCallback(
                new ActivityCallbackAdapter() {
                    @Override
                    public void onDestroy() {
                        //注销广播
                        if (null != receiver) {
                            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
                            // Nulled so a repeated onDestroy skips unregistering.
                            receiver = null;
                        }
                        super.onDestroy();
                    }

                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        ucNetworkAndInitUcGameSdk();
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                }
        );
    }

    /**
     * 初始化 UCGameSDK
     */
    private void initUcSdk(Activity context) {
        mContext = context;
        //注册广播,初始化的结果将会通过此广播传递.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);

        LogUtil.iT(TAG, "初始化sdk");
        //创建初始化参数信息类
        ParamInfo mParamInfo = new ParamInfo();
        // Marked before the SDK call, so the flag stays set even if initSdk throws.
        isInit.set(true);
        mParamInfo.setGameId(mGameId);
        // Orientation follows the activity's orientation at init time.
        mParamInfo.setOrientation(CommonUtils.isLandscape(mContext) ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", mParamInfo);
        sdkParams.put("game_had_request_permission", false);
        try {
            //调用初始化接口
            UCGameSdk.defaultSdk().initSdk(context, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
            LogUtil.iT(TAG, "初始化成功回调");
            CnSdkImpl.getInstance().onInitSuccess();//调用初始化成功
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            LogUtil.iT(TAG, "初始化失败" + msg);
            CnSdkImpl.getInstance().onInitFail("初始化失败" + msg);//调用初始化失败
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            LogUtil.iT(TAG, "登录成功:" + sid);
            // Sends the session id to the server for verification; on success the returned account
            // id is stored for later orders.
            loginToSdkServer(new UcUserVerify(sid), new ChannelVerifySuccessCallBack() {
                @Override
                public void onLoginChannelSuccess(ChannelUserVerifyResponseData respData) {
                    accountId = respData.account;
                }
            });
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            LogUtil.iT(TAG, "登录失败-->" + msg);
            onChannelLoginFail("登录失败_" + msg);
        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            LogUtil.iT(TAG, "生成订单成功-->" + orderInfo);
            if (null != orderInfo) {
                // Only a non-null order sets the flag that the pay-close handler reads.
                isSuccess = true;
                LogUtil.iT(TAG, "生成订单成功-->onPaySuccess");
                LogUtil.iT("orderInfo", orderInfo.getOrderId() + "," + orderInfo.getOrderAmount() + "," + orderInfo.getPayWay() + "," + orderInfo.getPayWayName());
            }
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            LogUtil.iT(TAG, "支付界面关闭:" + orderInfo);
            LogUtil.iT(TAG, "isSuccess--》" + isSuccess);
            // Reset before the delayed query so the next pay-screen close starts from false.
            if (isSuccess) {
                isSuccess = false;
                // queryOrder runs on the main looper, using the stored activity and the payInfo
                // saved by pay.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryOrder(mContext, payInfo);
                    }
                }, 1500); //延时1.5秒查询订单
            } else {
                // Closing the pay screen without a created order counts as a user cancel.
                onChannelPayFail("取消支付");
            }
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            LogUtil.iT(TAG, "注销成功");
            CnSdkImpl.getInstance().onLogout();
        }

        @Subscribe(event = 23)
        private void onAccountSwitchRequest(String msg) {
            LogUtil.iT(TAG, "切换账号：" + msg);
            // An account-switch request is treated as a logout in the framework.
            CnSdkImpl.getInstance().onLogout();
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            LogUtil.iT(TAG, "注销失败");
        }

        @Subscribe(event = 15)
        private void onExit(String msg) {
            LogUtil.iT(TAG, "退出成功");
            if (mExitAppCallBack != null) {
                mExitAppCallBack.onFinish();
            }
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            LogUtil.iT(TAG, "取消退出");
            if (mExitAppCallBack != null) {
                mExitAppCallBack.onCancel();
            }
        }
    };

    @Override
    public void login() {
        LogUtil.iT(TAG, "login调用了");
        try {
            // Both SDK exceptions become a channel login failure, so the caller is notified
            // instead of waiting for an event.
            UCGameSdk.defaultSdk().login(mContext, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            onChannelLoginFail("登录失败_" + e.getMessage());
        } catch (AliNotInitException e) {
            e.printStackTrace();
            onChannelLoginFail("登录失败_" + e.getMessage());
        }
    }

    public void logout() {
        try {
            UCGameSdk.defaultSdk().logout(mContext, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(PayInfo payInfo) {
        // Saved for parseChannelPayInfo and for the delayed order query after the pay screen
        // closes.
        this.payInfo = payInfo;
        // With no SDK order id, order data is requested from the server, passing the account id as
        // openId; otherwise the order data is parsed from the JSON in getSdkParam.
        if (TextUtils.isEmpty(this.payInfo.getSdkOrderId())) {
            getChannelPayInfo(new UcOrderVerify(accountId), payInfo);
        } else {
            String sdkParam = this.payInfo.getSdkParam();
            Type type = new TypeToken<ThirdOrderResponseData>() {
            }.getType();
            ThirdOrderResponseData mOrderInfo = GsonFactory.getSingletonGson().fromJson(sdkParam, type);
            // The order id comes from PayInfo rather than from the parsed JSON.
            mOrderInfo.orderId = this.payInfo.getSdkOrderId();
            parseChannelPayInfo(mOrderInfo);
        }
    }

    @Override
    protected void parseChannelPayInfo(ThirdOrderResponseData data) {
        Map<String, String> extraParam = data.extraParam;
        String orderId = data.orderId;
        String transparentParam = data.transparentParam;
        String callBackUrl = data.callbackUrl;
        // The signature is read from extraParam, so the order data must include that map.
        String sign = extraParam.get("sign");

        LogUtil.iT(TAG, "orderId:" + orderId);
        LogUtil.iT(TAG, "transparentParam:" + transparentParam);
        LogUtil.iT(TAG, "accountId:" + accountId);
        LogUtil.iT(TAG, "callBackUrl:" + callBackUrl);
        // The amount is formatted from the cp price with intTo2Point, the same value sent as
        // amount below.
        LogUtil.iT(TAG, "amount:" + CommonUtils.intTo2Point(payInfo.getCpPrice()));
        LogUtil.iT(TAG, "sign:" + sign);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("callbackInfo", transparentParam); // 透传字段
        sdkParams.put("notifyUrl", callBackUrl);// 回调地址 url
        sdkParams.put("amount", CommonUtils.intTo2Point(payInfo.getCpPrice()));// 价格
        sdkParams.put("cpOrderId", orderId);// 游戏方订单号
        sdkParams.put("serverId", "0");// 支付服务器号
        sdkParams.put("accountId", accountId);// 用户在接入渠道的 ID
        sdkParams.put("signType", "MD5");// 加密方式
        sdkParams.put("sign", sign);// 签名
        // Any failure opening the pay screen is reported as a pay failure; success or cancel
        // arrives later through the receiver.
        try {
            UCGameSdk.defaultSdk().pay(mContext, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
            onChannelPayFail("支付失败_" + e.getMessage());
        }
    }

    @Override
    public void exit(IExitAppCallBack mExitAppCallBack) {
        // Kept so the exit-confirmed and exit-cancelled events can reach the caller.
        this.mExitAppCallBack = mExitAppCallBack;
        try {
            UCGameSdk.defaultSdk().exit(mContext, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitExtraData(int action, UserRoleInfo extraData) {
        this.extraData = extraData;
        LogUtil.iT(TAG, "submitExtendData called");
        // Only role creation, game entry and level-up are reported to the SDK; any other action
        // just stores the role info.
        switch (action) {
            case ChannelEventType.TYPE_CREATE_ROLE_SUC:
            case ChannelEventType.TYPE_ENTER_GAME:
            case ChannelEventType.TYPE_ROLE_UPGRADE:
                SDKParams sdkParams = new SDKParams();
                sdkParams.put("roleId", extraData.getRoleId());
                sdkParams.put("roleName", extraData.getRoleName());
                // An empty level becomes 0; a non-numeric level makes Long.parseLong throw
                // NumberFormatException out of this method.
                sdkParams.put("roleLevel", Long.parseLong(TextUtils.isEmpty(extraData.getRoleLevel()) ? "0" : extraData.getRoleLevel()));
                sdkParams.put("roleCTime", extraData.getRoleCreateTime());
                sdkParams.put("zoneId", extraData.getZoneId());
                sdkParams.put("zoneName", extraData.getZoneName());
                try {
                    UCGameSdk.defaultSdk().submitRoleData(mContext, sdkParams);
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public String getAccountId() {
        return accountId;
    }
}
