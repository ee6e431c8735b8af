package com.wf.sdk.callback;

import com.wf.sdk.model.PayResult;

/**
 * Failure codes are strings, like CnErrorCode.CODE_PAY_FAIL.
 */
public interface IPayCallBack {
    /**
     * 支付成功
     * @param result 支付结果
     */
    void onPaySuccess(PayResult result);

    /**
     * 支付失败
     * @param code 状态码
     * @param info 提示
     */
    void onPayFail(String code, String info);
}
