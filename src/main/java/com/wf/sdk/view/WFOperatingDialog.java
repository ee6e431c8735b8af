/*
 * Dialog that shows an activity web page whose settings are stored as JSON in WFSPUtil under the
 * id passed in. onCreate inflates the wf_operations_dialog layout, sizes the window to the display
 * and wires the close button. It stops with a toast when roleId or serverId is empty. Otherwise it
 * reads "activityUrl" from the stored JSON and loads it with query parameters appended by getUrl;
 * stored data that cannot be parsed loads a small inline error page instead.
 */
package com.wf.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.wf.sdk.WFSDK;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.DeviceInfoUtil;
import com.wf.sdk.base.views.BaseWebView;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.WFUniR;
import com.wf.sdk.utils.fileutil.WFSPUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动webview
 */
public class WFOperatingDialog extends Dialog {
    private static final String TAG = WFOperatingDialog.class.getSimpleName();
    /**
     * Preference key under which this activity's JSON is stored.
     */
    private String id;
    private BaseWebView webView;
    private ImageButton close;
    String roleId = "";
    String serverId = "";
    String fromArea = "";
    private String errorHtml;
    private Context context;

    public WFOperatingDialog(Activity context, String id, String roleId, String serverId, String fromArea) {
        // The theme is looked up by resource name at runtime through WFUniR.
        super(context, WFUniR.getStyleId("SDK_Theme_Dialog_Custom"));
        this.context = context;
        this.id = id;
        this.roleId = roleId;
        this.serverId = serverId;
        this.fromArea = fromArea;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = WFUniR.getLayoutId("wf_operations_dialog");
        // A 0 id means the layout name was not found; returning leaves the dialog with no content
        // and no listeners.
        if (layoutId == 0) {
            Log.e("test", "wf_operations_dialog资源为空，请检查资源");
            return;
        }
        setContentView(layoutId);
        WindowManager wm = getWindow().getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight();
        WFLogUtil.iT("width ", layoutParams.width);
        WFLogUtil.iT("height ", layoutParams.height);
        getWindow().setAttributes(layoutParams);
        close = findViewById(WFUniR.getViewID("iv_operation_close"));
        webView = findViewById(WFUniR.getViewID("web_operation"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WFOperatingDialog.this.dismiss();
            }
        });
        WFLogUtil.iT(TAG, "roleId:" + roleId);
        WFLogUtil.iT(TAG, "serverID:" + serverId);
        WFLogUtil.iT(TAG, "fromArea:" + fromArea);
        // Role and server ids are both required, while fromArea may be empty; the toast text comes
        // from the "sdk_abnormal_event" string resource.
        if (TextUtils.isEmpty(roleId) || TextUtils.isEmpty(serverId)) {
            String abnormal_event = context.getString(WFUniR.getStringId(context, "sdk_abnormal_event"));
            Toast.makeText(context, "" + abnormal_event, Toast.LENGTH_SHORT).show();
            return;
        }
        errorHtml = "<html><body><h1>Page not find！</h1></body></html>";
        // The default "" makes new JSONObject throw JSONException, so a missing entry ends in the
        // error page rather than a blank load.
        String operations = WFSPUtil.getString(context, id, "");
        try {
            JSONObject object = new JSONObject(operations);
            object.optString("activityId");
            String activityUrl = object.optString("activityUrl");
            object.optString("activityName");
            object.optString("styleId");
            String url = getUrl(activityUrl);
            // A missing "activityUrl" gives "", so the loaded URL is just the appended query
            // string.
            webView.loadUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
            // With a null base URL the string is rendered directly as HTML.
            webView.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null);
        }
    }

    /**
     * Appends appId, subAppId, channelId, userId, roleId, serverId, fromArea and language in that
     * order, each URL-encoded, starting with "&" if the URL already has a "?", so "page?x=1"
     * becomes "page?x=1&appId=...". The locale's "_" becomes "-", so "zh_CN" is sent as "zh-CN".
     */
    private String getUrl(String url) {
        String country = DeviceInfoUtil.getLang(context);
        WFLogUtil.iT("", "country:" + country);
        boolean contains = country.contains("_");
        if (contains) {
            country = country.replace("_", "-");
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.contains("?") ? "&" : "?");
        sb.append("appId");
        sb.append("=");
        // The app id comes from getSefSDKAppID.
        sb.append(CommonUtils.toUrlEncoded(WFSDK.getInstance().getSefSDKAppID() + ""));
        sb.append("&");
        sb.append("subAppId");
        sb.append("=");
        sb.append(CommonUtils.toUrlEncoded(WFSDK.getInstance().getSubSDKAppId() + ""));
        sb.append("&");
        sb.append("channelId");
        sb.append("=");
        sb.append(CommonUtils.toUrlEncoded(WFSDK.getInstance().getCurrChannel() + ""));
        sb.append("&");
        sb.append("userId");
        sb.append("=");
        sb.append(CommonUtils.toUrlEncoded(CnSdkImpl.getInstance().getUserId()));
        sb.append("&");
        sb.append("roleId");
        sb.append("=");
        sb.append(CommonUtils.toUrlEncoded(roleId));
        sb.append("&");
        sb.append("serverId");
        sb.append("=");
        sb.append(CommonUtils.toUrlEncoded(serverId));
        sb.append("&");
        sb.append("fromArea");
        sb.append("=");
        // An empty or null fromArea is sent as an empty value, so the key is still present.
        sb.append(CommonUtils.toUrlEncoded(TextUtils.isEmpty(fromArea) ? "" : fromArea));
        sb.append("&");
        sb.append("language");
        sb.append("=");
        sb.append(CommonUtils.toUrlEncoded(country));
        WFLogUtil.iT(TAG, "sb:" + sb.toString());
        return sb.toString();
    }
}
