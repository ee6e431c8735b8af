/*
 * Gathers a channel code, ids read from the CnMixSdk singleton and device info into one
 * RequestClient, then returns it as JSON. Each getPurchaseSdkInfo call builds a fresh instance, so
 * the values reflect the singleton at call time.
 */
package com.wf.sdk.model;

import android.content.Context;

import com.wf.sdk.CnMixSdk;
import com.wf.sdk.base.model.RequestClient;

public class PurchaseSdkParam extends RequestClient{
	public String channelCode;
	public int gameId;
	public int childGameId;
	public int channelId;

	public PurchaseSdkParam(Context context,String qdCode) {
		super(context);
		channelCode = qdCode;
		gameId = CnMixSdk.getInstance().getSdkAppId();
		childGameId = CnMixSdk.getInstance().getSubSdkAppId();

		channelId = CnMixSdk.getInstance().getCurrChannel();

		// Called last, once the base class is constructed and the id fields are set.
		initDeviceInfo(context);
	}

	public static String getPurchaseSdkInfo(Context context,String qdCode) {
		return getSdkParams(context,qdCode);
	}

	private static String getSdkParams(Context context,String qdCode) {
		PurchaseSdkParam purchaseSdkParam = new PurchaseSdkParam(context,qdCode);
		return purchaseSdkParam.toJson();
	}
}
