/*
 * Base class for one channel SDK integration, holding the channel code and the versions used for
 * user verification and ordering. pay either requests a new order through BaseChannelOrderTask or
 * rebuilds an existing one from the JSON in PayInfo's sdk param; both paths end in the abstract
 * parseChannelPayInfo, where the subclass starts the channel's payment. After a channel login,
 * loginToSdkServer runs a ChannelUserVerifyTask, and the onChannel helpers report pay and login
 * outcomes to CnSdkImpl. Hooks such as login, exit and queryOrderResult are empty here for
 * subclasses to override.
 */
package com.wf.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.wf.sdk.base.model.BaseChannelUserVerifyRequestData;
import com.wf.sdk.base.pay.model.BaseVerifyInfo;
import com.wf.sdk.base.pay.model.ThirdOrderResponseData;
import com.wf.sdk.base.utils.gson.GsonFactory;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.constants.CnErrorCode;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.ChannelVerifySuccessCallBack;
import com.wf.sdk.itfaces.IChannelSdk;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.UserRoleInfo;
import com.wf.sdk.plug.AppPay;
import com.wf.sdk.task.BaseChannelOrderTask;
import com.wf.sdk.task.ChannelUserVerifyTask;
import com.wf.sdk.task.QueryOrderTask;

import java.lang.reflect.Type;

public abstract class ChannelSdkAdapter implements IChannelSdk {
    private static String TAG = ChannelSdkAdapter.class.getSimpleName();

    protected String channelCode;             //渠道号
    /**
     * Passed to ChannelUserVerifyTask on every loginToSdkServer call, so setUserVerifyVersion must
     * run before login to take effect.
     */
    protected int userVerifyVersion = 1;      //用户校验版本
    /**
     * Passed to BaseChannelOrderTask in getChannelPayInfo.
     */
    protected int payVersion = 1;             //支付版本
    /**
     * The order being paid; replaced by each pay call and read by the no-argument
     * getChannelPayInfo.
     */
    protected PayInfo payInfo;

    public ChannelSdkAdapter(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setUserVerifyVersion(int userVerifyVersion) {
        this.userVerifyVersion = userVerifyVersion;
    }

    public void setPayVersion(int payVersion) {
        this.payVersion = payVersion;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    public void submitExtraData(int type, UserRoleInfo roleInfo) {

    }

    @Override
    public void login() {

    }

    @Override
    public void pay(PayInfo payInfo) {
        this.payInfo = payInfo;
        // TextUtils.isEmpty treats null and "" alike, so either one makes the server create a new
        // order.
        if (TextUtils.isEmpty(payInfo.getSdkOrderId())) {
            getChannelPayInfo();
        } else {
            //获取已有的订单，重新登录渠道支付
            String sdkResponseStr = this.payInfo.getSdkParam();
            // The sdk param must hold a ThirdOrderResponseData JSON object; its order id is then
            // overwritten with PayInfo's sdk order id, so the id in PayInfo wins over any id in
            // the JSON.
            Type type = new TypeToken<ThirdOrderResponseData>() {
            }.getType();
            ThirdOrderResponseData thirdOrderResponseData = GsonFactory.getSingletonGson().fromJson(sdkResponseStr, type);
            thirdOrderResponseData.orderId = this.payInfo.getSdkOrderId();
            parseChannelPayInfo(thirdOrderResponseData);
        }
    }

    @Override
    public void exit(IExitAppCallBack exitAppCallBack) {
    }

    protected abstract void parseChannelPayInfo(ThirdOrderResponseData thirdOrderResponseData);

    protected void queryOrderResult(int resultCode, PayInfo payInfo) {

    }

    /**
     * 通知渠道支付失败
     *
     * @param result 错误消息
     */
    protected void onChannelPayFail(String result) {
        // Reports against the pay params held by AppPay, not this adapter's payInfo field.
        onChannelPayFail(AppPay.getInstance().getPayParams(), result);
    }

    /**
     * 通知渠道支付失败
     *
     * @param payParams
     * @param result
     */
    protected void onChannelPayFail(PayInfo payParams, String result) {
        CnSdkImpl.getInstance().onPayFail(payParams, result);
    }

    /**
     * 通知渠道登录失败
     *
     * @param msg 错误消息
     */
    protected void onChannelLoginFail(String msg) {
        // A null message becomes the default "登录失败" text; the code is always
        // CnErrorCode.CODE_LOGIN_FAIL.
        CnSdkImpl.getInstance().onLoginFail(CnErrorCode.CODE_LOGIN_FAIL,
                (null == msg) ? "登录失败" : msg);
    }

    /**
     * 通知渠道支付完成
     *
     * @param payParams
     */
    protected void onChannelPaySuccess(PayInfo payParams) {
        CnSdkImpl.getInstance().onPaySuccess(payParams);
    }

    /**
     * 渠道登录成功，请求SDK服务器校验
     *
     * @param verifyData
     */
    protected void loginToSdkServer(BaseChannelUserVerifyRequestData verifyData) {
        // No success callback is attached on this path.
        loginToSdkServer(verifyData, null);
    }

    protected void loginToSdkServer(BaseChannelUserVerifyRequestData verifyData, final ChannelVerifySuccessCallBack verifySuccessCallBack) {
        // The task uses CnSdkImpl's context at call time and this adapter's channelCode.
        ChannelUserVerifyTask channelUserVerifyTask = new ChannelUserVerifyTask();
        channelUserVerifyTask.setVersion(userVerifyVersion);
        channelUserVerifyTask.setVerifySuccessCallBack(verifySuccessCallBack);
        channelUserVerifyTask.userVerify(CnSdkImpl.getInstance().getContext(), verifyData, channelCode);
    }

    //获取渠道支付信息
    protected void getChannelPayInfo() {
        // Uses no verify info and the payInfo field, so pay or setPayInfo must have run first.
        getChannelPayInfo(null, payInfo);
    }

    //获取渠道支付信息
    protected void getChannelPayInfo(BaseVerifyInfo userVerifyInfo, PayInfo payParams) {
        // The anonymous task passes the server's order response to parseChannelPayInfo, so a new
        // order reaches the subclass the same way as a reused one.
        BaseChannelOrderTask queryOrderTask = new BaseChannelOrderTask() {

            @Override
            public void parseOrderInfo(ThirdOrderResponseData thirdOrderResponseData) {
                parseChannelPayInfo(thirdOrderResponseData);
            }
        };
        queryOrderTask.setVersion(payVersion);
        queryOrderTask.getCommonOrder(CnSdkImpl.getInstance().getContext(), userVerifyInfo, channelCode, payParams);
    }

    //主动查询订单
    public void queryOrder(final Context context, final PayInfo payParams) {
        // The task's result goes to queryOrderResult, which does nothing unless a subclass
        // overrides it.
        new QueryOrderTask() {
            @Override
            protected void queryResult(int resultCode, PayInfo payParams) {
                queryOrderResult(resultCode, payParams);
            }
        }.queryOrder(context, payParams);
    }
}
