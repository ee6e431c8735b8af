/*
 * Thin wrappers that forward analytics events to AnalyticsDataApi, optionally attaching payment
 * and error details in an EventOtherInfo; initEventDb sets up event storage from a context.
 */
package com.wf.sdk.utils;

import android.content.Context;

import com.wf.sdk.base.analytics.AnalyticsDataApi;
import com.wf.sdk.base.analytics.model.EventOtherInfo;
import com.wf.sdk.model.PayInfo;

public class CnEventUtil {

    public static void initEventDb(Context context) {
        AnalyticsDataApi.initDbEvent(context);
    }

    public static void submitEvent(int eventType) {
        AnalyticsDataApi.submitEvent(eventType);
    }

    public static void submitPayEvent(int eventType, PayInfo payInfo, String errCode, String errMsg) {
        EventOtherInfo otherInfo = new EventOtherInfo();
        // With a null payInfo only the error code and message are sent, and the pay fields are
        // left unset.
        if (payInfo != null) {
            otherInfo.payCode = payInfo.getCpProductId();
            otherInfo.payAmount = payInfo.getCpPrice();
            otherInfo.payOrder = payInfo.getSdkOrderId();
        }
        otherInfo.errCode = errCode;
        otherInfo.errMsg = errMsg;

        AnalyticsDataApi.submitEvent(eventType, otherInfo);
    }

    public static void submitEvent(int eventType, String errCode, String errMsg) {
        // Same as the pay variant, with only the error fields filled.
        EventOtherInfo otherInfo = new EventOtherInfo();
        otherInfo.errCode = errCode;
        otherInfo.errMsg = errMsg;

        AnalyticsDataApi.submitEvent(eventType, otherInfo);
    }
}
