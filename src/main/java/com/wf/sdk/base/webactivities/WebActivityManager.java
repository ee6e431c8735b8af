/*
 * Fetches web activities for a player and opens the first one in a web dialog. showWebActivities
 * stores the context and request data in fields, then calls NetApiClient.getWebActivities
 * asynchronously. On a successful, non-empty response, showWebActivitiesDialog builds the page
 * address through getUrl, which reads those stored fields. A second showWebActivities call made
 * before the first response arrives replaces both fields, so the earlier response builds its URL
 * from the newer request.
 */
package com.wf.sdk.base.webactivities;

import android.content.Context;
import android.text.TextUtils;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.NetApiClient;
import com.wf.sdk.base.dialog.CommonWebDialog;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.DeviceInfoUtil;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.webactivities.model.WebActiviesRequestData;
import com.wf.sdk.base.webactivities.model.WebActiviesResponseData;
import com.wf.sdk.base.webactivities.model.WebActivityInfo;

public class WebActivityManager {
    private static final String TAG = WebActivityManager.class.getSimpleName();

    /**
     * Created on the first getInstance call and returned on every later call, so the stored
     * context and request data are shared by all callers.
     */
    private static WebActivityManager sInstance;

    private Context context;
    private WebActiviesRequestData activiesRequestData;

    public static WebActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new WebActivityManager();
        }
        return sInstance;
    }

    public void showWebActivities(final Context context, WebActiviesRequestData activiesRequestData) {
        // Stored before the request starts because the success callback later reaches them through
        // getUrl.
        this.activiesRequestData = activiesRequestData;
        this.context = context;
        NetApiClient.getWebActivities(context, activiesRequestData, new ITaskListener<WebActiviesResponseData>() {
            @Override
            public void onSuccess(ResponseResult<WebActiviesResponseData> registerResult) {
                LogUtil.iT(TAG, "onSuccess  ");
                // When success() is false, the user sees a toast built from the response code and
                // tips, and the description is only logged.
                if (registerResult.success()) {
                    // A null body, a null list or an empty list ends the flow with a log line and
                    // no dialog or toast.
                    if (registerResult.data == null || registerResult.data.activityList == null
                            || registerResult.data.activityList.isEmpty()) {
                        LogUtil.iT(TAG, "activity list is empty");
                        return;
                    }
                    // Only the first activity is shown; any further entries are ignored.
                    WebActivityInfo webActivityInfo = registerResult.data.activityList.get(0);
                    showWebActivitiesDialog(webActivityInfo);
                } else {
                    CommonUtils.showToast(context, CommonUtils.formatTips(registerResult.code, registerResult.tips));
                    LogUtil.iT(TAG, registerResult.description);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // Any transport failure shows the generic network error toast, whatever the
                // Throwable is.
                CommonUtils.showToastNetError(context);
                LogUtil.iT(TAG, "onFailed  ");
            }
        });
    }

    private void showWebActivitiesDialog(WebActivityInfo webActivityInfo) {
        String url = getUrl(webActivityInfo);
        new CommonWebDialog(context, url).show();
    }

    private String getUrl(WebActivityInfo webActivityInfo) {
        String baseUrl = webActivityInfo.url;
        String language = DeviceInfoUtil.getLang(context);
        LogUtil.iT(TAG, "country:" + language);
        // Every underscore becomes a hyphen, so a value such as "zh_CN" is sent as "zh-CN".
        if (language.contains("_")) {
            language = language.replace("_", "-");
        }

        // "?" starts the query, or "&" when baseUrl already has one. Every value is URL-encoded.
        StringBuilder params = new StringBuilder(baseUrl);
        params.append(baseUrl.contains("?") ? "&appId=" : "?appId=");
        // Appending "" turns the numeric ids into strings before they are encoded.
        params.append(CommonUtils.toUrlEncoded(BaseLibManager.getInstance().getSdkConfig().getGameId() + ""));
        params.append("&subAppId=");
        params.append(CommonUtils.toUrlEncoded(BaseLibManager.getInstance().getSdkConfig().getChildGameId() + ""));
        params.append("&channelId=");
        params.append(CommonUtils.toUrlEncoded(BaseLibManager.getInstance().getSdkConfig().getChannelId() + ""));
        params.append("&userId=");
        // userId, roleId and serverId go to the encoder as they are, with no empty check.
        params.append(CommonUtils.toUrlEncoded(activiesRequestData.userId));
        params.append("&roleId=");
        params.append(CommonUtils.toUrlEncoded(activiesRequestData.roleId));
        params.append("&serverId=");
        params.append(CommonUtils.toUrlEncoded(activiesRequestData.serverId));
        params.append("&fromArea=");
        // A null or empty fromArea is sent as an empty value, giving "&fromArea=" in the URL.
        params.append(CommonUtils.toUrlEncoded(!TextUtils.isEmpty(activiesRequestData.fromArea) ? activiesRequestData.fromArea : ""));
        params.append("&language=");
        params.append(CommonUtils.toUrlEncoded(language));
        params.append("&actId=");
        params.append(CommonUtils.toUrlEncoded(webActivityInfo.id));
        LogUtil.iT(TAG, "url :" + params.toString());

        return params.toString();
    }
}
