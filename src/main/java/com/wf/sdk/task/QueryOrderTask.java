/*
 * Checks a payment order's status with the server and reports the outcome. queryOrder looks the
 * order up by the SDK order id stored on the PayInfo, together with the saved token and user id. A
 * SUCCESS_DELIVERY status reports pay success and then calls queryResult; any other status calls
 * queryResult and then reports failure. A failed query or a network error is treated as unpaid:
 * queryResult receives 0 and failure is reported.
 */
package com.wf.sdk.task;

import android.content.Context;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.NetApiClient;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.pay.contants.OrderStatus;
import com.wf.sdk.base.pay.model.QueryOrderRequestData;
import com.wf.sdk.base.pay.model.QueryOrderResponseData;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.PayInfo;

/**
 * 支付订单查询任务
 */
public abstract class QueryOrderTask {

  private static final String TAG = QueryOrderTask.class.getSimpleName();

  public void queryOrder(Context context, final PayInfo payParam) {
    QueryOrderRequestData queryOrderRequestData = new QueryOrderRequestData(payParam.getSdkOrderId(),
        SpUtil.getUserToken(context), BaseLibManager.getInstance().getUserId(context));
    NetApiClient
        .queryOrder(context, queryOrderRequestData, QueryOrderResponseData.class, new ITaskListener<QueryOrderResponseData>() {
          @Override
          public void onSuccess(ResponseResult<QueryOrderResponseData> queryOrderResponseDataResult) {
            if (queryOrderResponseDataResult.success()) {
              LogUtil.iT(TAG, "订单查询成功，(3:支付成功；0:未支付)订单状态：" + queryOrderResponseDataResult.data.orderStatus);
              // 查询成功
              int orderStatus = queryOrderResponseDataResult.data.orderStatus;
              // The order of calls differs by case: success is reported before queryResult, and
              // failure is reported after it.
              if (orderStatus == OrderStatus.SUCCESS_DELIVERY.getValue()) {
                // 支付成功
                onPaySuccess(payParam);
                queryResult(orderStatus, payParam);
              } else {
                queryResult(orderStatus, payParam);
                // The status becomes the failure code; for example, status 0 gives code "0" with
                // "支付失败", combined by formatTips.
                onPayFail(payParam, String.valueOf(orderStatus), "支付失败");
              }
            } else {
              // 查询失败，按未支付处理
              unPaid(payParam);
              onPayFail(payParam, queryOrderResponseDataResult.code, queryOrderResponseDataResult.tips);
              LogUtil.iT(TAG, "订单查询失败，订单号：" + payParam.getSdkOrderId());
            }
          }

          @Override
          public void onFailed(Throwable throwable) {
            unPaid(payParam);
            onPayFail(payParam, "-1", "查询订单失败_网络异常");
          }
        });
  }

  /**
   * 查询结果回调
   *
   * @param orderStatus 订单状态
   * @param payParam 支付参数
   */
  protected abstract void queryResult(int orderStatus, PayInfo payParam);

  /**
   * Status 0 stands for unpaid here, matching the "0:未支付" shown in the query log.
   */
  private void unPaid(PayInfo payParam) {
    queryResult(0, payParam);
  }

  /**
   * The code and message are combined by formatTips before reaching CnSdkImpl, which also receives
   * the PayInfo.
   */
  private void onPayFail(PayInfo payInfo, String code, String msg) {
    CnSdkImpl.getInstance().onPayFail(payInfo, CommonUtils.formatTips(code, msg));
  }

  private void onPaySuccess(PayInfo payInfo) {
    CnSdkImpl.getInstance().onPaySuccess(payInfo);
  }
}
