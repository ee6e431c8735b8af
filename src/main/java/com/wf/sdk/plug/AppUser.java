/*
 * Routes the game's account calls (login, logout, exit, role events, account center, forum, gift
 * center, phone binding, customer service, web pages) to a user plugin loaded in init. When the
 * plugin is absent or the SDK is in CP debug mode, it falls back to simulated or game-side
 * behaviour. One lazily created instance holds the plugin, the game's callbacks and the last role
 * info. init must run first, because until it does userPlugin is null and every call takes the
 * no-plugin path. Most plugin and UI work is posted through CnSdkImpl.runOnMainThread, so calls
 * can return before the action runs.
 */
package com.wf.sdk.plug;

import android.app.Activity;
import android.widget.Toast;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.analytics.constants.EventType;
import com.wf.sdk.base.analytics.model.GameRoleInfo;
import com.wf.sdk.base.constants.PluginConstants;
import com.wf.sdk.base.dialog.TermContentDialog;
import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.term.UserAgreementManager;
import com.wf.sdk.base.utils.DeviceInfoUtil;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.base.webactivities.WebActivityManager;
import com.wf.sdk.base.webactivities.model.WebActiviesRequestData;
import com.wf.sdk.callback.IBindPhoneCallBack;
import com.wf.sdk.callback.IExitAppCallBack;
import com.wf.sdk.callback.IGameCenterCallBack;
import com.wf.sdk.callback.ILoginCallBack;
import com.wf.sdk.callback.ServiceUnreadCountChangeListener;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.IPluginUser;
import com.wf.sdk.model.CnLoginResult;
import com.wf.sdk.model.UserRoleInfo;
import com.wf.sdk.model.WebActivitiesInfo;
import com.wf.sdk.testing.TeLoginDialog;
import com.wf.sdk.utils.CnCommonUtil;
import com.wf.sdk.utils.CnEventUtil;
import com.wf.sdk.utils.DataInfoUtil;
import com.wf.sdk.utils.QiYuWebUtil;

import java.util.ArrayList;

/**
 * 用户相关接口
 */

public class AppUser {

    private static final String TAG = AppUser.class.getSimpleName();
    /**
     * Activity set by init; login in debug mode replaces it with the SDK context, and the
     * simulated login and saveRoleInfo read it.
     */
    private Activity mContext;
    private ILoginCallBack mLoginCallBack;
    private IPluginUser userPlugin;
    private static AppUser instance;
    /**
     * Listeners notified by callbackUnreadCount; addUnreadCountChangelisteners keeps each listener
     * in the list at most once.
     */
    private ArrayList<ServiceUnreadCountChangeListener> unreadCountChangeCallBacks =
            new ArrayList<>();
    /**
     * Last role info saved by setEvent or setExtraData, read by tipEventDebugMode,
     * openServiceWithUrl and getExtraData; it stays null until one of them sets it.
     */
    private UserRoleInfo extraData;
    private IGameCenterCallBack gameCenterCallBack;
    private IBindPhoneCallBack iBindPhoneCallBack;

    private AppUser() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static AppUser getInstance() {
        if (instance == null) {
            instance = new AppUser();
        }
        return instance;
    }

    public void init(Activity context) {
        mContext = context;
        // 1 = 用户插件
        userPlugin = (IPluginUser) PluginFactory.getInstance()
                .initPlugin(mContext, PluginConstants.PLUGIN_TYPE_USER);
        // A null plugin is allowed here and selects the no-plugin fallbacks used throughout the
        // class.
        LogUtil.iT(TAG, "userPlugin:" + userPlugin);
        // In CP debug mode the games are always initialised here; outside it they are initialised
        // here only when no plugin loaded, with a toast reporting the simulated init.
        if (CnSdkImpl.getInstance().isCpDebug()) {
            CnSdkImpl.getInstance().initGames();
            LogUtil.iT(TAG, "测试环境：" + userPlugin);
        } else {
            if (userPlugin == null) {
                CnSdkImpl.getInstance().initGames();
                Toast.makeText(CnSdkImpl.getInstance().getContext(), "模拟功能实现,初始化成功",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 登录功能
     *
     * @param loginCallBack
     */
    public void login(ILoginCallBack loginCallBack) {
        // Stores the callback before starting login so onLoginSuccessToCp and onLoginFailToCp can
        // reach it; with a null callback those two only log.
        mLoginCallBack = loginCallBack;
        login();
    }

    public void login() {
        LogUtil.iT(TAG, "login called; userPlugin==" + userPlugin);
        // When CnCommonUtil reports a double click, the call returns before anything is queued, so
        // no second login starts.
        if (CnCommonUtil.isDoubleLoginClick()) {
            LogUtil.iT(TAG, "isDoubleLoginClick=true");
            return;
        }
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Three paths: debug mode shows the test login dialog, a missing plugin simulates
                // a successful login from device data, and otherwise the request event is
                // submitted before the plugin's own login.
                if (CnSdkImpl.getInstance().isCpDebug()) {
                    mContext = CnSdkImpl.getInstance().getContext();
                    TeLoginDialog loginDialog = new TeLoginDialog(mContext);
                    loginDialog.show();
                } else if (AppUser.this.nullPlugin()) {
                    loginResultWhenluginIsNull();
                } else {
                    CnEventUtil.submitEvent(EventType.TYPE_CP_REQUEST_LOGIN);
                    userPlugin.login();
                }
            }
        });

    }

    /**
     * Both result forwarders post to the main thread, so the game's callback runs there whichever
     * thread reported the result.
     */
    public void onLoginFailToCp(final String errCode, final String errMsg) {
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // 回调给游戏
                if (null != mLoginCallBack) {
                    mLoginCallBack.onLoginFail(errCode, errMsg);
                } else {
                    LogUtil.iT(TAG, "onLoginFailToCp  登录回调对象为空，请检查登录接口");
                }
            }
        });
    }

    public void onLoginSuccessToCp(final CnLoginResult loginResult) {
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // 回调给游戏
                if (mLoginCallBack != null) {
                    mLoginCallBack.onLoginSuccess(loginResult);
                } else {
                    LogUtil.iT(TAG, "onLoginSuccessToCp 登录回调对象为空，请检查登录接口");
                }
            }
        });
    }

    /**
     * userPlugin==null时,用设备信息模拟登录成功
     */
    private void loginResultWhenluginIsNull() {
        // Needs init to have set mContext; without it the simulated login is skipped and no
        // success is reported.
        if (null == mContext) {
            LogUtil.iT(TAG, " mContext is null");
            return;
        }
        // The device IMEI serves as the user id: it is stored through SpUtil and fills the first
        // and third fields of the result, next to the current channel and the self SDK app id as
        // strings.
        SpUtil.setUserId(CnSdkImpl.getInstance().getContext(), DeviceInfoUtil.getImei(mContext));
        CnLoginResult result = new CnLoginResult(DeviceInfoUtil.getImei(mContext),
                CnSdkImpl.getInstance().getCurrChannel() + "", DeviceInfoUtil.getImei(mContext),
                CnSdkImpl.getInstance().getSefSdkAppId() + "");
        // The result goes to CnSdkImpl.onLoginSuccess rather than straight to the game's callback.
        CnSdkImpl.getInstance().onLoginSuccess(result);
        Toast.makeText(CnSdkImpl.getInstance().getContext(), "模拟功能实现,登录成功",
                Toast.LENGTH_SHORT).show();
    }

    public boolean isSupportLogout() {
        // Debug mode always reports logout support; otherwise a missing plugin means no support,
        // and a loaded plugin decides.
        if (CnSdkImpl.getInstance().isCpDebug()) {
            LogUtil.iT(TAG, "测试环境isSupportLogout");
            return true;
        }
        if (nullPlugin()) {
            return false;
        } else {
            return userPlugin.isSupportLogout();
        }

    }

    public void logout() {
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iT(TAG, "logout called ");
                // Debug mode and a missing plugin both complete logout directly through
                // CnSdkImpl.onLogout without the plugin.
                if (CnSdkImpl.getInstance().isCpDebug() || nullPlugin()) {
                    LogUtil.iT(TAG, "测试环境logout called ");
                    CnSdkImpl.getInstance().onLogout();
                } else {
                    userPlugin.logout();
                }
            }
        });
    }

    public void setEvent(final int type, final String eventName, final UserRoleInfo extraData) {
        LogUtil.iT(TAG, "setEvent called ; type=" + type + ";eventName:" + eventName + "，"
                + "roleId：" + (extraData == null ? "未传角色信息" : extraData.getRoleId()));
        // In debug mode the role is saved before the plugin check, so it is recorded even when no
        // plugin loaded.
        if (CnSdkImpl.getInstance().isCpDebug()) {
            if (extraData != null && extraData.getRoleId() != null) {
                this.saveRoleInfo(extraData);
            }
        }
        // Without a plugin nothing below runs: no role forwarding, no event submission and no
        // debug toast.
        if (nullPlugin()) {
            return;
        }
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Role info is saved and passed to AppEvents and the plugin only when it carries a
                // role id.
                if (extraData != null && extraData.getRoleId() != null) {
                    AppUser.this.saveRoleInfo(extraData);
                    AppEvents.getInstance().setEvent(type, eventName, extraData);
                    userPlugin.submitExtraData(type, extraData);
                }
                // Types 20 to 99 are prefixed with the app id: with app id 7 and type 25 the
                // submitted event is 7*100+25 = 725, and nothing is sent while the app id is
                // Integer.MIN_VALUE. Types 0 to 19 and 100 upward are sent unchanged; negative
                // types are not submitted.
                if (type > 19 && type < 100) {
                    if (CnSdkImpl.getInstance().getSefSdkAppId() != Integer.MIN_VALUE) {
                        CnEventUtil.submitEvent(CnSdkImpl.getInstance().getSefSdkAppId() * 100 +
                                type);
                    }
                } else if (type >= 0) {
                    CnEventUtil.submitEvent(type);
                }
                tipEventDebugMode(type);
            }
        });

    }

    /**
     * Keeps the role as extraData, converts it through DataInfoUtil using mContext and hands the
     * resulting GameRoleInfo to BaseLibManager.
     */
    private void saveRoleInfo(UserRoleInfo extraData) {
        this.extraData = extraData;
        GameRoleInfo gameRole = DataInfoUtil.updateRoleInfo(mContext, extraData);
        BaseLibManager.getInstance().setGameRoleInfo(gameRole);
    }

    private void tipEventDebugMode(int type) {
        // The toast appears only when config TestMethod is 1; with no saved role its fields show
        // as null or 0.
        if (CnSdkImpl.getInstance().getIntConfig("TestMethod") == 1) {
            int serverId = 0;
            String roleId = null;
            String rolename = null;
            long roleCreatTime = 0;
            if (extraData != null) {
                roleId = extraData.getRoleId();
                serverId = extraData.getServerId();
                rolename = extraData.getRoleName();
                roleCreatTime = extraData.getRoleCreateTime();
            }
            Toast.makeText(CnSdkImpl.getInstance().getContext(),
                    "type = " + type + " ;  ; roleId=" + roleId + "; roleName=" + rolename +
                            "; serverId=" + serverId + "; createTime=" + roleCreatTime,
                    Toast.LENGTH_SHORT).show();

        }
    }

    public void exit(final IExitAppCallBack exitAppListener) {
        LogUtil.iT(TAG, "exit called ");
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // With no plugin the game's own exit UI is requested through showExit, so
                // exitAppListener must be non-null on that path.
                if (AppUser.this.nullPlugin()) {
                    LogUtil.iT(TAG, "默认使用cp退出");
                    exitAppListener.showExit();
                } else {
                    userPlugin.exit(exitAppListener);
                }
            }
        });
    }

    public UserRoleInfo getExtraData() {
        return extraData;
    }

    public void setExtraData(UserRoleInfo extraData) {
        this.extraData = extraData;
    }

    public boolean isSupportAccountCenter() {
        LogUtil.iT(TAG, "isSupportAccountCenter called ");
        if (AppUser.this.nullPlugin()) {
            return false;
        }
        return userPlugin.isSupportAccountCenter();
    }

    /**
     * Returns true once the call is queued, before the plugin has shown anything; false only when
     * no plugin is loaded.
     */
    public boolean showAccountCenter() {
        LogUtil.iT(TAG, "showAccountCenter called ");
        if (nullPlugin()) {
            return false;
        }
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                userPlugin.showAccountCenter();
            }
        });
        return true;

    }

    public int supportForum() {
        LogUtil.iT(TAG, "supportForum called ");
        // Returns 0 without a plugin; otherwise it returns the plugin's value unchanged.
        if (nullPlugin()) {
            return 0;
        }
        return userPlugin.supportForum();
    }

    public void junmpToForum() {
        LogUtil.iT(TAG, "junmpToForum called ");
        if (nullPlugin()) {
            return;
        }
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                userPlugin.junmpToForum();
            }
        });
    }


    /**
     * 运营活动界面
     *
     * @param context
     * @param info
     */
    public void showWebActivities(final Activity context, final WebActivitiesInfo info) {
        LogUtil.iT(TAG, "operatingActivities called ");
        // Returns without showing anything when DataInfoUtil rejects the info or no plugin is
        // loaded.
        if (!DataInfoUtil.webActivitiesInfoCorrect(info) ||
                nullPlugin()) {
            return;
        }
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Builds the request from the game's info plus the user id and token read through
                // context; info.serverId fills both zoneId and serverId.
                WebActiviesRequestData requestData = new WebActiviesRequestData();
                requestData.fromArea = info.fromArea;
                requestData.zoneId = info.serverId;
                requestData.serverId = info.serverId;
                requestData.roleId = info.roleId;
                requestData.category = info.category;
                requestData.activityId = info.activityId;
                requestData.category = info.category;
                requestData.userId = BaseLibManager.getInstance().getUserId(context);
                requestData.token = SpUtil.getUserToken(context);
                WebActivityManager.getInstance().showWebActivities(context, requestData);
            }
        });

    }

    public void showWebDialog(final Activity activity, final String url) {
        LogUtil.iT(TAG, "showWV url:" + url);
        // The TermContentDialog itself does not use the plugin, but nothing is shown when none is
        // loaded.
        if (nullPlugin()) {
            return;
        }
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TermContentDialog dialog = new TermContentDialog(activity, url);
                dialog.show();
            }
        });
    }

    public void showAgreement(Activity activity, String key) {
        // Looks the URL up by key and shows it through showWebDialog, so the same plugin check
        // applies.
        String url = UserAgreementManager.getInstance().getAgreementUrlByKey(key);
        showWebDialog(activity, url);
    }

    /**
     * @return 0=不支持, 1=插件支持, 否则取配置 supportAcd
     */
    public int supportAd() {
        LogUtil.iT(TAG, "supportAcd called ");
        if (nullPlugin()) {
            return 0;
        }
        // Plugin support gives 1; otherwise the supportAcd config value is returned.
        if (userPlugin.supportAcd()) {
            return 1;
        } else {
            return CnSdkImpl.getInstance().getIntConfig("supportAcd");
        }

    }

    /**
     * @return 0=无插件, 否则取配置 supportQQ
     */
    public int supportQq() {
        LogUtil.iT(TAG, "supportQQ called ");
        if (nullPlugin()) {
            return 0;
        }
        // The answer comes from config alone; the plugin is only checked for presence.
        return CnSdkImpl.getInstance().getIntConfig("supportQQ");
    }

    /**
     * 是否支持礼包
     */
    public int supportGameCenter() {
        LogUtil.iT(TAG, "supportGameCenter");
        if (nullPlugin()) {
            return 0;
        }
        return userPlugin.supportGameCenter();
    }

    /**
     * 跳转礼包中心
     *
     * @param activity
     */
    public void jumpToGameCenter(Activity activity) {
        LogUtil.iT(TAG, "jumpToGameCenter");
        if (nullPlugin()) {
            return;
        }
        // Runs on the calling thread, unlike the posted plugin calls such as junmpToForum.
        userPlugin.jumpToGameCenter(activity);
    }

    public void setGameCenterCallback(IGameCenterCallBack gameCenterCallback) {
        // The stored callback receives later onGameCenterCallback results; a new call replaces it.
        this.gameCenterCallBack = gameCenterCallback;

    }

    /**
     * 用于游戏中心从其他窗口回来后回调接口
     *
     * @param isSuccess true=成功 ，false=失败
     */
    public void onGameCenterCallback(boolean isSuccess) {
        // With no callback set, the result is dropped.
        if (this.gameCenterCallBack != null) {
            this.gameCenterCallBack.onFinish(isSuccess);
        }
    }

    /**
     * 发货成功回调
     *
     * @param resultCode
     */
    public void deliverySuccess(int resultCode) {
        LogUtil.iT(TAG, "deliverySuccess");
        if (nullPlugin()) {
            return;
        }
        userPlugin.deliverySuccess(resultCode);
    }


    /**
     * 是否支持绑定手机
     *
     * @return 1=支持，0=不支持
     */
    public int supportBindPhone() {
        LogUtil.iT(TAG, "supportBindPhone call");
        if (nullPlugin()) {
            return 0;
        }
        // Converts the plugin's boolean into the 1 or 0 returned to the game.
        if (userPlugin.supportBindPhone()) {
            return 1;
        }
        return 0;
    }

    public void bindPhone(Activity activity) {
        LogUtil.iT(TAG, "bindPhone");
        if (nullPlugin()) {
            return;
        }
        userPlugin.bindPhone(activity);
    }

    /**
     * Shared no-plugin check used by most public methods; it logs every time it finds the plugin
     * missing.
     */
    private boolean nullPlugin() {
        if (this.userPlugin == null) {
            LogUtil.iT(TAG, "userPlugin is null ");
            return true;
        } else {
            return false;
        }
    }

    public void setBindPhoneCallback(IBindPhoneCallBack callback) {
        this.iBindPhoneCallBack = callback;
    }

    /**
     * 由插件绑定手机页面回调
     */
    public void onBindPhoneSuccess() {
        if (this.iBindPhoneCallBack != null) {
            this.iBindPhoneCallBack.onBindPhoneSuccess();
        }
    }

    /**
     * 添加或移除监听
     */
    public void addUnreadCountChangelisteners(ServiceUnreadCountChangeListener listener,
                                              boolean isadd) {
        LogUtil.iT(TAG, "addUnreadCountChangelisteners add:" + isadd);
        // The contains checks make adding a listener twice, or removing one that is absent, a
        // no-op.
        if (isadd) {
            if (!unreadCountChangeCallBacks.contains(listener)) {
                unreadCountChangeCallBacks.add(listener);
            }
        } else {
            if (unreadCountChangeCallBacks.contains(listener)) {
                unreadCountChangeCallBacks.remove(listener);
            }
        }
    }

    public void callbackUnreadCount(int unreadCount) {
        LogUtil.iT(TAG, "callbackUnreadCount，count：" + unreadCount + ";size:" +
                unreadCountChangeCallBacks.size());
        // Listeners are called in insertion order; adding or removing a listener during this loop
        // makes ArrayList iteration throw ConcurrentModificationException.
        for (ServiceUnreadCountChangeListener listener : unreadCountChangeCallBacks) {
            listener.onUnreadCountChange(unreadCount);
        }
    }


    /**
     * 打开插件的客服
     */
    public void openService(String custorParams) {
        if (nullPlugin()) {
            return;
        }
        // When the plugin lacks built-in service, the call only logs and returns; the logged
        // message points to the URL-based service of openServiceWithUrl.
        if (!userPlugin.supportService()) {
            LogUtil.iT(TAG, "非官方包，请走url的客服方式");
            return;
        }
        userPlugin.openService(custorParams);
    }

    /**
     * 通过客服url打开客服
     *
     * @param url 客服的url参数
     */
    public void openServiceWithUrl(final Activity context, final String url) {
        if (nullPlugin()) {
            return;
        }
        CnSdkImpl.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // QiYuWebUtil joins the current extraData onto the URL, so role fields appear only
                // after setEvent or setExtraData has stored a role.
                String urlParam = QiYuWebUtil.urlJoinParam(context, url, extraData);
                LogUtil.iT(TAG, "urlParam:" + urlParam);
                QiYuWebUtil.getInstance().showDialog(context, urlParam);
            }
        });
    }
}
