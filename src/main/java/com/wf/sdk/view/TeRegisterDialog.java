/*
 * Full-screen dialog with code-built account and password fields: each time it is shown it asks
 * the server for a quick-register account and pre-fills the fields with the reply, and the
 * register button posts the trimmed entries to the register endpoint. Both requests build the same
 * "user"/"version" JSON body, run the HTTP post in an AsyncTask and handle the reply on the UI
 * thread. When registration returns result code 2000, the credentials are stored, a WFLoginResult
 * is handed to WFSDK.onLoginResult and the dialog closes. The back key and the back-to-login
 * button both open a new TeLoginDialog and dismiss this one.
 */
package com.wf.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wf.sdk.WFSDK;
import com.wf.sdk.base.utils.DeviceInfoUtil;
import com.wf.sdk.base.utils.Md5Util;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.testing.TeLoginDialog;
import com.wf.sdk.testing.TeSpUtil;
import com.wf.sdk.utils.fileutil.WFSPUtil;
import com.wf.sdk.utils.netutil.WFHttpPostUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TeRegisterDialog extends Dialog {
    private final Activity mContext;
    private static final String TAG = "test";
    /**
     * Evaluated once, when the class is first loaded, from the application CnSdkImpl holds at that
     * moment; the same value goes into the "c" key of every request body.
     */
    private static final String IMEI = DeviceInfoUtil.getImei(CnSdkImpl.getInstance().getApplication());
    /**
     * HOST is public and not final, but BASE_URL and both URLs are built from it once at class
     * load, so a later change to HOST does not reach them; with HOST equal to H the quick-register
     * URL is H + "/z/c/16".
     */
    public static String HOST = CnSdkImpl.getInstance().getHost();
    private static final String BASE_URL = HOST + "/z/c/";
    public static final String URL_GET_QUICK_REGISTER_INFO = BASE_URL + "16";
    public static final String URL_ONE_REGISTER = BASE_URL + "17";
    /**
     * Created in onCreate; the quick-register callback writes into them and the register button
     * reads them back.
     */
    private EditText etUserName;
    private EditText etPassword;

    /**
     * The Activity is kept for building views, showing toasts, writing preferences and opening the
     * follow-on login dialog.
     */
    public TeRegisterDialog(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView, which happens further down, or Android
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WindowManager wm = getWindow().getWindowManager();
        Display display = wm.getDefaultDisplay();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window takes the display's full pixel size, so the dialog covers the whole screen.
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight();
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);

        LinearLayout linearLayout = new LinearLayout(mContext);
        etUserName = new EditText(mContext);
        etPassword = new EditText(mContext);
        etUserName.setHint("请输入账号");
        etPassword.setHint("请输入密码");

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.topMargin = 20;
        mLayoutParams.leftMargin = 20;
        mLayoutParams.rightMargin = 20;

        // 设置linearLayoutu宽为屏幕宽的0.8
        mLayoutParams.width = (int) (display.getWidth() * 0.8);
        // One LayoutParams object is shared by both fields and the button row, so each gets 20 px
        // top and side margins and 80% of the display width, e.g. 864 px on a 1080 px wide
        // display.
        linearLayout.addView(etUserName, mLayoutParams);
        linearLayout.addView(etPassword, mLayoutParams);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams mLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams1.bottomMargin = 20;
        mLayoutParams1.leftMargin = 20;
        mLayoutParams1.rightMargin = 20;
        // Both buttons carry the same weight, so they split the row's spare width equally;
        // backLogin is added first and sits on the left.
        mLayoutParams1.weight = 2.0f;
        Button register = new Button(mContext);
        Button backLogin = new Button(mContext);
        register.setText("一键注册");
        backLogin.setText("返回登录");

        layout.addView(backLogin, mLayoutParams1);
        layout.addView(register, mLayoutParams1);
        linearLayout.addView(layout, mLayoutParams);

        setContentView(linearLayout);

        // Values are read at click time, so whatever is in the fields then, typed or pre-filled,
        // is what gets registered; empty input is not checked here.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = etUserName.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                registerAccount(username, password);
            }
        });

        // The login dialog is shown before this one is dismissed, so the hand-off leaves no gap.
        backLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeLoginDialog loginDialog = new TeLoginDialog(mContext);
                loginDialog.show();
                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The super call cancels this dialog when it is cancelable, then the same hand-off as the
        // back-to-login button follows.
        super.onBackPressed();
        TeLoginDialog loginDialog = new TeLoginDialog(mContext);
        loginDialog.show();
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Every show() sends a fresh request, so reopening the dialog replaces the fields with a
        // new account once the reply arrives.
        getQuickRegisterInfo();
    }

    /**
     * 获取一个随机账号
     * 接口ID：16
     */
    public void getQuickRegisterInfo() {
        // Body shape:
        // {"user":{"f":"5","h":appId},"version":{"a":"1.2.0","e":subAppId,"c":IMEI,"f":channel}};
        // a JSONException is only printed, and the request is sent either way.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject usesrObject = new JSONObject();
            usesrObject.put("f", "5");
            usesrObject.put("h", WFSDK.getInstance().getSDKAppID());
            JSONObject versionObject = new JSONObject();
            versionObject.put("a", "1.2.0");
            versionObject.put("e", WFSDK.getInstance().getSubSDKAppId());
            versionObject.put("c", IMEI);
            versionObject.put("f", WFSDK.getInstance().getCurrChannel());
            jsonObject.put("user", usesrObject);
            jsonObject.put("version", versionObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "jsonObject:" + jsonObject);
        // The post runs in doInBackground, off the main thread; onPostExecute runs on the UI
        // thread, where views and toasts may be touched. A null reply is shown as a network error.
        new AsyncTask<JSONObject, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(JSONObject... params) {
                JSONObject jsonObject = params[0];
                JSONObject result = WFHttpPostUtil.doHttpPostReturnJsonObjects(mContext, URL_GET_QUICK_REGISTER_INFO, jsonObject.toString());
                return result;
            }

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                super.onPostExecute(jsonObject);
                // 只记录结果部分，不记录返回的账号密码
                Log.i(TAG, "onPostExecute: result:" + (jsonObject == null ? null : jsonObject.optJSONObject("result")));
                if (jsonObject == null) {
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                } else {
                    // 本次请求返回的结果
                    JSONObject resultJson = jsonObject.optJSONObject("result");
                    int resultCode = resultJson.optInt("a");
                    // Only 2000 is acted on; any other code leaves the fields as they were, with
                    // no message.
                    if (resultCode == 2000) {
                        JSONObject user = jsonObject.optJSONObject("user");
                        // The reply's "user" keys "a" and "b" fill the account and password
                        // fields.
                        String username = user.optString("a");
                        String password = user.optString("b");
                        etUserName.setText(username, TextView.BufferType.NORMAL);
                        etPassword.setText(password, TextView.BufferType.NORMAL);
                    }
                }
            }
        }.execute(jsonObject);
    }

    /**
     * 注册账号
     * 接口ID：17
     *
     * @param username 账号
     * @param password 密码
     */
    public void registerAccount(final String username, final String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject usesrObject = new JSONObject();
            usesrObject.put("a", username);
            // The password goes out as the Md5Util digest, the username as typed.
            usesrObject.put("b", Md5Util.getMd5(password));
            usesrObject.put("f", "5");
            usesrObject.put("h", WFSDK.getInstance().getSDKAppID());
            JSONObject versionObject = new JSONObject();
            versionObject.put("a", "1.2.0");
            versionObject.put("e", WFSDK.getInstance().getSubSDKAppId());
            versionObject.put("c", IMEI);
            versionObject.put("f", WFSDK.getInstance().getCurrChannel());
            jsonObject.put("user", usesrObject);
            jsonObject.put("version", versionObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 只记录版本信息，不记录密码
        Log.i(TAG, "version:" + jsonObject.optJSONObject("version"));
        // Same async pattern as the quick-register request, aimed at the register URL.
        new AsyncTask<JSONObject, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(JSONObject... params) {
                JSONObject jsonObject = params[0];
                JSONObject result = WFHttpPostUtil.doHttpPostReturnJsonObjects(mContext, URL_ONE_REGISTER, jsonObject.toString());
                return result;
            }

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                super.onPostExecute(jsonObject);
                // 只记录结果部分，不记录会话令牌
                Log.i(TAG, "onPostExecute: result:" + (jsonObject == null ? null : jsonObject.optJSONObject("result")));
                if (jsonObject == null) {
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                } else {
                    // 本次请求返回的结果
                    JSONObject resultJson = jsonObject.optJSONObject("result");
                    int resultCode = resultJson.optInt("a");
                    if (resultCode == 2000) {
                        // The account name in the login result comes from the reply, while the
                        // values stored below come from the method arguments.
                        String userName = jsonObject.optJSONObject("user").optString("a");
                        // The "a" field of the reply's "session" object becomes the token passed
                        // on in the login result.
                        String token = jsonObject.optJSONObject("session").optString("a");
                        // The stored username and password are the argument values, and the
                        // username is also written under the "USER_ID" key of WFSPUtil.
                        TeSpUtil.setUsername(mContext, username);
                        TeSpUtil.setPassword(mContext, password);
                        WFSPUtil.setString(mContext, "USER_ID", username);
                        // 调取wfSDK 的onLoginResult 方法，回调游戏登录成功的数据
                        WFLoginResult loginResult = new WFLoginResult(userName, WFSDK.getInstance().getCurrChannel() + "", token, WFSDK.getInstance().getSDKAppID() + "");
                        WFSDK.getInstance().onLoginResult(loginResult);
                        // Dismissed only on success, so after an error the user can edit and
                        // retry.
                        dismiss();
                    } else {
                        // The message comes from "b" of the result, and the toast joins code and
                        // message with "_", e.g. 4001 and "x" give "4001_x".
                        String msg = resultJson.optString("b");
                        Toast.makeText(mContext, resultCode + "_" + msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute(jsonObject);
    }
}
