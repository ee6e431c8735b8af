/*
 * Wraps two server requests used by the testing flow: a password login posted to the host's
 * account-login path, and an order update posted to a per-channel URL. Each method builds a
 * CommonTask from the caller's context, its listener and a response class. It then executes the
 * task with the request object as the body, and results come back through the listener.
 */
package com.wf.sdk.testing;

import android.app.Activity;
import android.content.Context;

import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.RequestHeader;
import com.wf.sdk.base.pay.model.BaseVerifyInfo;
import com.wf.sdk.base.pay.model.OrderRequestData;
import com.wf.sdk.base.pay.model.ThirdOrderResponseData;
import com.wf.sdk.base.thread.task.CommonTask;
import com.wf.sdk.base.utils.CnUrl;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.testing.model.PwdLoginRequestData;

public class TeApi {

    private static final String URL_ACCOUNT_LOGIN;

    static {
        // This is computed once, when the class is first loaded, so CnSdkImpl must already know
        // its host before TeApi is first touched; a later host change is not picked up.
        URL_ACCOUNT_LOGIN = CnSdkImpl.getInstance().getHost()+"/sdk/user/loginByAccount";
    }

    public static void passwordLogin(Activity context, PwdLoginRequestData pwdLoginRequestData, ITaskListener<UserInfo> listener) {
        CommonTask task = new CommonTask(context, listener, UserInfo.class);
        task.execute(URL_ACCOUNT_LOGIN, pwdLoginRequestData);
    }

    /** 更新订单信息 */
    public static void updateOrderInfo(Context context, int version, String payChannelCode, OrderRequestData<BaseVerifyInfo> orderRequestData,
                                       ITaskListener listener) {
        CommonTask task = new CommonTask(context, listener, ThirdOrderResponseData.class);
        // Only versions above 1 attach a RequestHeader carrying the version. Version 1, which
        // TePayDialog passes, and anything lower send no custom header.
        if (version > 1) {
            RequestHeader header = new RequestHeader();
            header.version = version;
            task.setRequestHeader(header);
        }
        task.execute(CnUrl.getUpdateOrderUrl(payChannelCode), orderRequestData);
    }
}
