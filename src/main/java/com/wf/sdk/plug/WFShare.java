/*
 * Passes the app's share requests to CnMixSdk and sends the results back to the app. share
 * converts the caller's WFShareParams into a ShareInfo and stores the caller's callback in a
 * field. It then gives CnMixSdk its own callback, whose success and cancel go through
 * onShareSuccess and onShareFail. Those two methods forward to the stored callback, or only log
 * when none is set.
 */
package com.wf.sdk.plug;

import android.app.Activity;

import com.wf.sdk.CnMixSdk;
import com.wf.sdk.model.ShareInfo;
import com.wf.sdk.obj.WFShareParams;
import com.wf.sdk.utils.DataBeanUtil;
import com.wf.sdk.utils.WFLogUtil;

/**
 * <p>
 * 分享类，处理社交分享相关内容
 *
 */
public class WFShare {

  private final String TAG = this.getClass().getSimpleName();
  private static WFShare instance;

  /**
   * 分享回调
   */
  public interface ShareCallback {

    /**
     * 分享成功回调
     */
    void onSuccess();

    /**
     * 分享取消回调
     */
    void onCancel();
  }

  /**
   * Overwritten on every share call, so a result that arrives late goes to the callback passed
   * most recently.
   */
  private ShareCallback shareCallback;

  /**
   * WFShare类的单例
   */
  public static WFShare getInstance() {
    if (instance == null) {
      instance = new WFShare();
    }
    return instance;
  }

  private WFShare() {
  }

  /**
   * 分享没有初始化
   *
   */
  private void init(Activity activity) {
  }

  public void init() {
  }


  public void share(Activity activity, WFShareParams wfShareParams,
      ShareCallback shareCallback) {
    this.shareCallback = shareCallback;
    ShareInfo shareInfo = DataBeanUtil.getShareInfo(wfShareParams);
    CnMixSdk.getInstance().share(activity, shareInfo, new AppShare.ShareCallback() {
      @Override
      public void onSuccess() {
        onShareSuccess();
      }

      @Override
      public void onCancel() {
        // A channel cancel is routed through onShareFail, which calls the app's onCancel.
        onShareFail();
      }
    });
  }

  public void onShareSuccess() {
    if (shareCallback != null) {
      shareCallback.onSuccess();
    } else {
      WFLogUtil.iT(TAG, "shareCallback is null");
    }
  }

  public void onShareFail() {
    if (shareCallback != null) {
      shareCallback.onCancel();
    } else {
      WFLogUtil.iT(TAG, "shareCallback is null");
    }
  }

  /**
   * Returns the channel's value unchanged; the call is only logged here.
   */
  public int supportShare() {
    WFLogUtil.iT(TAG, "supportShare called ");
    return CnMixSdk.getInstance().supportShare();
  }
}
