/*
 * Payment plugin that forwards pay requests to the shared UcOlSdk singleton and builds
 * purchase-SDK info from the channel name and the stored account id.
 */
package com.wf.sdk;

import android.app.Activity;
import android.content.Context;

import com.wf.sdk.adapter.PluginPayAdapter;
import com.wf.sdk.model.PayInfo;

public class UcOlPay extends PluginPayAdapter {
    private Activity context;

    public UcOlPay(Activity context) {
        this.context = context;
    }

    @Override
    public void pay(PayInfo payInfo) {
        UcOlSdk.getInstance().pay(payInfo);
    }

    @Override
    public String getPurchaseSdkInfo(Context context) {
        return UcPurchaseSdkParam.getChannelSdkParams(context, UcOlSdk.PAY_SDK_NAME, UcOlSdk.getInstance().getAccountId());
    }
}
