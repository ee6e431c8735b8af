/*
 * Verifies a channel login with the server and turns the reply into an SDK login result.
 * userVerify sends the request through NetApiClient with the version from setVersion. On success
 * it builds a CnLoginResult, notifies the optional verify callback, reports registration when the
 * reply says so, and then reports login success to CnSdkImpl. A null channel code, an unsuccessful
 * reply or a network error ends in CnSdkImpl.onLoginFail instead. The last two of these also show
 * a toast.
 */
package com.wf.sdk.task;

import android.content.Context;
import android.text.TextUtils;

import com.wf.sdk.base.NetApiClient;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.BaseChannelUserVerifyRequestData;
import com.wf.sdk.base.model.ChannelUserVerifyResponseData;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.constants.CnErrorCode;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.ChannelVerifySuccessCallBack;
import com.wf.sdk.model.CnLoginResult;

public class ChannelUserVerifyTask {

  /**
   * Selects the verify endpoint version; it stays 0 unless setVersion is called before userVerify.
   */
  private int version;

  public void setVersion(int version) {
    this.version = version;
  }

  private ChannelVerifySuccessCallBack verifySuccessCallBack;

  public void setVerifySuccessCallBack(ChannelVerifySuccessCallBack verifySuccessCallBack) {
    this.verifySuccessCallBack = verifySuccessCallBack;
  }

  public void userVerify(final Context context, BaseChannelUserVerifyRequestData requestData,
      String channelCode) {
    // A null channel code stops before any request is sent and is reported with code "-2".
    if (channelCode == null) {
      onLoginFail("-2", "channelCode 为空，请在渠道接入时初始化");
      return;
    }
    NetApiClient.verifyUserByVersion(context, version, channelCode, requestData,
        new ITaskListener<ChannelUserVerifyResponseData>() {

          @Override
          public void onSuccess(
              ResponseResult<ChannelUserVerifyResponseData> channelUserVerifyResponseDataResult) {
            if (channelUserVerifyResponseDataResult.success()) {

              // Channel and app id come from CnSdkImpl. The user id, token, account, real-name
              // status and bound phone come from the response.
              CnLoginResult loginResult = new CnLoginResult(
                  channelUserVerifyResponseDataResult.data.userId,
                  String.valueOf(CnSdkImpl.getInstance().getCurrChannel()),
                  channelUserVerifyResponseDataResult.data.token,
                  String.valueOf(CnSdkImpl.getInstance().getSdkAppId()));
              loginResult.setAccount(channelUserVerifyResponseDataResult.data.account);
              loginResult.setIdentityStatus(channelUserVerifyResponseDataResult.data.identityStatus);
              // A null or empty phone means not bound; any other value means bound.
              loginResult.setBindPhone(!TextUtils.isEmpty(channelUserVerifyResponseDataResult.data.phone));
              // The verify callback runs before onRegisterSuccess and onLoginSuccess, so it sees
              // the raw reply before the SDK acts on the login.
              verifyChannelSuccess(channelUserVerifyResponseDataResult.data);

              // A new registration is reported with the same user id, before the login success.
              if (channelUserVerifyResponseDataResult.data.includeRegister) {
                CnSdkImpl.getInstance().onRegisterSuccess(channelUserVerifyResponseDataResult.data.userId);
              }

              CnSdkImpl.getInstance().onLoginSuccess(loginResult);
            } else {
              // CnSdkImpl receives the description, while the toast shows the code and tips
              // combined by formatTips.
              onLoginFail(CnErrorCode.CODE_LOGIN_FAIL, channelUserVerifyResponseDataResult.description);
              CommonUtils.showToast(context,
                  CommonUtils.formatTips(channelUserVerifyResponseDataResult.code,
                      channelUserVerifyResponseDataResult.tips));
            }
          }

          @Override
          public void onFailed(Throwable throwable) {
            // The network error toast is shown first, then the failure is reported with the
            // message "网络异常".
            CommonUtils.showToastNetError(context);
            onLoginFail(CnErrorCode.CODE_LOGIN_FAIL, "网络异常");
          }
        });
  }

  private void onLoginFail(String code, String msg) {
    CnSdkImpl.getInstance().onLoginFail(code, msg);
  }

  /**
   * Public, and does nothing while no verify callback is set.
   */
  public void verifyChannelSuccess(ChannelUserVerifyResponseData channelUserVerifyResponseData) {
    if (verifySuccessCallBack != null) {
      verifySuccessCallBack.onLoginChannelSuccess(channelUserVerifyResponseData);
    }
  }

  public void verifyChannelFail(
      ResponseResult<ChannelUserVerifyResponseData> channelUserVerifyResponseDataResult) {
  }

}
