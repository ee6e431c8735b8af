/*
 * Posts the request JSON to the online host's update endpoint in the background, then decides on
 * the UI thread whether to show an update dialog. Every path except update type 0 ends in
 * continueGame, which calls initCallToCp. Other update types are saved to shared preferences
 * instead. Cancellation, no response, a non-zero code or missing data all skip the update.
 */
package com.wf.sdk.utils.netutil;

import android.app.Activity;
import android.content.Context;

import com.wf.sdk.WFSDK;
import com.wf.sdk.utils.WFCommonUtil;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.fileutil.WFSPUtil;

import org.json.JSONObject;

/**
 * 检查应用更新
 */
public class UpdateAppHttpAsyncTask<Result> extends WFBaseAsyncTask<JSONObject, Void, Result> {

	private String TAG = UpdateAppHttpAsyncTask.class.getSimpleName();
	
	public UpdateAppHttpAsyncTask(Activity context) {
		// Passes false and true to the same parameters that the third constructor calls showDialog
		// and cancelAble.
		super(context, false, true);
	}

	public UpdateAppHttpAsyncTask(Context context) {
		super(context);
	}

	public UpdateAppHttpAsyncTask(Context context, boolean showDialog,
								  boolean cancelAble) {
		super(context, showDialog, cancelAble);
	}

	@Override
	protected Result doInBackground(JSONObject... params) {
		// Only the first argument is read, so executing with no argument throws
		// ArrayIndexOutOfBoundsException.
		JSONObject request = params[0];
		String url = WFSDK.getInstance().getOLHost() + "/login/init/updateMsg";
		WFLogUtil.iT(TAG, "url:" + url);
		JSONObject resultObj = WFHttpPostUtil.doHttpPostReturnJsonObjects(mContext, url, request.toString());
		WFLogUtil.iT(TAG, "resultObj:" + resultObj);
		// A response that arrives after cancellation is dropped as null.
		if (resultObj != null && !isCancelled()) {
			return (Result) resultObj;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			continueGame();
			return;
		}
		if (result == null) {
			continueGame();
			return;
		}
		JSONObject jsonObject = (JSONObject) result;
		WFLogUtil.iT(TAG, "result:" + jsonObject.toString());
		// A missing code becomes -1, so it is treated as no update.
		int code = jsonObject.optInt("code", -1);
		if (code != 0) {
			WFLogUtil.iT(TAG, "无更新");
			continueGame();
			return;
		}
		JSONObject data = jsonObject.optJSONObject("data");
		if (data == null) {
			WFLogUtil.iT(TAG, "无data配置信息，请检后台查配置");
			continueGame();
			return;
		}
		// A missing uType defaults to 0, which shows the dialog at once instead of saving.
		int updateType 	= data.optInt("uType", 0);
		String appUrl  	= data.optString("url");
		int downLoadType= data.optInt("dType", 0);

		if (updateType == 0) {
			WFCommonUtil.UpdateAppCheckDialog(WFSDK.getInstance().getContext(), downLoadType, appUrl);
		} else {
			// 保存更新信息，继续游戏
			WFSPUtil.setInt(mContext, "update_app_dir", updateType);
			WFSPUtil.setInt(mContext, "update_app_download_type", downLoadType);
			WFSPUtil.setString(mContext, "update_app_URL", appUrl);
			continueGame();
		}
	}
	
	/**
	 * 继续游戏
	 */
	private void continueGame(){
		WFSDK.getInstance().initCallToCp();
	}
}
