/*
 * Holds the endpoint URLs of the SDK's server API as static strings, built once when the class is
 * first loaded. The host comes from the OL_HOST key and the log endpoints from the Event_URL key
 * of the BaseLibManager SDK config, so that config must be in place before anything touches this
 * class. The getter methods append one path segment to a fixed endpoint.
 */
package com.wf.sdk.base.utils;

import com.wf.sdk.base.BaseLibManager;

/** 中国业务地址 */
public class CnUrl {

  /**
   * The static fields below are initialized in textual order, so each path must stay below the
   * field it extends. Moving SDK_PATH above URL_HOST would build it from null and give "null/sdk".
   */
  private static final String TAG = CnUrl.class.getSimpleName();

  /** host */
  public static final String URL_HOST =
      BaseLibManager.getInstance().getSdkConfig().getString("OL_HOST");

  /** 奔溃日志 */
  public static String URL_CRASH_UPLOAD = getEventUrl() + "/api/log/reportError";
  /** 事件 */
  public static String URL_EVENT_UPLOAD = getEventUrl() + "/api/log/reportEvent";

  /** sdk */
  public static String SDK_PATH = URL_HOST + "/sdk";
  /** app */
  public static String APP_PATH = SDK_PATH + "/app";
  /** user */
  public static String USER_PATH = SDK_PATH + "/user";
  /** business */
  public static String BUSINESS_PATH = SDK_PATH + "/business";

  /** 获取用户协议地址 */
  public static String URL_AGREEMENT = APP_PATH + "/getUserAgreement";
  /** 初始化 */
  public static String URL_INIT = APP_PATH + "/initSdk";
  /** 渠道更新 */
  public static String URL_CHANNEL_UPDATE = APP_PATH + "/gameUpdate";


  /** 实名认证绑定*/
  public static String URL_BIND_IDCARD = USER_PATH + "/bindIdCard";
  /** 用户登录校验 */
  public static String URL_USER_VERIFY = USER_PATH + "/login";



  /** 渠道回调 */
  public static String URL_ORDER_VERIFY = BUSINESS_PATH + "/callback";
  /** 支付方式 */
  public static String URL_PAY_WAY = BUSINESS_PATH + "/getBusinessWay";
  /** 更新订单信息 */
  public static String URL_UPDATE_ORDER = BUSINESS_PATH + "/updateOrderInfo";
  /** 请求渠道下单 */
  private static String URL_GENERATE_ORDER = BUSINESS_PATH + "/generateOrder";
  /** 查询订单 */
  public static String URL_QUERY_ORDER = BUSINESS_PATH + "/queryOrderById";



  /** 公告地址 **/
  public static String URL_GET_ACTIVITY = SDK_PATH + "/activity/query";
  /** 获取更新地址 **/
  public static String URL_UPDATE = URL_HOST + "/login/init/updateMsg";
  /** 防沉迷信息上报 */
  public static String URL_ANTI_ADDICTION_UPLOAD = USER_PATH + "/nppaHeartBeat";

  /**
   * Reads the config again on each call, while URL_CRASH_UPLOAD and URL_EVENT_UPLOAD keep the
   * value read at class load.
   */
  public static String getEventUrl() {
    return BaseLibManager.getInstance().getSdkConfig().getString("Event_URL");
  }

  public static String getChannelOrderUrl(String channelOrder) {
    // For example, getChannelOrderUrl("abc") gives URL_HOST + "/sdk/business/generateOrder/abc".
    // The segment is appended as given, with no URL encoding, and the same holds for the other
    // getters below.
    return URL_GENERATE_ORDER + "/" + channelOrder;
  }

  public static String getUpdateOrderUrl(String channelOrder) {
    return URL_UPDATE_ORDER + "/" + channelOrder;
  }

  /** 渠道user地址 */
  public static String getChannelUserVerifyUrl(String channel) {
    return URL_USER_VERIFY + "/" + channel;
  }

  public static String getChannelUpdateUrl(String channel) {
    return URL_CHANNEL_UPDATE + "/" + channel;
  }

  public static String getOrderVerifyUrl(String type) {
    return URL_ORDER_VERIFY + "/" + type;
  }

}
