/*
 * Fetches operational activities by posting a JSON request to the SDK host in the background, then
 * replaces the per-activity entries cached in shared preferences on the main thread. The key
 * "operational_activities" holds the cached ids joined by colons. onPostExecute first deletes
 * every entry that key names, then, if a response arrived, stores each returned object under its
 * activityId and rewrites the index. When the request itself carried an activityId, a non-empty
 * result opens WFOperatingDialog and an empty one shows a toast.
 */
package com.wf.sdk.utils.netutil;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.wf.sdk.WFSDK;
import com.wf.sdk.base.thread.utils.HttpPostUtil;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.WFUniR;
import com.wf.sdk.utils.fileutil.WFSPUtil;
import com.wf.sdk.view.WFOperatingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 拉取运营活动并缓存到本地的异步任务
 */
public class WFGetActivitiesHttpAsyncTask<Result> extends WFBaseAsyncTask<JSONObject, Void, Result> {
    private static final String TAG = WFGetActivitiesHttpAsyncTask.class.getSimpleName();

    /**
     * Kept from doInBackground so onPostExecute can check whether the request named an activityId.
     */
    private JSONObject request;
    String roleId = "";
    String serverId = "";
    String fromArea = "";

    /**
     * 构造
     */
    public WFGetActivitiesHttpAsyncTask(Activity context, boolean showProgressDialog, String roleId, String serverId,
                                        String fromArea) {
        super(context, showProgressDialog, true);
        this.roleId = roleId;
        this.serverId = serverId;
        this.fromArea = fromArea;
    }

    /**
     * Leaves roleId, serverId and fromArea as empty strings, and those are the values passed to
     * WFOperatingDialog.
     */
    public WFGetActivitiesHttpAsyncTask(Context context, boolean showProgressDialog) {
        super(context, showProgressDialog, true);
    }

    @Override
    protected Result doInBackground(JSONObject... params) {
        Result result = null;
        this.request = params[0];
        String url = CnSdkImpl.getInstance().getHost() + "/z/13";
        try {
            // Adds "v" = "1" to the caller's object in place; a JSONException is ignored and the
            // post goes ahead.
            this.request.put("v", "1");
        } catch (JSONException e) {
        }
        // Unchecked cast: onPostExecute later casts the result to String, so Result must be String
        // or that cast throws ClassCastException.
        result = (Result) HttpPostUtil.post(url, this.request.toString(), new HashMap<String, Object>());

        if (result != null && !isCancelled()) {
            return result;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        WFLogUtil.iT(TAG, "result:" + result);

        // 清除本地缓存的活动数据
        String activities = WFSPUtil.getString(mContext, "operational_activities", "");
        // String.split drops trailing empty strings, so "7:9:" yields ["7","9"].
        String activitiesLocation[] = activities.split(":");
        for (int i = 0; i < activitiesLocation.length; i++) {
            // activitiesLocation[i]为activityId
            WFSPUtil.remove(mContext, activitiesLocation[i]);
        }

        // The cache was already cleared above, so a failed fetch leaves no activities stored.
        if (result == null) {
            return;
        }

        StringBuffer sb = new StringBuffer();
        try {
            JSONArray array = new JSONArray((String) result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String activityId = jsonObject.optString("activityId");
                sb.append(activityId);
                sb.append(":");
                WFSPUtil.setString(mContext, activityId, jsonObject.toString());
                WFLogUtil.iT("", "activityId:" + activityId + "," + WFSPUtil.getString(mContext, activityId, ""));
            }
            // Written after the loop, e.g. ids 7 and 9 give "7:9:", which the next run splits to
            // clear those entries.
            WFSPUtil.setString(mContext, "operational_activities", sb.toString());

            if (!TextUtils.isEmpty(this.request.optString("activityId")) && array.length() > 0) {
                WFOperatingDialog operatingDialog = new WFOperatingDialog(
                        WFSDK.getInstance().getContext(), this.request.optString("activityId"),
                        roleId, serverId, fromArea);
                operatingDialog.show();

            }
            if (!TextUtils.isEmpty(this.request.optString("activityId")) && array.length() == 0) {
                String abnormal_event = mContext.getString(WFUniR.getStringId(mContext, "sdk_abnormal_event"));
                Toast.makeText(mContext, "" + abnormal_event, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
