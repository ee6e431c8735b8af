/*
 * Sends a game's payment requests to a pay plugin loaded through PluginFactory and passes the
 * outcome back to the caller's IPayCallBack. purchase and purchaseClientOrder store the callback
 * and check the order fields each one needs, then hand off to pay. pay drops rapid repeat taps and
 * invalid data, saves the PayInfo, and on the main thread does one of three things: in cp debug
 * mode it shows a test dialog; with no plugin it shows a dialog that simulates success or failure;
 * otherwise it reports a pay event and calls the plugin. Results return through onPaySuccessToCp
 * and onPayFailToCp, which use the callback stored by the latest purchase call, so init should run
 * before the first real payment.
 */
package com.wf.sdk.plug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.wf.sdk.base.constants.PluginConstants;
import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.callback.ICompleteOrderCallBack;
import com.wf.sdk.callback.IPayCallBack;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.IPluginPay;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.PayResult;
import com.wf.sdk.model.PurchaseSdkParam;
import com.wf.sdk.testing.TePayDialog;
import com.wf.sdk.utils.CnCommonUtil;
import com.wf.sdk.utils.CnEventUtil;
import com.wf.sdk.utils.DataInfoUtil;

/**
 * 支付管理类
 */
public class AppPay {
    private static final String TAG = AppPay.class.getSimpleName();
    /**
     * Created lazily by getInstance, so the fields below are shared by every payment started in
     * the process.
     */
    private static AppPay instance;
    /**
     * Replaced by each purchase or purchaseClientOrder call, even when that call then fails
     * validation. Both result methods read it.
     */
    private IPayCallBack mPayCallBack;
    /**
     * Null until init runs, or if the factory returns null. nullPlugin guards each use.
     */
    private IPluginPay payPlugin;
    /**
     * Set by pay just before work is posted to the main thread. The runnable reads this field, not
     * its own argument, so a later pay or setPayParams that runs first changes what is sent.
     */
    private PayInfo payInfo;// 保存的支付参数
    private ICompleteOrderCallBack completeOrder;// cp 补单回调

    public static AppPay getInstance() {
        if (instance == null) {
            instance = new AppPay();
        }
        return instance;
    }

    private AppPay() {

    }

    public void init(Activity activity) {
        // Calling init again replaces the loaded plugin.
        payPlugin = (IPluginPay) PluginFactory.getInstance().initPlugin(activity, PluginConstants.PLUGIN_TYPE_PAY);
    }

    public String getPurchaseSdkInfo(Context context) {
        // In cp debug mode the info is built locally and no plugin is needed. Otherwise the result
        // is null when no plugin is loaded.
        if (CnSdkImpl.getInstance().isCpDebug()) {
            return PurchaseSdkParam.getPurchaseSdkInfo(context, "");
        } else {
            if (nullPlugin()) {
                return null;
            }
            return payPlugin.getPurchaseSdkInfo(context);
        }
    }

    /**
     * 已有sdk订单号时的支付，sdk订单号不能为空
     */
    public void purchase(final PayInfo info, IPayCallBack callBack) {
        // The callback is stored before the check, so an empty sdk order id still replaces the old
        // callback, and the caller gets no result, only a log line.
        mPayCallBack = callBack;
        if (TextUtils.isEmpty(info.getSdkOrderId())) {
            LogUtil.iT(TAG, "sdk订单号为空，请游戏技术检查");
            return;
        }

        pay(info);
    }

    /**
     * 需传 cpExtension 和 cpCallbackUrl 的支付
     */
    public void purchaseClientOrder(final PayInfo info, IPayCallBack callBack) {
        // Both cpExtension and cpCallbackUrl must be non-empty. If either is empty, the method
        // only logs and returns, without calling the callback.
        mPayCallBack = callBack;
        if (TextUtils.isEmpty(info.getCpExtension())) {
            LogUtil.iT(TAG, "cpExtension 参数为空，请cp检查");
            return;
        }
        if (TextUtils.isEmpty(info.getCpCallbackUrl())) {
            LogUtil.iT(TAG, "cpCallbackUrl 参数为空，请cp检查");
            return;
        }

        pay(info);
    }

    /**
     * 支付
     */
    public void pay(final PayInfo data) {
        // A direct call to pay leaves mPayCallBack unchanged, so results go to the callback from
        // the last purchase call.
        LogUtil.iT(TAG, "pay 接口被游戏调用id:" + data.getCpProductId() + "; price:" + data.getCpPrice());

        if (CnCommonUtil.isDoubleClick()) { //防止支付按钮短时间内重复点击
            LogUtil.iT(TAG, "isDoubleClick=true");
            return;
        }
        // Failed validation returns without notifying any callback.
        if (!DataInfoUtil.purchaseInfoCorrect(data)) {
            return;
        }
        String tip;
        // The message only records which order flow applies. The dispatch below is the same in
        // both cases.
        if (TextUtils.isEmpty(data.getSdkOrderId())) {
            tip = "sdkOrderId为空，走sdk客户端下单逻辑";
        } else {
            tip = "sdkOrderId不为空，走cp服务端下单逻辑";
        }
        LogUtil.iT(TAG, tip);

        try {
            payInfo = data;// 保存支付参数
            // Posted to the main thread because every branch shows a dialog or starts the plugin's
            // UI.
            CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (CnSdkImpl.getInstance().isCpDebug()) {
                        new TePayDialog(CnSdkImpl.getInstance().getContext(), data).show();
                    } else {
                        if (nullPlugin()) {
                            // With no plugin loaded, a dialog lets the tester choose which result
                            // to send.
                            checkPayResultTest(payInfo);
                        } else {
                            //上报event支付事件;
                            CnEventUtil.submitPayEvent(400, payInfo, null, null);
                            payPlugin.pay(payInfo);
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Catches only exceptions thrown while posting. Exceptions inside the runnable are
            // raised later on the main thread and are not caught here.
            LogUtil.iT(TAG, "支付异常：" + e);
        }

    }

    /**
     * 通知cp-sdk支付成功
     */
    public void onPaySuccessToCp(PayResult result) {
        if (mPayCallBack != null) {
            mPayCallBack.onPaySuccess(result);
        } else {
            LogUtil.iT(TAG, "onPaySuccessToCp 支付回调对象为空，请检查支付接口");
        }
    }

    /**
     * 通知cp-sdk支付失败
     */
    public void onPayFailToCp(PayInfo info, String failCode, String errorMsg) {
        if (mPayCallBack != null) {
            mPayCallBack.onPayFail(failCode, errorMsg);
        } else {
            LogUtil.iT(TAG, "onPayFailToCp  支付回调对象为空，请检查支付接口");
        }
    }

    /**
     * 本地测试类   成功、失败 回调   方法
     */
    private void checkPayResultTest(final PayInfo data) {
        // The dialog is not cancelable, so the tester must pick a button. Success is routed
        // through CnSdkImpl.onPaySuccess and failure through CnSdkImpl.onPayFail, with a fixed
        // message.
        new AlertDialog.Builder(CnSdkImpl.getInstance().getContext())
                .setMessage("点击\"成功测试\"，会收到成功支付回调;点击\"失败测试\"，会收到支付失败回调" + "\nproductId = "
                        + data.getCpProductId() + ";  price=" + data.getCpPrice() + "分;  productName=" + data.getCpProductName())
                .setNegativeButton("成功测试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CnSdkImpl.getInstance().onPaySuccess(data);
                        showTip("");
                    }
                }).setPositiveButton("失败测试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CnSdkImpl.getInstance().onPayFail(data, "pay failed. error:测试支付失败");
            }
        }).setCancelable(false).create().show();
    }

    private void showTip(String tip) {
        Toast.makeText(CnSdkImpl.getInstance().getContext(), "模拟功能实现,支付成功 ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs every time it finds the plugin missing.
     */
    private boolean nullPlugin() {
        if (payPlugin == null) {
            LogUtil.iT(TAG, "payPlugin is null ");
            return true;
        }
        return false;
    }

    /**
     * 获取支付参数
     */
    public PayInfo getPayParams() {
        // Returns the PayInfo from the last pay or setPayParams call, or null before either runs.
        return payInfo;
    }

    public void setPayParams(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * 设置回调接口completeOrder
     */
    public void setCompleteOrder(ICompleteOrderCallBack completeOrder) {
        this.completeOrder = completeOrder;
    }

    /**
     * Forwards to the callback registered through setCompleteOrder; if none is set, it only logs.
     */
    public void onCompleteOrder() {
        LogUtil.iT(TAG, "onCompleteOrder 回调，cp处理补单");
        if (completeOrder != null) {
            completeOrder.onConsume();
        } else {
            LogUtil.iT(TAG, "completeOrder 未设置，请cp检查接入代码");
        }
    }

    /**
     * 上报兑换结果
     */
    public void deliverySuccess(int type) {
        LogUtil.iT(TAG, "deliverySuccess type = " + type);
        // Passes type on unchanged to AppUser.
        AppUser.getInstance().deliverySuccess(type);
    }
}
