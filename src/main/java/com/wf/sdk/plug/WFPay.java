/*
 * Public payment entry. pay converts the game's parameters into a PayInfo and places a client
 * order through CnMixSdk, reporting success or failure back through WFSDK. setCompleteOrder and
 * deliverySuccess pass the consume hook and the delivery result to the same SDK. One lazily
 * created instance keeps the last set parameters and completion hook.
 */
package com.wf.sdk.plug;

import com.wf.sdk.CnMixSdk;
import com.wf.sdk.WFSDK;
import com.wf.sdk.callback.ICompleteOrderCallBack;
import com.wf.sdk.callback.IPayCallBack;
import com.wf.sdk.itfaces.ICompleteOrder;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.PayResult;
import com.wf.sdk.obj.WFPayParams;
import com.wf.sdk.obj.WFPayResult;
import com.wf.sdk.utils.DataBeanUtil;
import com.wf.sdk.utils.WFLogUtil;

/**
 * 支付相关
 */

public class WFPay {

    private static final String TAG = WFPay.class.getSimpleName();

    private WFPayParams payParams;
    private static WFPay instance;
    private ICompleteOrder completeOrder;

    private WFPay() {
    }

    public static WFPay getInstance() {
        if (instance == null) {
            instance = new WFPay();
        }
        return instance;
    }

    public void init() {
    }

    /**
     * 购买
     *
     * @param payParams 订单信息实体类
     */
    public void pay(final WFPayParams payParams) {
        // payParams must be non-null, since its product id is read for the log before conversion.
        WFLogUtil.iT(TAG, "pay 接口被游戏调用" + payParams.getWfProductId());
        PayInfo payInfo = DataBeanUtil.getPayInfo(payParams);

        CnMixSdk.getInstance().payClientOrder(payInfo, new IPayCallBack() {
            @Override
            public void onPaySuccess(PayResult payResult) {
                // A successful result is converted to a WFPayResult and reported through
                // onPayResult.
                WFPayResult wfResult = DataBeanUtil.getPayResult(payResult);
                WFSDK.getInstance().onPayResult(wfResult);
            }

            // On failure the SDK's error code is dropped; only the message is reported, under the
            // fixed result code.
            @Override
            public void onPayFail(String errCode, String errMsg) {
                // 11 = 支付失败
                WFSDK.getInstance().onResult(11, errMsg);
            }
        });
    }

    /**
     * 设置支付参数
     *
     * @param payParams
     */
    public void setPayParams(WFPayParams payParams) {
        this.payParams = payParams;
    }

    public void setCompleteOrder(final ICompleteOrder completeOrder) {
        this.completeOrder = completeOrder;
        // completeOrder must be non-null, because the wrapper calls its onConsume unconditionally
        // when the SDK fires consume.
        CnMixSdk.getInstance().setCompleteOrder(new ICompleteOrderCallBack() {
            @Override
            public void onConsume() {
                completeOrder.onConsume();
            }
        });
    }


    /**
     * 发货成功回调
     *
     * @param resultCode
     */
    public void deliverySuccess(int resultCode) {
        WFLogUtil.iT(TAG, "deliverySuccess");
        CnMixSdk.getInstance().deliverySuccess(resultCode);
    }
}
