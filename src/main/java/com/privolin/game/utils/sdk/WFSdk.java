/*
 * Connects the game's JavaSDKInterface calls to the WF channel SDK and reports the SDK's callbacks
 * back to the game through QSDKObserverWrapper. doInitSdk registers the init, login, logout, pay,
 * error, real-name, bind-phone, order-consume and ad listeners, then starts SDK init; the
 * interface methods mostly forward to WFUser, WFPay, WFACD or WFSDK, whose answers come back
 * through those listeners. Shared state links the two sides: the login callback fills userName and
 * accessToken for getOpenId and getAccessToken, and three flags let init() and the SDK's init
 * callbacks meet in either order. Most steps also set a crash-report scene tag through
 * CrashReport, and every call uses MainActivity.instance as its Context.
 */
package com.privolin.game.utils.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.privolin.game.main.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.wf.sdk.WFSDK;
import com.wf.sdk.constants.ChannelEventType;
import com.wf.sdk.itfaces.ICompleteOrder;
import com.wf.sdk.itfaces.WFACdSDKListener;
import com.wf.sdk.itfaces.WFBindPhoneListener;
import com.wf.sdk.itfaces.WFExitIAPListener;
import com.wf.sdk.itfaces.WFISDKListener;
import com.wf.sdk.itfaces.WFRealNameCallback;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.obj.WFPayParams;
import com.wf.sdk.obj.WFPayResult;
import com.wf.sdk.obj.WFUserRoleInfo;
import com.wf.sdk.plug.WFACD;
import com.wf.sdk.plug.WFPay;
import com.wf.sdk.plug.WFShare;
import com.wf.sdk.plug.WFUser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state written by SDK callbacks: the uid and token JSON from the last successful login,
 * and the flags for the init handshake.
 */
public class WFSdk implements QJavaSDK.JavaSDKInterface {
    /**
     * SharedPreferences file and key under which the generated device UUID is kept across
     * launches.
     */
    private static final String APP_OPTION_FILE = "AppOpt";
    private static final String KEY_UUID = "uuid";
    private static WFSdk instance;
    private final String TAG = "WFSdk";

    /**
     * Stays "" until a login succeeds, and a later login that fails keeps the previous values.
     */
    private String userName = "";
    private String accessToken = "";

    /**
     * The game is told about init only when both sides have arrived: the SDK callback sets
     * hasSdkInit or hasSdkInitFailed, and init() sets hasGameCallInit; whichever comes second
     * sends the notification.
     */
    private boolean hasSdkInit = false;
    private boolean hasGameCallInit = false;
    private boolean hasSdkInitFailed = false;

    /**
     * The listeners that doInitSdk registers write into the instance it was called on, so
     * getAccessToken, getOpenId and init must be called on that same shared instance to see the
     * results.
     */
    public static WFSdk getInstance() {
        if (instance == null) {
            instance = new WFSdk();
        }
        return instance;
    }

    public WFSdk() {

    }

    @Override
    public void bindPhone() {
        Log.i(TAG, "Call bindPhone");
        WFUser.getInstance().bindPhone(MainActivity.instance);
    }

    @Override
    public void binduser() {

    }

    @Override
    public int checkFeatureSupport(int featureId) {
        // Returns 1 or 0. Some SDK checks return a boolean, others return an int where only
        // exactly 1 counts as supported, and any feature id not listed gives 0.
        Log.i(TAG, "Call checkFeatureSupport " + "feature = " + featureId);
        boolean support = false;
        switch (featureId) {
            case QSDKFeature.SDK_FEATURE_USER_CENTER: // account center
                support = WFUser.getInstance().isSupportAccountCenter();
                break;
            case QSDKFeature.SDK_FEATURE_AD: // ads
                support = WFUser.getInstance().supportAcd() == 1;
                break;
            case QSDKFeature.SDK_FEATURE_LOGOUT: // logout
                support = WFUser.getInstance().isSupportLogout();
                break;
            case QSDKFeature.SDK_FEATURE_SHARED: // share
                support = WFShare.getInstance().supportShare() == 1;
                break;
            case QSDKFeature.SDK_FEATURE_FORUM: // forum
                support = WFUser.getInstance().supportForum() == 1;
                break;
            case QSDKFeature.SDK_FEATURE_BIND_PHONE: // bind phone
                support = WFUser.getInstance().supportBindPhone() == 1;
                break;
            case QSDKFeature.SDK_FEATURE_REAL_NAME: // real name auth
                support = WFUser.getInstance().supportRealNameAuth();
                break;
            case QSDKFeature.SDK_FEATURE_JOIN_QGROUP: // QQ group
                support = WFUser.getInstance().supportQQ() == 1;
                break;
            default:
                break;
        }
        Log.i(TAG, "support = " + (support?1:0));
        return support?1:0;
    }

    public void doInitSdk() {
        // All SDK listeners are registered before initSDK runs, so the init and result callbacks
        // already have a receiver when init reports. The ad listener is set afterwards.
        WFSDK.getInstance().setSDKListener(new WFISDKListener() {
            /**
             * 初始化回调
             */
            @Override
            public void onInitResult(WFInitResult wfInitResult) {
                Log.i(TAG, "init success");
                // The flag is set before hasGameCallInit is checked, so if the game has not called
                // init() yet, init() sends the success later.
                hasSdkInit = true;
                if (hasGameCallInit) {
                    QSDKObserverWrapper.onInitNotify(MainActivity.instance, 1);
                }
            }

            /**
             * 登录回调
             */
            @Override
            public void onLoginResult(WFLoginResult wfLoginResult) {
                Log.d(TAG, "lonLoginResult uid = " + wfLoginResult.getUid());
                CrashReport.setUserSceneTag(MainActivity.instance, 166442);
                // Builds the access token as JSON text, e.g.
                // {"token":…,"gameId":…,"channel":…,"subChannel":…,"bindPhoneStatus":1}, where
                // bindPhoneStatus is 1 if the phone is bound and 0 if not. getAccessToken returns
                // this text.
                JSONObject token = new JSONObject();
                try {
                    token.put("token", wfLoginResult.getToken()).
                            put("gameId", wfLoginResult.getGameId()).
                            put("channel", wfLoginResult.getChannel()).
                            put("subChannel", WFSDK.getInstance().getCurrChannel()).
                            put("bindPhoneStatus", wfLoginResult.isBindPhone()?1:0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On failure userName and accessToken keep their old values, and no real-name
                    // result is sent for this login.
                    QSDKObserverWrapper.onLoginNotify(MainActivity.instance,
                            0, "parse login result fail");
                    return;
                }
                // Stored only after the token JSON has been built without error, so the uid and
                // token always come from the same login.
                userName = wfLoginResult.getUid();
                accessToken = token.toString();
                QSDKObserverWrapper.onLoginNotify(MainActivity.instance,
                        1, "login success");

                // 登录成功后同时通知实名认证结果
                int status = wfLoginResult.getAuthStatus();
                int age = wfLoginResult.getAge();
                JSONObject realNameResult = new JSONObject();
                // A JSONException here is only logged, so the game may get an object with fields
                // missing; the login success has already been sent either way.
                try {
                    realNameResult.put("status", status);
                    realNameResult.put("age", age);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                QSDKObserverWrapper.onRealNameBackNotify(MainActivity.instance,
                        realNameResult.toString());
            }

            /**
             * 注销回调
             */
            @Override
            public void onLogout() {
                Log.d(TAG, "SDK onLogout succ, msg : 退出登陆 ");
                CrashReport.setUserSceneTag(MainActivity.instance, 166458);

                QSDKObserverWrapper.onLogoutNotify(MainActivity.instance, 1);
            }

            /**
             * 支付回调
             */
            @Override
            public void onPayResult(WFPayResult wfPayResult) {
                Log.d(TAG, "SDK pay succ, msg : " + wfPayResult);
                // Success passes the product ID as the message, while a pay failure (code 11 in
                // onResult) passes the SDK's result text instead.
                QSDKObserverWrapper.onPayNotify(MainActivity.instance,
                        1, wfPayResult.getProductID());

                // 支付成功后回调发货成功(type为1)
                WFPay.getInstance().deliverySuccess(1);
            }

            @Override
            public void onResult(int stateCode, String resultInfo) {
                // err code：2(初始化失败)，5（登录失败），11（支付失败）
                if(stateCode != 2 && stateCode != 5 && stateCode != 11) {
                    Log.e(TAG, "code  " + stateCode + "msg " + resultInfo);
                } else {
                    if (stateCode == 11) {
                        Log.e(TAG, "pay falied code  " + stateCode + "msg " + resultInfo);
                        QSDKObserverWrapper.onPayNotify(MainActivity.instance, 0,
                                resultInfo);
                    } else if(stateCode == 5) {
                        QSDKObserverWrapper.onLoginNotify(MainActivity.instance, 0,
                                resultInfo);
                        Log.e(TAG, "login falied code  " + stateCode + "msg " + resultInfo);
                    } else {
                        // An init failure is sent to the game now, or by init() if the game has
                        // not called it yet.
                        Log.e(TAG, "SDK Init failed, msg : " + resultInfo);
                        hasSdkInitFailed = true;
                        if (hasGameCallInit) {
                            QSDKObserverWrapper.onInitNotify(MainActivity.instance, 0);
                        }
                    }
                }
            }
        });
        /**
         * 设置实名认证回调
         */
        WFUser.getInstance().setRealNameCallBack(new WFRealNameCallback() {
            @Override
            public void onFinish(int status, int age) {
                Log.d(TAG, "WFRealNameCallback status=" + status + " age=" + age);
                // Uses the same {"status","age"} shape as the result sent after login, so the game
                // reads one format for both.
                JSONObject realNameResult = new JSONObject();
                try {
                    realNameResult.put("status", status);
                    realNameResult.put("age", age);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                QSDKObserverWrapper.onRealNameBackNotify(MainActivity.instance,
                        realNameResult.toString());
            }
        });
        // 设置绑定手机回调
        WFUser.getInstance().setBindPhoneListener(new WFBindPhoneListener() {
            @Override
            public void onBindResult(Boolean bindResult) {
                Log.i(TAG, "onBindResult:" + bindResult);
                // Maps the bind result to 1 for success and 0 for failure, with an empty message.
                QSDKObserverWrapper.onBindPhoneCallback(MainActivity.instance,
                        bindResult?1:0, "");
            }
        });
        // 订单发货回调
        WFPay.getInstance().setCompleteOrder(new ICompleteOrder() {
            @Override
            public void onConsume() {
                // Confirms delivery with type 2, while onPayResult confirms with type 1.
                WFPay.getInstance().deliverySuccess(2);
            }
        });
        WFSDK.getInstance().initSDK(MainActivity.instance);

        // Set after initSDK. The first int passed to onAcdNotify is the event code: 1 loaded, 2
        // load failed, 3 finished, 4 shown, 5 closed.
        WFACD.getInstance().setaCdSDKListener(new WFACdSDKListener() {

            @Override
            public void onCloseAd(int wfadType, String wfadCdId) {
                Log.i(TAG, "onCloseAd adType:" + wfadType + ",placeId:" + wfadCdId);
                CrashReport.setUserSceneTag(MainActivity.instance, 166447);

                QSDKObserverWrapper.onAcdNotify(MainActivity.instance,
                        5, wfadType, wfadCdId, "");
            }

            @Override
            public void onCompleteAd(int wfadType, String wfadCdId) {
                Log.i(TAG, "onCompleteAd adType:" + wfadType + ",placeId:" + wfadCdId);
                CrashReport.setUserSceneTag(MainActivity.instance, 166449);

                QSDKObserverWrapper.onAcdNotify(MainActivity.instance,
                        3, wfadType, wfadCdId, "1");
            }

            @Override
            public void onLoadFail(int wfadType, String wfadCdId, String errMsg) {
                Log.e(TAG, " onLoadFail   adType:" + wfadType + ",placeId:" + wfadCdId);
                CrashReport.setUserSceneTag(MainActivity.instance, 166445);

                // A null message becomes "" so the game always receives a string.
                if (errMsg == null) {
                    errMsg = "";
                }
                QSDKObserverWrapper.onAcdNotify(MainActivity.instance,
                        2, wfadType, wfadCdId, errMsg);
            }

            /**
             * 视频加载成功回调
             *
             * @param wfadType
             * @param wfadCdId
             *            对应广告ID id
             */
            @Override
            public void onLoadSuccess(int wfadType, String wfadCdId) {
                Log.i(TAG, " onLoadSuccess  adType:" + wfadType + ",placeId:" + wfadCdId);
                CrashReport.setUserSceneTag(MainActivity.instance, 166444);

                QSDKObserverWrapper.onAcdNotify(MainActivity.instance,
                        1, wfadType, wfadCdId, "1");
            }

            /**
             * 视频播放回调
             */
            @Override
            public void onShowAd(int wfadType, String wfadCdId) {
                Log.i(TAG, "onShowAd adType:" + wfadType + ",placeId:" + wfadCdId);
                CrashReport.setUserSceneTag(MainActivity.instance, 166446);

                QSDKObserverWrapper.onAcdNotify(MainActivity.instance,
                        4, wfadType, wfadCdId, "");
            }


            @Override
            public void onSkippedVideo(int wfadType, String wfadCdId) {
                Log.i(TAG, "onSkippedVideo adType:" + wfadType + ",placeId:" + wfadCdId);
                CrashReport.setUserSceneTag(MainActivity.instance, 166448);

                // A skip reuses code 3 with "0", so the game tells a skip from a completion by the
                // last argument alone.
                QSDKObserverWrapper.onAcdNotify(MainActivity.instance,
                        3, wfadType, wfadCdId, "0");
            }
        });
    }

    @Override
    public void exitGameInSdk(int type) {
        Log.i(TAG, "Call exitGameInSdk  "+ type);
        CrashReport.setUserSceneTag(MainActivity.instance, 166454);

        // The SDK either hands the exit back to the game through showExit or ends the app through
        // onFinish; onCancle does nothing.
        WFSDK.getInstance().exitGame(new WFExitIAPListener() {
            @Override
            public void showExit() {
                Log.i(TAG, "exit dialog in game");
                // Code 0 tells the game to show its own exit UI, as the log line says.
                QSDKObserverWrapper.onExitGame(MainActivity.instance, 0);
            }

            @Override
            public void onFinish() {
                // The SDK's resources are released before the activity is finished and the process
                // exits, because System.exit ends the process at once.
                WFSDK.getInstance().release(); // 销毁资源
                MainActivity.instance.finish();
                System.exit(0);
            }

            @Override
            public void onCancle() {
            }
        });
    }


    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getCurrency() {
        // Always CNY; pay converts prices to cents (fen) to match this.
        return "CNY";
    }

    @Override
    public String getDeviceId() {
        // On the first call a random UUID is generated and stored; apply writes it in the
        // background, and later calls and launches read it back. getUdid uses the same key, so
        // both methods return the same id.
        SharedPreferences pref = MainActivity.instance.getSharedPreferences(APP_OPTION_FILE, Context.MODE_PRIVATE);
        String uuid = pref.getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            pref.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    @Override
    public String getOpenId() {
        return userName;
    }

    @Override
    public String getSubChannelId() {
        Log.i(TAG, "getSubChannelId  = " + WFSDK.getInstance().getCurrChannel());
        // The channel is turned into its decimal text form with String.valueOf.
        return String.valueOf(WFSDK.getInstance().getCurrChannel());
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public String getUdid() {
        // Same file and key as getDeviceId, so the result is the same id.
        SharedPreferences pref = MainActivity.instance.getSharedPreferences(APP_OPTION_FILE, Context.MODE_PRIVATE);
        String uuid = pref.getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            pref.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    @Override
    public long getUid() {
        return 0;
    }

    @Override
    public void init() {
        Log.i(TAG, "Call init");
        // If the SDK finished init earlier, or failed it, notify now. Otherwise onInitResult or
        // onResult code 2 sends the notification when it arrives.
        hasGameCallInit = true;
        // Calling init() again after the result has arrived sends the same notification again,
        // since no flag blocks it.
        if (hasSdkInit) {
            QSDKObserverWrapper.onInitNotify(MainActivity.instance, 1);
        } else if (hasSdkInitFailed) {
            QSDKObserverWrapper.onInitNotify(MainActivity.instance, 0);
        }
    }

    @Override
    public void joinQQGroup(String paramJson) {
        try {
            // paramJson must contain "groupKey". Bad JSON, a missing key or no app to open the URI
            // all end in the catch, and nothing is sent back to the game.
            JSONObject json = new JSONObject(paramJson);
            String groupKey = json.getString("groupKey");
            Intent intent = new Intent();
            // The group key is added unescaped as the last query value of the URL that is already
            // encoded inside the URI.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm" +
                    ".qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupKey));
            MainActivity.instance.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "joinQQGroup exception msg = " + e.getMessage());
        }
    }

    @Override
    public void junmpToForum() {
        Log.i(TAG, "call junmpToForum");
        // Opens the forum page through the SDK.
        WFUser.getInstance().junmpToForum();
    }


    @Override
    public void loadAcd(int adtype, String commonCds, String rewardCds) {
        Log.i(TAG, "Call loadAcd  adType :" + adtype);
        int wfAdType;
        // Ad types 1 and 2 pass through unchanged, and any other value, e.g. 0 or 7, becomes 3.
        switch (adtype) {
            case 1:
                wfAdType = 1;
                break;
            case 2:
                wfAdType = 2;
                break;
            default:
                wfAdType = 3;
                break;
        }
        List<String> commonList = new ArrayList<>();
        List<String> rewardList = new ArrayList<>();

        // Each argument should be a JSON array of placement ids such as ["a","b"]. If a string
        // fails to parse, that list stays empty and loading still goes ahead with the other list.
        try {
            JSONArray commonCdsJsonArray = new JSONArray(commonCds);
            for(int i = 0; i < commonCdsJsonArray.length(); ++i) {
                commonList.add(commonCdsJsonArray.getString(i));
            }
        } catch (JSONException e) {
            Log.e(TAG, "commonCds json parse error");
        }

        try {
            JSONArray rewardCdsJsonArray = new JSONArray(rewardCds);
            for(int i = 0; i < rewardCdsJsonArray.length(); ++i) {
                rewardList.add(rewardCdsJsonArray.getString(i));
            }
        } catch (JSONException e) {
            Log.e(TAG, "rewardCds json parse error");
        }

        Log.i(TAG, "loadAcd :commonList :" + commonList.toString() + "  rewardList :" + rewardList.toString());
        CrashReport.setUserSceneTag(MainActivity.instance, 166443);
        // The result comes back through the ad listener as code 1 (loaded) or 2 (failed).
        WFACD.getInstance().load(MainActivity.instance, wfAdType, commonList, rewardList);
    }

    @Override
    public void login() {
        // Crash reporting is set up again on every login call, tagged with the channel and sub
        // channel, before the login UI opens.
        CrashReport.initCrashReport(MainActivity.instance, "YOUR_BUGLY_APP_ID", false);
        CrashReport.setAppChannel(MainActivity.instance, Cocos2dxHelper.getChannelID());
        CrashReport.putUserData(MainActivity.instance, "sub_channel", "" + WFSDK.getInstance().getCurrChannel());

        Log.i(TAG, "Call login");
        CrashReport.setUserSceneTag(MainActivity.instance, 166441);
        // The result comes back later, through onLoginResult or through onResult with code 5.
        WFUser.getInstance().login();
    }

    @Override
    public void logout() {
        Log.i(TAG, "Call logout");
        CrashReport.setUserSceneTag(MainActivity.instance, 166456);
        // The game is told through the listener's onLogout callback.
        WFUser.getInstance().logout();
    }

    @Override
    public void openComment() {

    }

    @Override
    public void openUrl(String params, String type) {
        Log.i(TAG, "call open url:" + params);
        // params is parsed as the URI to open with a VIEW intent, so the system picks the app that
        // handles it.
        Intent intent = new  Intent( "android.intent.action.VIEW" ,
                Uri.parse(params));
        MainActivity.instance.startActivity(intent);
    }

    @Override
    public void pay(int payType, String orderId, String productId, String productName,
                    float productPrice, String productDesc, String payServer) {
        Log.d(TAG, String.format("Call pay orderId = %s" + ",productId = %s,cash = %f,payServer = %s",
                orderId, productId, productPrice, payServer));

        // callbackUrl stays "" when payServer is not valid JSON or has no callback_url, and the
        // payment still goes ahead.
        String callbackUrl = "";
        try {
            JSONObject json = new JSONObject(payServer);
            callbackUrl = json.optString("callback_url");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parse payServer error");
        }

        /*
        构建支付参数
         */
        WFPayParams wfPayParams = new WFPayParams();
        wfPayParams.setWfProductId(productId);
        // The float is turned into a decimal string before scaling, so it uses the short printed
        // value rather than the float's exact binary value: 6.0f gives "6.0", and times 100 that
        // is 600; 0.1f gives 10. intValue drops any fraction left, so 1.999 gives 199.
        int price = new BigDecimal(String.valueOf(productPrice)).multiply(new
                BigDecimal("100")).intValue(); // 单位：分
        Log.i(TAG, String.format("price %d", price));
        wfPayParams.setCpPrice(price);
        wfPayParams.setCpProductName(productName);
        wfPayParams.setCpExtension(orderId);  // 透传订单号
        wfPayParams.setCpPayNotifyUrl(callbackUrl); //回调地址
        CrashReport.setUserSceneTag(MainActivity.instance, 166450);
        // The outcome comes back through onPayResult, or through onResult with code 11.
        WFPay.getInstance().pay(wfPayParams);
    }

    @Override
    public void realNameAuth() {
        Log.i(TAG, "Call realNameAuth");
        CrashReport.setUserSceneTag(MainActivity.instance, 166451);
        // The outcome comes back through the WFRealNameCallback registered in doInitSdk.
        WFUser.getInstance().realNameAuth(MainActivity.instance);
    }

    @Override
    public void setEvent(String info) {
        Log.i(TAG, "Call setEvent ：" + info);
        WFUserRoleInfo wfUserRoleInfo = new WFUserRoleInfo();
        // These defaults are never submitted, since any JSONException returns before setEvent.
        int type = -1;
        String updateGradeEventName = "";
        try {
            // Every role field is read with getInt, getLong or getString, so a missing or
            // unconvertible field throws and drops the whole event. Only eventName is optional.
            // roleId is read as a number and sent as text, e.g. 123 becomes "123".
            JSONObject infoObj = new JSONObject(info);
            // 事件类型
            type = infoObj.getInt("type");
            // 事件名称
            updateGradeEventName = infoObj.optString("eventName");
            //角色ID
            wfUserRoleInfo.setRoleID(String.valueOf(infoObj.getLong("roleId")));
            //角色名称
            wfUserRoleInfo.setRoleName(infoObj.getString("roleName"));
            //角色创建时间
            wfUserRoleInfo.setRoleCTime(infoObj.getLong("roleCTime"));
            //分区id
            wfUserRoleInfo.setZoneId(infoObj.getInt("zoneId"));
            //分区名称
            wfUserRoleInfo.setZoneName(infoObj.getString("zoneName"));
            //服务器id
            wfUserRoleInfo.setServerID(infoObj.getInt("serverId"));
            //服务器名称
            wfUserRoleInfo.setServerName(infoObj.getString("serverName"));
            //角色VIP等级
            wfUserRoleInfo.setVip(infoObj.getInt("vipLv"));
            //角色余额
            wfUserRoleInfo.setRemainingSum(infoObj.getLong("remainingSum"));
            //等级
            wfUserRoleInfo.setRoleLevel(infoObj.getString("roleLv"));
            //角色战力
            wfUserRoleInfo.setPower(infoObj.getLong("power"));
            //角色公会ID
            wfUserRoleInfo.setPartyid(infoObj.getInt("partyId"));
            //角色公会名称
            wfUserRoleInfo.setPartyname(infoObj.getString("partyName"));
            //角色职业ID
            wfUserRoleInfo.setProfessionid(infoObj.getString("professionId"));
            //职业名称
            wfUserRoleInfo.setProfession(infoObj.getString("profession"));
            //角色性别
            wfUserRoleInfo.setGender(infoObj.getString("sex"));
            //好友人数
            wfUserRoleInfo.setFriendCount(infoObj.getInt("friendCount"));
            if (type == ChannelEventType.TYPE_ENTER_ZONE_SUC) {
                // Only the enter-zone event sets the crash-report user id to the role id.
                CrashReport.setUserId(String.valueOf(infoObj.getLong("roleId")));
            }
        } catch (JSONException e) {
            Log.e(TAG, "json parse error");
            return;
        }
        // 提交事件
        if (TextUtils.isEmpty(updateGradeEventName)) {
            // An empty or missing event name goes to the SDK as null, not "".
            updateGradeEventName = null;
        }
        CrashReport.setUserSceneTag(MainActivity.instance, 166452);
        WFUser.getInstance().setEvent(type, updateGradeEventName, wfUserRoleInfo);
    }


    @Override
    public void showAgreement(String agreementType) {
        Log.i(TAG, "call showAgreement:" + agreementType);
        WFUser.getInstance().showAgreement(MainActivity.instance, agreementType);
    }

    @Override
    public void showInvitation() {

    }

    @Override
    public void showVideo(int adtype, String placeid) {
        Log.i(TAG, "Call showVideo  adType :" + adtype + "  placeId :  " + placeid);
        // The ad type goes to the SDK as the game gave it, without the mapping that loadAcd
        // applies. If the ad is not ready, the game gets code 5 with an empty message, the same
        // code onCloseAd sends, so it handles this like a closed ad.
        if (WFACD.getInstance().isADReady(MainActivity.instance, adtype, placeid)) {
            WFACD.getInstance().showVideo(MainActivity.instance, adtype, placeid);
        } else {
            Log.i(TAG, "Call isADReady  false");
            QSDKObserverWrapper.onAcdNotify(MainActivity.instance,
                    5, adtype, placeid, "");
        }
    }

    @Override
    public void uploadRoleInfo(int roleInfoType, String msg) {

    }

    @Override
    public void usercenter() {
        Log.i(TAG, "Call userCenter");
        CrashReport.setUserSceneTag(MainActivity.instance, 166455);
        // Opens the SDK's account center; use checkFeatureSupport with SDK_FEATURE_USER_CENTER to
        // check support first.
        WFUser.getInstance().showAccountCenter();
    }
}
