/*
 * Collects static helpers used across the SDK: Base64 and URL encoding, random AES key strings,
 * permission, root, process and foreground checks, toasts, and launching the browser, WeChat or
 * QQ. It also validates real names and ID cards, converts between dp and px, and maps short JSON
 * keys to readable names. Toasts go through ToastUtils with BlackToastStyle, and user-facing texts
 * are looked up by resource name through ResUtil. The one piece of shared mutable state is
 * lastClickTime, which only isDoubleClick reads and writes.
 */
package com.wf.sdk.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.wf.sdk.base.utils.toast.ToastUtils;
import com.wf.sdk.base.utils.toast.style.BlackToastStyle;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CommonUtils {

  private static final String TAG = CommonUtils.class.getSimpleName();

  public static String formatTips(String tips, String number) {
    // The number comes first and the tips go in parentheses, so formatTips("Fail", "1001") gives
    // "1001(Fail)".
    return String.format("%1$s(%2$s)", number, tips);
  }

  /**
   * 获取 aes key ，长度要与desc一致(16的倍数,24的倍数，32的倍数)
   */
  public static String getAesKey(int length) {
    // Draws each character from 62 ASCII letters and digits, so every character is one UTF-8 byte.
    // That makes getAesKey(16) a 16-byte key that AesEncryptUtil can use.
    final Random random = new SecureRandom();
    final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    StringBuilder keyGenn = new StringBuilder();
    for (int i = 0; i < length; i++) {
      keyGenn.append(chars.charAt(random.nextInt(chars.length())));
    }
    return keyGenn.toString();
  }

  /**
   * 判断权限
   *
   * @param globalContext 上下文
   * @param permission 权限
   * @return boolean
   */
  public static boolean isGranted(Context globalContext, String permission) {
    // Below API 23, permissions are granted at install time, so no runtime check is needed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    return globalContext.checkSelfPermission(permission)
        == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * utf-8 编码
   */
  public static String toUrlEncoded(String urlStr) {
    if (urlStr == null || "".equals(urlStr)) {
      return "";
    }

    String returnStr;
    try {
      // Any encoding failure yields "" instead of throwing. For example, "a b&c" becomes
      // "a+b%26c".
      returnStr = URLEncoder.encode(new String(urlStr.getBytes(), "UTF-8"), "UTF-8");
    } catch (Exception e) {
      returnStr = "";
    }
    return returnStr;
  }

  /**
   * Base64 编码
   *
   * @param value 值
   * @return 编码后的Base64值
   */
  public static String base64Encode(String value) throws UnsupportedEncodingException {
    if (TextUtils.isEmpty(value)) {
      return "";
    }

    // NO_WRAP keeps the output on one line with no trailing newline, which lets it be used
    // directly in request parameters.
    return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
  }

  public static String base64Encode(byte[] data) throws UnsupportedEncodingException {
    if (data == null) {

      LogUtil.iT(TAG, "base64Encode data 为空");
      return "";
    }
    return Base64.encodeToString(data, Base64.NO_WRAP);
  }

  public static String base64Decode(String value) {
    if (TextUtils.isEmpty(value)) {
      return "";
    }
    return new String(Base64.decode(value.getBytes(), Base64.NO_WRAP));
  }

  public static byte[] base64DecodeAes(String value) {
    if (TextUtils.isEmpty(value)) {
      return null;
    }
    // Unlike base64Decode, empty input gives null rather than "". Malformed Base64 makes
    // Base64.decode throw IllegalArgumentException to the caller.
    return Base64.decode(value.getBytes(), Base64.NO_WRAP);
  }

  /**
   * 复制文字到粘贴板
   *
   * @param globalContext 上下文
   * @param copyStr 数据
   */
  public static void copy(Context globalContext, String copyStr) {
    if (!TextUtils.isEmpty(copyStr)) {
      ClipboardManager cmb =
          (ClipboardManager) globalContext.getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clipData = ClipData.newPlainText("Label", copyStr);
      cmb.setPrimaryClip(clipData);
    }
  }

  /**
   * 中间弹窗
   *
   * @param globalContext 上下文
   * @param tips 提示文本
   */
  public static void centerToast(Context globalContext, String tips) {

    // The style is reset to BlackToastStyle before every show, so any style set elsewhere is
    // replaced.
    ToastUtils.setStyle(new BlackToastStyle());
    ToastUtils.show(tips);
  }

  /**
   * 简单弹窗
   *
   * @param globalContext 上下文
   * @param tips 提示文本
   */
  public static void showToast(Context globalContext, String tips) {
    ToastUtils.setStyle(new BlackToastStyle());
    ToastUtils.show(tips);
  }

  /**
   * 简单弹窗
   *
   * @param globalContext 上下文
   */
  public static void showToastNetError(Context globalContext) {
    showToast(globalContext, ResUtil.getStringValue(globalContext, "base_net_tips_text"));
  }

  /** 判断某个应用是否安装 */
  public static boolean checkApkExist(Context globalContext, String packageName) {
    if (null == packageName || "".equals(packageName)) {
      return false;
    }
    // GET_UNINSTALLED_PACKAGES also matches apps that were removed but kept their data. A missing
    // package raises NameNotFoundException, which maps to false.
    try {
      // 检索程序信息
      globalContext.getPackageManager()
          .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * 外部浏览器打开网页
   *
   * @param activity 上下文
   * @param page 网页
   */
  public static void openBrowser(final Activity activity, final String page) {
    if (!TextUtils.isEmpty(page)) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(page));
      activity.startActivity(intent);
    }
  }

  /**
   * 判断横竖屏
   *
   * @param globalContext 上下文
   * @return true 横屏
   */
  public static boolean isLandscape(Context globalContext) {
    int ori = globalContext.getResources().getConfiguration().orientation;
    // orientation 既不是横屏也不是竖屏时按横屏处理
    if (ori != Configuration.ORIENTATION_LANDSCAPE && ori != Configuration.ORIENTATION_PORTRAIT) {
      ori = Configuration.ORIENTATION_LANDSCAPE;
    }
    return ori == Configuration.ORIENTATION_LANDSCAPE;
  }

  /**
   * Checks installation first so the user gets a toast instead of a failed launch. The launcher
   * component is targeted explicitly, and if it cannot be found the same toast is shown from the
   * catch.
   */
  public static void jumpToWeChat(Activity activity) {
    // 微信 的包名
    String packageName = "com.tencent.mm";
    if (!checkApkExist(activity, packageName)) {
      //微信未安装
      centerToast(activity, ResUtil.getStringValue(activity,"base_no_install_wx"));
      return;
    }
    try {
      Intent intent = new Intent(Intent.ACTION_MAIN);
      ComponentName cmp = new ComponentName(packageName,
              packageName + ".ui.LauncherUI");
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setComponent(cmp);
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
      centerToast(activity, ResUtil.getStringValue(activity,"base_no_install_wx"));
    }
  }

  /**
   * 跳转手Q聊天页面
   *
   * @param qqUin qq号码
   */
  public static void jumpToQqChat(Activity activity, String qqUin) {
    String packageName = "com.tencent.mobileqq";
    if (checkApkExist(activity, packageName)) {
      // qqUin is inserted into the URI unencoded. CLEAR_TOP with NEW_TASK starts the chat in QQ's
      // own task.
      String url = "mqqwpa://im/chat?chat_type=wpa&uin="
          + qqUin + "&version=1";
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
          | Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);

    } else {
      centerToast(activity, ResUtil.getStringValue(activity,"base_no_install_qq"));
    }
  }

  /**
   * 身份校验
   *
   * @param idCard 身份id
   * @return boolean
   */
  public static boolean checkIdCard(String idCard) {
    return IdCardUtil.isValidCard(idCard);
  }

  /** 需按钮点击防抖。 */
  private static long lastClickTime;

  /**
   * lastClickTime moves only when a click is accepted, so the 2000 ms window runs from the last
   * accepted click. Example: a click at t=1000 is accepted; t=2500 (diff 1500) is rejected; t=3100
   * (diff 2100) is accepted. On the first call lastClickTime is 0, so the diff is the full epoch
   * time and the click is accepted.
   */
  public static boolean isDoubleClick() {
    long time = System.currentTimeMillis();
    long timeD = time - lastClickTime;
    // A diff of zero or less, from the same millisecond or a clock moved back, counts as a new
    // click and resets the window.
    if (0 < timeD && timeD < 2000) {
      return true;
    }
    lastClickTime = time;
    return false;
  }

  /**
   * 校验真实姓名
   *
   * @param realName 姓名
   * @return boolean
   */
  public static boolean checkRealName(String realName) {
    // The lookaheads limit the total length to 2–50 characters. The name must start with a CJK
    // ideograph, and each middle dot must sit between ideographs, so "张三" and "阿·木" match while
    // "张·" and "·张" do not. realName must be non-null.
    String regex = "(?=.{2,})(?!.{51,})^[\\u4e00-\\u9fa5]([\u00b7]?[\\u4e00-\\u9fa5]+)*$";
    return Pattern.compile(regex).matcher(realName).matches();
  }

  /** 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
  public static int dip2px(Context context, float dpValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncation rounds to the nearest pixel. For example, 10 dp at density 2.75
    // gives 27.5 + 0.5, which is 28.
    return (int) (dpValue * scale + 0.5f);
  }

  /** 根据手机的分辨率从 px(像素) 的单位 转成为 dp */
  public static int px2dip(Context context, float pxValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (pxValue / scale + 0.5f);
  }

  /**
   * 身份证绑定校验。
   *
   * @return boolean
   */
  public static boolean checkIdCard(Context uiContext, String name, String idCard) {
    // Checks run in order and stop at the first failure with its own toast. An empty name and an
    // invalid name share one message.
    if (TextUtils.isEmpty(name)) {
      showToast(uiContext,
          ResUtil.getStringValue(uiContext,
              "base_name_input_tips"));
      return false;
    }
    if (!checkRealName(name)) {
      showToast(uiContext,
          ResUtil.getStringValue(uiContext,
              "base_name_input_tips"));
      return false;
    }
    if (TextUtils.isEmpty(idCard)) {
      showToast(uiContext,
          ResUtil.getStringValue(uiContext,
              "base_input_id_card_empty_tip"));
      return false;
    }
    if (!CommonUtils.checkIdCard(idCard)) {
      showToast(uiContext,
          ResUtil.getStringValue(uiContext,
              "base_id_input_tips"));
      return false;
    }
    return true;
  }

  /** 判断当前应用程序处于前台还是后台 true 前台 */
  public static boolean isAppOnForeground(Context context) {
    ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
        .getSystemService(Context.ACTIVITY_SERVICE);
    String packageName = context.getApplicationContext().getPackageName();

    List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

    if (appProcesses == null) {
      return false;
    }
    // Only the process named exactly like the package counts, so a separate process of the same
    // app never reports foreground here. A null process list gives false.
    for (RunningAppProcessInfo appProcess : appProcesses) {
      // The name of the process that this object is associated with.
      if (appProcess.processName.equals(packageName)
          && appProcess.importance
          == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
        return true;
      }
    }
    return false;
  }

  /**
   * 格式化小数点
   *
   */
  public static String intTo2Point(int monry) {
    // Divides by 100 and keeps two decimals, so 1234 gives "12.34" and 5 gives "0.05".
    // DecimalFormat uses the default locale's symbols, so the separator may not be a dot.
    DecimalFormat df = new DecimalFormat("#0.00");
    return df.format((monry * 0.01));
  }

  /**
   * 获取进程名称 若未获取到进程名称 则说明此进程无效
   */
  public static String getProcessName(Context context) {
    try {
      //当前应用pid
      int pid = android.os.Process.myPid();
      //任务管理类
      ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager.getRunningAppProcesses();
      // Matches by pid. Returns null when no entry matches, when the list is empty, or on any
      // exception.
      if (processInfos != null && processInfos.size() > 0) {
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
          if (appProcess.pid == pid) {
            return appProcess.processName;
          }
        }
      }
      return null;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  static boolean isValidUrl(String url) {
    boolean bRet = false;
    if (url == null || url.length() <= 0) {
      return false;
    }

    try {
      // The only check is that java.net.URL can parse the string, which needs a known protocol
      // such as http, https or file. A bare host without a protocol throws and gives false.
      new URL(url);
      bRet = true;
    } catch (MalformedURLException e) {
      // 非法地址
    }
    return bRet;
  }

  /**
   * 手机版本 > 6.0 且target大于 23
   */
  public static boolean sdkVersionBiggerThanM(final Activity activity) {
    // Runtime permission prompts apply only when both the device API level and the app's target
    // SDK are at least 23.
    ApplicationInfo appInfo = activity.getApplicationInfo();
    int targetSdkVersion = appInfo.targetSdkVersion;
    //手机版本

    return DeviceUtil.getAndroidVersion() >= 23 && targetSdkVersion >= 23;

  }

  /**
   * 判断是否存在Root
   *
   * @return 是否存在
   */
  public static boolean isSuEnable() {
    try {
      // Reports root when any of these directories holds an su file that this process can execute.
      // Exceptions such as a SecurityException are swallowed and lead to false.
      String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/"};
      for (String path : paths) {
        File file = new File(path + "su");
        if (file.exists() && file.canExecute()) {
          LogUtil.iT(TAG, "find su in : " + path);
          return true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 检测是否存在Root，如果存在则弹出提示
   */
  public static boolean checkRootAndTips(Context context) {
    //是否root
    if (CommonUtils.isSuEnable()) {
      CommonUtils.centerToast(context, ResUtil.getStringValue(context,"base_is_root_tip"));
    } else {
      LogUtil.iT(TAG, "非root");
    }
    // Scans the file system a second time, so the returned value comes from this second isSuEnable
    // call rather than from the one that decided the toast.
    return CommonUtils.isSuEnable();
  }

  /**
   * 判断当前游戏是否处于前台，不在前台时提示玩家切换到游戏
   */
  public static void activityStop(Context context) {
    if (context == null) {
      return;
    }
    // The toast text is the app label followed by the base_to_home_tip string.
    if (!isAppOnForeground(context)) {
      String gamePackageName = getAppName(context);
      CommonUtils.centerToast(context, gamePackageName + ResUtil.getStringValue(context,"base_to_home_tip"));
    }
  }

  /**
   * 获取应用名称
   */
  public static String getAppName(Context context) {
    String appName = "";
    try {
      if (context == null) {
        return appName;
      }
      // Returns "" for a null context or when the label lookup throws.
      appName = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    return appName;
  }

  /**
   * 判断是否是基本数据类型
   */
  public static boolean isPrimitive(Object param) {
    if (param != null) {
      // Returns true for String and for the boxed wrappers of all eight primitive types, and false
      // for null or any other type.
      if (param.getClass().isPrimitive() || param instanceof Boolean ||
          param instanceof Integer || param instanceof Long ||
          param instanceof Float || param instanceof Double ||
          param instanceof Byte || param instanceof Short ||
          param instanceof Character || param instanceof String) {
        return true;
      }
    }
    return false;
  }

  /**
   * 将json的内容解析并放到map中
   * @param json 需要解析的json
   * @param map 存值的map
   */
  public static HashMap<String,String> parseJson2Map(JSONObject json, HashMap<String,String> map){
    // Copies every key unchanged, and also stores six short keys under a readable second name. For
    // example, {"ab":"123"} yields "ab"→"123" and "orderId"→"123". The passed map is changed in
    // place and returned, and existing entries with the same keys are overwritten.
    Iterator<String> iterator = json.keys();
    while(iterator.hasNext()){
      String key = iterator.next();
      String value = json.optString(key);
      map.put(key, value);
      switch (key){
        //汇率
        case "aa":
          map.put("mRate", value);
          break;
        //订单Id
        case "ab":
          map.put("orderId", value);
          break;
        case "ad":
          map.put("payCode", value);
          break;
        case "ae":
          map.put("pay_url", value);
          break;
        case "af":
          map.put("prepay_id", value);
          break;
        case "ag":
          map.put("prepay_url", value);
          break;
        default:
          break;  
      }
    }
    return map;
  }

  /**
   * 根据int类型判断  true 开启， false 关闭
   * @param isOpen  开或关
   */
  public static boolean getOpen(int isOpen) {
    // Only the value 1 means open. 0, negative numbers and any other value mean closed.
    if(isOpen == 1){
      return true;
    }
    return false;
  }

  /**
   * 根据int类型判断 下载弹窗是否在app中展示 1 下载框在app中显示  其他 下载框打开浏览器
   * @param isDownloadInApp
   */
  public static boolean showDownloadInApp(int isDownloadInApp){
    // Any value other than 1 falls through to the browser.
    if(isDownloadInApp == 1){
      //下载框在app中显示
      return true;
    }
    //默认浏览器打开下载框
    return false;
  }


}
