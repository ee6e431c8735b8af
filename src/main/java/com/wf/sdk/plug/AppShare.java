/*
 * Sends a game's share request to a share plugin loaded through PluginFactory and passes the
 * result to a ShareCallback. share drops rapid repeat taps and invalid ShareInfo, loads the plugin
 * on first use if init was not called, stores the callback, and then on the UI thread either calls
 * the plugin or reports success at once and shows a toast. onShareSuccess and onShareFail report a
 * later plugin result to the stored callback, with failure mapped to onCancel.
 */
package com.wf.sdk.plug;

import android.app.Activity;
import android.widget.Toast;

import com.wf.sdk.base.constants.PluginConstants;
import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.IPluginShare;
import com.wf.sdk.model.ShareInfo;
import com.wf.sdk.utils.CnCommonUtil;
import com.wf.sdk.utils.DataInfoUtil;

/**
 * 游戏分享类
 */
public class AppShare {
    private final String TAG = getClass().getSimpleName();
    private static AppShare instance;
    private IPluginShare iShare;
    /**
     * The callback from the most recent share call that passed validation. Both result methods
     * read it.
     */
    private ShareCallback shareCallback;

    public static AppShare getInstance() {
        if (instance == null) {
            instance = new AppShare();
        }
        return instance;
    }

    private AppShare() {
    }

    public void init(Activity activity) {
        iShare = (IPluginShare) PluginFactory.getInstance().initPlugin(activity, PluginConstants.PLUGIN_TYPE_SHARE);
    }

    public void share(final Activity activity, final ShareInfo params, final ShareCallback shareCallback) {
        LogUtil.iT(TAG, "share called");
        if (CnCommonUtil.isDoubleClick()) { //防止分享按钮短时间内重复点击
            LogUtil.iT(TAG, "isDoubleClick=true");
            return;
        }

        if (!DataInfoUtil.shareInfoCorrect(params)) {
            return;
        }

        // Lazy loading means share works without a prior init call. If loading still yields null,
        // the simulated path below is used.
        if (iShare == null) {
            init(activity);
        }


        // Stored only after validation, so a rejected share keeps the previous callback.
        this.shareCallback = shareCallback;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (iShare == null) {
                    // With no plugin, success is reported straight away and a toast is shown.
                    shareCallback.onSuccess();
                    Toast.makeText(activity, "模拟功能实现,分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    iShare.share(activity, params, shareCallback);
                }
            }
        });

    }

    public void onShareSuccess() {
        if (shareCallback != null) {
            shareCallback.onSuccess();
        } else {
            LogUtil.iT(TAG, "shareCallback is null");
        }

    }

    /**
     * A failed share is reported through onCancel, as ShareCallback has no separate failure
     * method.
     */
    public void onShareFail() {
        if (shareCallback != null) {
            shareCallback.onCancel();
        } else {
            LogUtil.iT(TAG, "shareCallback is null");
        }
    }

    /**
     * 游戏调用该方式，判断是否支持分享，支持在调用分享方法
     */
    public int supportShare() {
        // Read from SDK config under the supportShare key and returned as is. The game should call
        // share only when this shows support.
        int support = CnSdkImpl.getInstance().getIntConfig("supportShare");
        LogUtil.iT(TAG, "supportShare：" + support);
        return support;
    }

    public interface ShareCallback {
        void onSuccess();

        void onCancel();
    }


}
