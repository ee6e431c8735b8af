// Stand-in for the MSA OAID SDK's MdidSdkHelper: hands on to MdidSdk.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
