/*
 * Places a payment order with the server for a channel and hands the reply to a subclass.
 * getCommonOrder builds the request from the stored token and user id and the caller's PayInfo,
 * then sends it through NetApiClient with the version from setVersion. On success it stores the
 * SDK order id, submits pay event 401 and calls parseOrderInfo. On failure (missing channel code,
 * server refusal, empty data or network error) it submits event 404 and reports to
 * CnSdkImpl.onPayFail.
 */
package com.wf.sdk.task;

import android.content.Context;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.NetApiClient;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.pay.model.BaseVerifyInfo;
import com.wf.sdk.base.pay.model.OrderRequestData;
import com.wf.sdk.base.pay.model.ThirdOrderResponseData;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.utils.CnEventUtil;

/**
 * 支付下单任务
 */
public abstract class BaseChannelOrderTask {

  private static final String TAG = BaseChannelOrderTask.class.getSimpleName();

  /**
   * Selects the order endpoint version; it stays 0 unless setVersion is called before
   * getCommonOrder.
   */
  private int version;

  public void setVersion(int version) {
    this.version = version;
  }

  /**
   * 执行下单请求
   *
   * @param context 上下文环境
   */
  public void getCommonOrder(final Context context, BaseVerifyInfo verifyInfo,
      String channelCode, final PayInfo payParam) {
    OrderRequestData<BaseVerifyInfo> orderRequestData = generateOrderRequestData(context, payParam);
    orderRequestData.verifyInfo = verifyInfo;
    // A null channel code stops before any request is sent and is reported with code "-2".
    if (channelCode == null) {
      onPayFail(payParam, "-2", "channelCode 为空，请在渠道接入时初始化");
      return;
    }

    NetApiClient
        .generateOrderByVersion(context, version, channelCode, orderRequestData, new ITaskListener<ThirdOrderResponseData>() {
          @Override
          public void onSuccess(ResponseResult<ThirdOrderResponseData> responseResult) {
            LogUtil.iT(TAG, "onSuccess,data: " + responseResult.data);
            // A non-success response and a missing data body both count as failure. The message
            // joins code, fixed text and description: code 1001 with description X gives
            // "1001_下单失败_X".
            if (!responseResult.success() || responseResult.data == null) {
              // 下单失败
              onPayFail(payParam, responseResult.code,
                  responseResult.code + "_下单失败_" + responseResult.description);
            } else {
              // The order id is stored on the PayInfo before the event and parseOrderInfo run, so
              // both see it. QueryOrderTask later queries by this id.
              payParam.setSdkOrderId(responseResult.data.orderId);
              CnEventUtil.submitPayEvent(401, payParam, null, null);
              parseOrderInfo(responseResult.data);
            }
          }

          // A network failure has no server code, so it is reported with "-1".
          @Override
          public void onFailed(Throwable throwable) {
            // 下单失败
            onPayFail(payParam, "-1", "_下单失败_网络异常");
          }
        });
  }

  /**
   * 解析下单返回
   */
  public abstract void parseOrderInfo(ThirdOrderResponseData thirdOrderResponseData);

  /**
   * 下单失败操作
   */
  private void onPayFail(PayInfo payInfo, String code, String msg) {
    // Event 404 is submitted with both code and message, but only the message reaches CnSdkImpl.
    CnEventUtil.submitPayEvent(404, payInfo, code, msg);
    CnSdkImpl.getInstance().onPayFail(msg);
  }

  /**
   * 生成通用请求JavaBean类
   *
   * @param context 上下文环境
   * @param payParam 支付参数
   * @return 对应<code>{@link OrderRequestData}</code>对象
   */
  private OrderRequestData<BaseVerifyInfo> generateOrderRequestData(Context context,
      PayInfo payParam) {
    OrderRequestData<BaseVerifyInfo> orderRequestData = new OrderRequestData<>();
    // Token and user id come from stored values, not from PayInfo; every other CP field is copied
    // from payParam.
    orderRequestData.token = SpUtil.getUserToken(context);
    orderRequestData.userId = BaseLibManager.getInstance().getUserId(context);
    // Every order built here uses wayId 141.
    orderRequestData.wayId = 141;
    orderRequestData.productId = payParam.getCpProductId();
    orderRequestData.serverId = payParam.getCpServerId();
    orderRequestData.zoneId = payParam.getCpZoneId();
    orderRequestData.roleId = payParam.getCpRoleId();
    orderRequestData.cpOrderId = payParam.getCpOrderId();
    orderRequestData.price = payParam.getCpPrice();
    orderRequestData.cpParam = payParam.getCpExtension();
    orderRequestData.cpCallbackUrl = payParam.getCpCallbackUrl();
    orderRequestData.cpCallbackVersion = payParam.getCpCallbackVersion();
    return orderRequestData;
  }
}
