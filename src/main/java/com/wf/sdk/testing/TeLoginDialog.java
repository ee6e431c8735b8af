/*
 * Shows a full-screen test login form built in code. It posts the account and the MD5 of the
 * password through TeApi.passwordLogin. On an accepted result it stores the credentials and
 * session, then reports the login to CnSdkImpl. show() refills the fields from TeSpUtil, so the
 * last successful account reappears when the dialog opens again. A back press or a refused minor
 * ends the flow differently: the first reports a login failure through AppUser, the second only
 * shows a toast and leaves the dialog open.
 */
package com.wf.sdk.testing;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.antiaddiction.constants.IdentityStatus;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.DeviceInfoUtil;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.Md5Util;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.constants.CnErrorCode;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.CnLoginResult;
import com.wf.sdk.plug.AppUser;
import com.wf.sdk.testing.model.PwdLoginRequestData;

public class TeLoginDialog extends Dialog {

    private static final String TAG = TeLoginDialog.class.getSimpleName();

    private final Activity mContext;
    private String imei;
    private EditText etUserName;
    private EditText etPassword;

    public TeLoginDialog(Activity context) {
        super(context);
        mContext = context;
        imei = DeviceInfoUtil.getImei(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Removes the status bar and sizes the window to the display's full width and height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(false);

        LinearLayout linearLayout = new LinearLayout(mContext);

        etUserName = new EditText(mContext);
        etPassword = new EditText(mContext);

        etUserName.setHint("请输入账号");
        etPassword.setHint("请输入密码");


        // Margins are raw pixels. The fields take 80% of the display width, so a 1080-pixel-wide
        // display gives 864.
        int margin = 20;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        int width = (int) (display.getWidth() * 0.8);
        layoutParams.width = width;
        linearLayout.addView(etUserName, layoutParams);
        linearLayout.addView(etPassword, layoutParams);

        LinearLayout linearLayoutButton = new LinearLayout(mContext);
        linearLayoutButton.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.bottomMargin = margin;
        buttonLayoutParams.leftMargin = margin;
        buttonLayoutParams.rightMargin = margin;
        // With one child in a horizontal row, the weight gives the button all spare width, so it
        // stretches across the row minus its margins.
        buttonLayoutParams.weight = 2;

        Button btnLogin = new Button(mContext);
        btnLogin.setText("登录");

        linearLayoutButton.addView(btnLogin, buttonLayoutParams);

        // The button row reuses the field params, so it gets the same 80% width and margins as the
        // inputs.
        linearLayout.addView(linearLayoutButton, layoutParams);

        setContentView(linearLayout);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed but not checked for emptiness, so blank values are still
                // posted.
                final String username = etUserName.getText().toString().trim();
                final String password = etPassword.getText().toString().trim();

                loginAccount(username, password);
            }
        });
    }

    @Override
    public void show() {
        // super.show() runs first because on the first show it triggers onCreate, which creates
        // the EditTexts; setting text before that would reach null fields.
        super.show();
        etUserName.setText(TeSpUtil.getUsername(mContext));
        etPassword.setText(TeSpUtil.getPassword(mContext));
    }

    @Override
    public void onBackPressed() {
        // Closing the form by back press counts as a failed login and is reported through AppUser
        // with CODE_LOGIN_FAIL.
        super.onBackPressed();
        dismiss();
        LogUtil.iT("test", "关闭登录界面");
        AppUser.getInstance().onLoginFailToCp(CnErrorCode.CODE_LOGIN_FAIL, "关闭登录界面");
    }

    private void loginAccount(final String username, final String password) {
        // The terms flag is set to agreed on every attempt, before the request goes out.
        BaseLibManager.getInstance().setTermAgree(true);
        // Only the MD5 digest is sent; the plain password stays captured in the callback so it can
        // be saved after success.
        PwdLoginRequestData data = new PwdLoginRequestData(username, Md5Util.getMd5(password));
        TeApi.passwordLogin(mContext, data, new ITaskListener<UserInfo>() {
            @Override
            public void onSuccess(ResponseResult<UserInfo> response) {
                // A rejected response shows the server's code and tips, and a transport failure
                // shows a network toast. In both cases the dialog stays open for another try.
                if (response.success()) {
                    dealResult(response.data, username, password);
                } else {
                    CommonUtils.showToast(mContext, CommonUtils.formatTips(response.code, response.tips));
                }
            }

            @Override
            public void onFailed(Throwable e) {
                CommonUtils.showToast(mContext, "你的网络走丢啦，再试一次吧~");
            }
        });
    }

    private void dealResult(UserInfo userInfo, String username, String password) {
        // For any identity status other than ADULT's index, a "kick_out" anti-addiction scene
        // stops here with a long toast. Nothing is stored or reported, and the dialog stays open.
        if (userInfo.identityStatus != IdentityStatus.ADULT.index) {
            if ("kick_out".equals(userInfo.antiAddiction.scene)) {
                Toast.makeText(mContext, "此时间禁止未成年用户登录", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // The order is: close the form, save the test credentials for the next show(), save the
        // session in SpUtil, then build and report the result.
        dismiss();
        TeSpUtil.setUsername(mContext, username);
        TeSpUtil.setPassword(mContext, password);

        SpUtil.setUserId(mContext, userInfo.userId);
        SpUtil.setUserToken(mContext, userInfo.token);

        // Channel and app id come from CnSdkImpl's current values as strings. bindPhone is true
        // whenever the returned phone is non-empty.
        CnLoginResult myLoginResult = new CnLoginResult(userInfo.userId, String.valueOf(CnSdkImpl.getInstance().getCurrChannel()), userInfo.token, String.valueOf(CnSdkImpl.getInstance().getSdkAppId()));
        myLoginResult.setIdentityStatus(userInfo.identityStatus);
        myLoginResult.setAge(userInfo.age);
        myLoginResult.setBindPhone(!TextUtils.isEmpty(userInfo.phone));
        CnSdkImpl.getInstance().onLoginSuccess(myLoginResult);
    }
}
