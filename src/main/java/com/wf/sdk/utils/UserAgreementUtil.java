/*
 * Asks the SDK server whether a user agreement must be accepted, and acts on the answer.
 * checkUserAgreement posts the request. Its result then calls WFSDK.checkUserAgreementResult
 * directly, or opens the terms dialog through terms, or, after one failed retry, shows a network
 * tip through showTip. The static reSendAgreementTime counter is shared by all of these calls.
 * Each confirm leads back into checkUserAgreement or checkUserAgreementResult, and each cancel
 * finishes the activity and exits the process.
 */
package com.wf.sdk.utils;

import android.content.Context;

import com.wf.sdk.WFSDK;
import com.wf.sdk.itfaces.WFIDialogListener;
import com.wf.sdk.obj.WFRequestBean;
import com.wf.sdk.utils.fileutil.WFASPUtil;
import com.wf.sdk.utils.netutil.WFHttpAsyncTask;
import com.wf.sdk.view.WFTermsDialog;

import org.json.JSONObject;
import org.wlf.filedownloader.util.UniR;

public class UserAgreementUtil {

	private static String TAG = UserAgreementUtil.class.getSimpleName();

	/**
	 * Counts automatic retries after a failed response. It is reset to 0 on any valid response and
	 * again just before the network tip is shown.
	 */
	static int reSendAgreementTime =0;


	public static void checkUserAgreement(final Context context) {
		String url = WFSDK.getInstance().getOLHost() + "/z/s/2";
		WFRequestBean requestBean = new WFRequestBean();
		requestBean.setUrl(url);
		requestBean.addParam("a", WFSDK.getInstance().getSefSDKAppID());
		requestBean.addParam("b",WFSDK.getInstance().getSubSDKAppId() );
		requestBean.addParam("d",WFSDK.getInstance().getCurrChannel());
		new WFHttpAsyncTask<JSONObject>(WFSDK.getInstance().getContext()) {

			@Override
			protected void onPostExecute(JSONObject result) {
				super.onPostExecute(result);
				// A response is valid only if key "a" is present and is not -1. A null result, or
				// one missing "a", goes to the retry branch instead.
				if (result != null && result.optInt("a",-1) != -1) {
					reSendAgreementTime = 0;
					int needAgreement = result.optInt("a", 0);
					int termsVersion = result.optInt("b");
					if (needAgreement == 1 && context != null) {
						int oldTermsVersion = WFASPUtil.getTermsVersion(context);
						// The dialog opens only when the stored version is lower than the
						// server's. For example, stored 2 with server 3 opens it, while stored 3
						// skips straight to the result callback.
						if (oldTermsVersion < termsVersion)
							terms(context, termsVersion);
						else {
							WFSDK.getInstance().checkUserAgreementResult();
						}

					} else {
						WFSDK.getInstance().checkUserAgreementResult();
					}
				} else {
					WFLogUtil.iT(TAG, "网络异常result:" + result);
					// retry once before asking the user
					if(reSendAgreementTime<1) {
						reSendAgreementTime++;
						checkUserAgreement(context);
					}else{
						reSendAgreementTime = 0;
						showTip(context);
					}
				}
			}
		}.execute(requestBean);
	}

	/**
	 * The tip is shown with its cancel button visible. Confirm restarts the check with the counter
	 * already at 0, so one more automatic retry is allowed. Cancel finishes the SDK activity and
	 * ends the process.
	 */
	static void showTip(final Context context) {
		WFCommonUtil.showTip(context, context.getString(WFUniR.getStringId("sdk_net_tips_text")), new WFIDialogListener() {
			@Override
			public void clickConfirm() {
				checkUserAgreement(context);
			}

			@Override
			public void clickCancel() {
				WFSDK.getInstance().getContext().finish();
				System.exit(0);
			}
		},false);
	}


	static void terms(final Context mActivity, final int version) {

		WFTermsDialog termsDialog = new WFTermsDialog(mActivity);
		termsDialog.show();
		// A non-zero stored version means terms were accepted before, so the dialog shows the
		// update wording.
		if (WFASPUtil.getTermsVersion(mActivity) != 0)
			termsDialog.setTips(mActivity.getString(UniR.getStringId(mActivity, "account_terms_tips_update")));

		termsDialog.setListener(new WFIDialogListener() {

					@Override
					public void clickConfirm() {

						// Storing the version here is what keeps the dialog from reappearing on
						// the next check for the same version.
						WFASPUtil.setTermsVersion(mActivity, version);
						WFSDK.getInstance().checkUserAgreementResult();


					}

					@Override
					public void clickCancel() {
						// Declining the terms records no version, so they are offered again; like
						// declining the network tip, it closes the activity and ends the process.
						WFSDK.getInstance().getContext().finish();
						System.exit(0);
					}

				});

	}

}
