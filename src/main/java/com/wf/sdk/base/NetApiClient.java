package com.wf.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wf.sdk.base.antiaddiction.model.AntiResponseData;
import com.wf.sdk.base.antiaddiction.model.AntiVerifyRequestData;
import com.wf.sdk.base.init.model.InitResponseData;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.ChannelOrderVerifyResponseData;
import com.wf.sdk.base.model.ChannelUserVerifyResponseData;
import com.wf.sdk.base.model.EventRequestDataWrapper;
import com.wf.sdk.base.model.RequestHeader;
import com.wf.sdk.base.model.UserInfoRequestData;
import com.wf.sdk.base.pay.model.BaseVerifyInfo;
import com.wf.sdk.base.pay.model.OrderRequestData;
import com.wf.sdk.base.pay.model.QueryOrderRequestData;
import com.wf.sdk.base.pay.model.QueryOrderResponseData;
import com.wf.sdk.base.pay.model.ThirdOrderResponseData;
import com.wf.sdk.base.term.UserAgreementManager;
import com.wf.sdk.base.term.model.UserAgreementReponseData;
import com.wf.sdk.base.term.model.UserAgreementRequestData;
import com.wf.sdk.base.thread.JavaDeliver;
import com.wf.sdk.base.thread.task.CommonMinPriorityTask;
import com.wf.sdk.base.thread.task.CommonTask;
import com.wf.sdk.base.update.model.ChannelUpdateRequestData;
import com.wf.sdk.base.update.model.ChannelUpdateResponseData;
import com.wf.sdk.base.utils.CnUrl;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.webactivities.model.WebActiviesRequestData;
import com.wf.sdk.base.webactivities.model.WebActiviesResponseData;

/**
 * 支持的 Base 库网络请求
 */
public class NetApiClient {
    /**
     * The class's simple name is used as the log tag for the empty event address messages.
     */
    private static final String TAG = NetApiClient.class.getSimpleName();

    /**
     * 查询协议配置接口
     *
     * @param activity Activity
     * @param data     参数
     * @param listener 回调监听
     */
    public static void getAgreementConfig(Activity activity, UserAgreementRequestData data,
                                          ITaskListener<UserAgreementReponseData> listener) {
        // The fourth argument fills the slot that verifyOrderByVersion uses for its showLoading
        // flag.
        new CommonTask<UserAgreementReponseData>(activity, listener, UserAgreementReponseData.class, false)
                .execute(CnUrl.URL_AGREEMENT, data);
    }

    /**
     * 获取初始化信息
     *
     * @param activity Activity
     * @param listener 回调监听
     */
    public static void getInitData(Activity activity, ITaskListener<InitResponseData> listener) {
        // This request sends no body, only the init URL.
        new CommonTask<InitResponseData>(activity, listener, InitResponseData.class, false)
                .execute(CnUrl.URL_INIT);
    }

    /**
     * 防沉迷心跳接口
     *
     * @param activity Activity
     * @param data     参数
     * @param listener 回调监听
     */
    public static void postAntiHearBeat(Activity activity, UserInfoRequestData data,
                                        ITaskListener<AntiResponseData> listener) {
        new CommonTask<AntiResponseData>(activity, listener, AntiResponseData.class, false)
                .execute(CnUrl.URL_ANTI_ADDICTION_UPLOAD, data);
    }

    /**
     * 防沉迷实名认证接口
     *
     * @param activity Activity
     * @param data     参数
     * @param listener 回调监听
     */
    public static void verifyIdCard(Activity activity, AntiVerifyRequestData data,
                                    ITaskListener listener) {
        // No response class is given, so the listener is raw and any parsing is left to
        // CommonTask's defaults.
        new CommonTask(activity, listener).execute(CnUrl.URL_BIND_IDCARD, data);
    }

    /**
     * 采集事件
     *
     * @param context Context
     * @param data    参数
     * @param listener 回调监听
     */
    public static void postEvent(Context context, EventRequestDataWrapper data, ITaskListener listener) {
        // With no event address configured this returns without a request and without calling the
        // listener, so callers must not wait for a callback.
        if (TextUtils.isEmpty(CnUrl.getEventUrl())) {
            LogUtil.iT(TAG, "事件地址为空，请检查配置");
            return;
        }
        RequestHeader header = new RequestHeader();
        // The encryption mode is read from UserAgreementManager on every call, so a mode that
        // changes later applies to the next event.
        header.em = UserAgreementManager.getInstance().getTrackEncryptWay();
        // Events run as a minimum-priority task with loading hidden, so they do not block or show
        // over the game.
        new CommonMinPriorityTask(context, listener).setRequestHeader(header).setShowLoading(false)
                .execute(CnUrl.URL_EVENT_UPLOAD, data);
    }

    /**
     * 上传一些异常数据及日志
     *
     * @param context Context
     * @param data    参数
     * @param listener 回调监听
     */
    public static void postExceptionData(Context context, EventRequestDataWrapper data,
                                         ITaskListener<Object> listener) {
        // Same guard as postEvent: with no event address, the listener is never called.
        if (TextUtils.isEmpty(CnUrl.getEventUrl())) {
            LogUtil.iT(TAG, "事件地址为空，请检查配置");
            return;
        }
        RequestHeader header = new RequestHeader();
        header.em = UserAgreementManager.getInstance().getTrackEncryptWay();
        // This is the only request here that sets JavaDeliver as its deliverer, which controls how
        // results reach the listener.
        new CommonTask(context, listener, UserAgreementReponseData.class, false)
                .setRequestHeader(header).setShowLoading(false).setDeliver(JavaDeliver.getInstance())
                .execute(CnUrl.URL_CRASH_UPLOAD, data);
    }

    /**
     * 订单生成 base 通用请求接口
     *
     * @param context   Context
     * @param subfix    子接口
     * @param data      参数
     * @param listener 回调监听
     */
    public static void generateOrder(Context context, String subfix, OrderRequestData<BaseVerifyInfo> data,
                                     ITaskListener listener) {
        // Version 1 never attaches a version header, because the header is only added above 1.
        generateOrderByVersion(context, 1, subfix, data, listener);
    }

    /**
     * 订单生成接口 多版本
     *
     * @param context   Context
     * @param version   网络请求版本号
     * @param subUrl    子地址
     * @param data      参数
     * @param listener 回调监听
     */
    public static void generateOrderByVersion(Context context, int version, String subUrl,
                                              OrderRequestData<BaseVerifyInfo> data, ITaskListener listener) {
        CommonTask task = new CommonTask(context, listener, ThirdOrderResponseData.class);
        // Only versions above 1 send a header. For example, version 2 sends header.version = 2,
        // while 1, 0 or a negative value send none.
        if (version > 1) {
            RequestHeader header = new RequestHeader();
            header.version = version;
            task.setRequestHeader(header);
        }
        // The final address is built by CnUrl from subUrl.
        task.execute(CnUrl.getChannelOrderUrl(subUrl), data);
    }

    /**
     * 用户验证 base 通用请求接口
     *
     * @param context Context
     * @param version 网络请求版本号
     * @param subfix  子接口
     * @param data    参数
     * @param listener 回调监听
     */
    public static void verifyUserByVersion(Context context, int version, String subfix, Object data,
                                           ITaskListener listener) {
        CommonTask task = new CommonTask(context, listener, ChannelUserVerifyResponseData.class);
        // Same rule as order creation: a version header is sent only when version > 1.
        if (version > 1) {
            RequestHeader header = new RequestHeader();
            header.version = version;
            task.setRequestHeader(header);
        }
        task.execute(CnUrl.getChannelUserVerifyUrl(subfix), data);
    }

    /**
     * 订单查询
     *
     * @param context       Context
     * @param data          参数
     * @param responseClass 返回数据类型
     * @param listener     回调监听
     */
    public static void queryOrder(Context context, QueryOrderRequestData data,
                                  Class responseClass,
                                  ITaskListener<QueryOrderResponseData> listener) {
        // The parsed type comes from the caller's responseClass, not from the listener's declared
        // QueryOrderResponseData.
        new CommonTask<QueryOrderResponseData>(context, listener, responseClass, false)
                .execute(CnUrl.URL_QUERY_ORDER, data);
    }

    /**
     * 订单验证
     *
     * @param context      Context
     * @param version      版本信息
     * @param url          验证工作的 url
     * @param data         参数
     * @param showLoading  是否显示加载
     * @param listener    回调监听
     */
    public static void verifyOrderByVersion(Context context, int version, String url, Object data,
                                            boolean showLoading, ITaskListener listener) {
        // The caller's url is used as given, without going through CnUrl.
        CommonTask task = new CommonTask(context, listener, ChannelOrderVerifyResponseData.class, showLoading);
        if (version > 1) {
            RequestHeader header = new RequestHeader();
            header.version = version;
            task.setRequestHeader(header);
        }
        // The version header is attached only when version > 1.
        task.execute(url, data);
    }

    /**
     * 获取运营活动接口
     *
     * @param context   Context
     * @param data      参数
     * @param listener 回调监听
     */
    public static void getWebActivities(Context context, WebActiviesRequestData data,
                                        ITaskListener<WebActiviesResponseData> listener) {
        // Uses the three-argument constructor, so CommonTask's own loading default applies.
        new CommonTask<WebActiviesResponseData>(context, listener, WebActiviesResponseData.class)
                .execute(CnUrl.URL_GET_ACTIVITY, data);
    }

    /**
     * 查询渠道更新接口
     *
     * @param activity Activity
     * @param version  接口版本
     * @param subfix   子接口
     * @param data     参数
     * @param listener 回调监听
     */
    public static void checkChannelUpdate(Activity activity, int version, String subfix,
                                          ChannelUpdateRequestData data,
                                          ITaskListener<ChannelUpdateResponseData> listener) {
        CommonTask task = new CommonTask(activity, listener, ChannelUpdateResponseData.class);
        // The version header is attached only when version > 1, as in the order and user requests.
        if (version > 1) {
            RequestHeader header = new RequestHeader();
            header.version = version;
            task.setRequestHeader(header);
        }
        task.execute(CnUrl.getChannelUpdateUrl(subfix), data);
    }
}
