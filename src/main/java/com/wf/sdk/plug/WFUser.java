/*
 * Forwards user features (login, logout, role events, account centre, forum, web pages, phone
 * binding, game centre and customer service) to CnMixSdk, mostly unchanged. On login success it
 * builds a WFLoginResult from the channel result plus WFSDK's channel and app id, and passes it to
 * WFSDK.onLoginResult. Login failure goes to WFSDK.onResult with code 5. Listener fields keep the
 * app's callbacks so that the wrappers registered with the channel forward to whichever callback
 * was set last. realNameAuth answers from the stored login result and does not make a request.
 */
package com.wf.sdk.plug;

import android.app.Activity;

import com.wf.sdk.CnMixSdk;
import com.wf.sdk.WFSDK;
import com.wf.sdk.callback.IBindPhoneCallBack;
import com.wf.sdk.callback.IGameCenterCallBack;
import com.wf.sdk.callback.ILoginCallBack;
import com.wf.sdk.callback.ServiceUnreadCountChangeListener;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.GameCenterCallback;
import com.wf.sdk.itfaces.WFBindPhoneListener;
import com.wf.sdk.itfaces.WFRealNameAuthCallBack;
import com.wf.sdk.itfaces.WFRealNameCallback;
import com.wf.sdk.model.CnLoginResult;
import com.wf.sdk.model.UserRoleInfo;
import com.wf.sdk.model.WebActivitiesInfo;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.obj.WFUserRoleInfo;
import com.wf.sdk.utils.DataBeanUtil;
import com.wf.sdk.utils.WFLogUtil;

/**
 * <p>
 * 用户类，用户登录退出相关处理
 *
 */
public class WFUser {

  private final static String TAG = WFUser.class.getSimpleName();
  private static WFUser instance;
  /**
   * The app's listener, read each time a count arrives through unreadCountForwarder.
   */
  private com.wf.sdk.itfaces.ServiceUnreadCountChangeListener unreadCountChangeListener;
  private GameCenterCallback mGameCenterCallback;
  /**
   * Set only by setRealNameCallBack; while it is null, realNameAuth reports nothing.
   */
  private WFRealNameCallback realNameCallback;

  /**
   * 用户类的单例
   */
  public static WFUser getInstance() {
    if (instance == null) {
      instance = new WFUser();
    }
    return instance;
  }


  private WFUser() {
  }

  public void login() {
    WFLogUtil.iT(TAG, "login called");
    CnMixSdk.getInstance().login(new ILoginCallBack() {
      @Override
      public void onLoginSuccess(CnLoginResult cnLoginResult) {
        WFLogUtil.iT(TAG, "onLoginSuccess");
        // Uid and token come from the channel result; the channel and app id are read from WFSDK
        // and converted to strings.
        WFLoginResult wfLoginResult = new WFLoginResult(
            cnLoginResult.getUid(), "" + WFSDK.getInstance().getCurrChannel(),
            cnLoginResult.getToken(), "" + WFSDK.getInstance().getSDKAppID()
        );
        wfLoginResult.setAuthStatus(cnLoginResult.getIdentityStatus());
        wfLoginResult.setBindPhone(cnLoginResult.isBindPhone());
        wfLoginResult.setAge(cnLoginResult.getAge());
        WFLogUtil.iT(TAG, "wfLoginResult :" + wfLoginResult.toString());
        WFSDK.getInstance().onLoginResult(wfLoginResult);
      }

      @Override
      public void onLoginFail(String code, String msg) {
        WFLogUtil.iT(TAG, "onLoginFail");
        // The channel's own code is dropped, and WFSDK receives the fixed code 5 with the
        // channel's message.
        WFSDK.getInstance().onResult(5, msg);
      }
    });
  }

  /**
   * 渠道是否支持注销功能
   */
  public boolean isSupportLogout() {
    return CnMixSdk.getInstance().supportLogout();
  }

  /**
   * 退出登录
   */
  public void logout() {
    CnMixSdk.getInstance().logout();
  }

  /**
   * 上报角色事件
   *
   * @param type 事件类型
   * @param data 用户角色信息
   */

  public void setEvent(int type, String errorInfo, WFUserRoleInfo data) {
    WFLogUtil.iT(TAG, "setEvent called ; type=" + type);
    // Only the role data is converted to the channel model; type and errorInfo pass through
    // unchanged.
    UserRoleInfo userRoleInfo = DataBeanUtil.getUserRoleInfo(data);
    CnMixSdk.getInstance().setEvent(type, errorInfo, userRoleInfo);
  }

  public boolean isSupportAccountCenter() {
    return CnMixSdk.getInstance().supportAccountCenter();
  }

  /**
   * 打开用户中心
   *
   * @return 始终返回 true
   */
  public boolean showAccountCenter() {
    WFLogUtil.iT(TAG, "showAccountCenter called ");
    // Uses WFSDK's stored context, since no Activity is passed in.
    CnMixSdk.getInstance().showAccountCenter(WFSDK.getInstance().getContext());
    return true;
  }

  /**
   * 渠道是否支持跳转社区功能
   */
  public int supportForum() {
    WFLogUtil.iT(TAG, "supportForum called ");
    return CnMixSdk.getInstance().supportForum();
  }

  public void junmpToForum() {
    WFLogUtil.iT(TAG, "junmpToForum called ");
    CnMixSdk.getInstance().junmpToForum();
  }

  /**
   * 实名认证
   */
  public void realNameAuth(Activity activity) {
    WFLogUtil.iT(TAG, "realNameAuth called ");
    // The channel verifies real names at sign-in; the signed-in user's status is the result.
    CnLoginResult loginResult = CnSdkImpl.getInstance().getLoginResult();
    // If no callback is registered, or no login result exists yet (for example before login), the
    // call returns without any answer.
    if (realNameCallback != null && loginResult != null) {
      realNameCallback.onFinish(loginResult.getIdentityStatus(), loginResult.getAge());
    }
  }

  public boolean supportRealNameAuth() {
    // Always false. Callers that check this first never reach realNameAuth.
    return false;
  }

  /**
   * The callback is ignored; realNameAuth reports only to the one set through setRealNameCallBack.
   */
  public void setRealNameAuthCallBack(WFRealNameAuthCallBack callback) {
  }

  public void setRealNameCallBack(WFRealNameCallback callback) {
    realNameCallback = callback;
  }

  public void operatingActivities(String activityId, String roleId, String serverId,
      String fromArea) {
    // Copies the four identifiers into one WebActivitiesInfo, which is shown using WFSDK's stored
    // context.
    WebActivitiesInfo activitiesInfo = new WebActivitiesInfo();
    activitiesInfo.activityId = activityId;
    activitiesInfo.roleId = roleId;
    activitiesInfo.serverId = serverId;
    activitiesInfo.fromArea = fromArea;
    CnMixSdk.getInstance().showWebActivities(WFSDK.getInstance().getContext(), activitiesInfo);
  }

  public void showWV(Activity activity, String url) {
    WFLogUtil.iT(TAG, "showWV url:" + url);
    CnMixSdk.getInstance().showWebView(activity, url);
  }


  /**
   * 显示协议页面
   */
  public void showAgreement(Activity activity, String agreementType) {
    CnMixSdk.getInstance().showAgreement(activity, agreementType);
  }

  /**
   * 是否需要单独显示广告
   */
  public int supportAcd() {
    WFLogUtil.iT(TAG, "supportAcd called ");
    return CnMixSdk.getInstance().supportAd();
  }

  /**
   * 是否需要QQ功能
   */
  public int supportQQ() {
    WFLogUtil.iT(TAG, "supportQQ called ");
    return CnMixSdk.getInstance().supportQq();
  }

  /**
   * 是否支持绑定手机
   */
  public int supportBindPhone() {
    WFLogUtil.iT(TAG, "supportBindPhone called ");
    return CnMixSdk.getInstance().supportBindPhone();
  }

  /**
   * 绑定手机
   */
  public void bindPhone(Activity activity) {
    CnMixSdk.getInstance().bindPhone(activity);
  }

  /**
   * 是否支持游戏中心
   */
  public int supportGameCenter() {
    return CnMixSdk.getInstance().supportGameCenter();
  }

  /**
   * 跳转到游戏中心
   */
  public void jumpToGameCenter(Activity activity) {
    WFLogUtil.iT(TAG, "jumpToGameCenter");
    CnMixSdk.getInstance().jumpToGameCenter(activity);
  }

  /**
   * 游戏中心跳转 设置回调
   */
  public void setGameCenterCallback(GameCenterCallback callback) {
    mGameCenterCallback = callback;
    // A new wrapper is registered on each call. It reads mGameCenterCallback only when the channel
    // reports, so the latest callback receives the result.
    CnMixSdk.getInstance().setGameCenterCallback(new IGameCenterCallBack() {
      @Override
      public void onFinish(boolean enable) {
        mGameCenterCallback.onFinish(enable);
      }
    });

  }

  /**
   * 发货成功通知
   * @param orderStatus 订单的状态
   */
  public void deliverySuccess(int orderStatus){
    WFLogUtil.iT(TAG, "deliverySuccess");
    CnMixSdk.getInstance().deliverySuccess(orderStatus);
  }

  /**
   * 设置绑定手机结果监听
   */
  public void setBindPhoneListener(final WFBindPhoneListener wfBindPhoneListener) {
    // Only success is forwarded, as onBindResult(true). The listener is captured for this
    // registration, and a null listener is skipped.
    CnMixSdk.getInstance().setBindPhoneCallback(new IBindPhoneCallBack() {
      @Override
      public void onBindPhoneSuccess() {
        WFLogUtil.iT(TAG, "onBindPhoneSuccess");
        if (wfBindPhoneListener != null) {
          wfBindPhoneListener.onBindResult(true);
        }
      }
    });
  }

  /**
   * 接入联系客服
   *
   * @param serverId 服务器id
   */
  public void openService(String serverId) {
    WFLogUtil.iT(TAG, "openKefu");
    CnMixSdk.getInstance().openService(serverId);
  }

  /**
   * 联系客服
   * @param activity 当前Activity
   * @param serverId 服务器id
   */
  public void openServiceWithUrl(Activity activity, String serverId) {
    WFLogUtil.iT(TAG, "openServiceWithUrl");
    CnMixSdk.getInstance().openServiceWithUrl(activity, serverId);
  }

  /**
   * 添加客服未读消息监听
   * @param unreadCountChangeListener 未读消息监听
   */
  public void addUnreadCountChangelisteners(com.wf.sdk.itfaces.ServiceUnreadCountChangeListener unreadCountChangeListener) {
    WFLogUtil.iT(TAG, "addUnreadCountChangelisteners");
    this.unreadCountChangeListener = unreadCountChangeListener;
    // The channel always receives unreadCountForwarder rather than the app's listener, so changing
    // the field is enough to redirect later counts.
    CnMixSdk.getInstance().addUnreadCountChangelisteners(unreadCountForwarder, true);
  }

  /**
   * Passes each count to the current listener field and drops it while that field is null.
   */
  ServiceUnreadCountChangeListener unreadCountForwarder = new ServiceUnreadCountChangeListener() {
    @Override
    public void onUnreadCountChange(int count) {
      if (unreadCountChangeListener != null) {
        unreadCountChangeListener.onUnreadCountChange(count);
      }
    }
  };
}
