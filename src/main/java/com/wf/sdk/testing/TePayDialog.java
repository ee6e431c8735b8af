/*
 * Simulates a payment for testing by showing the PayInfo fields with success and failure buttons.
 * Failure or a back press reports CODE_PAY_FAIL through AppPay without any network call. Success
 * writes the fixed pay type into PayInfo, then creates a new order when there is no SDK order id,
 * or updates the existing one otherwise; both use VERSION and CHANNEL_CODE. Only a successful
 * response with data clears AppPay's pay params and reports success. Any other result reports
 * failure with the server description or a network message.
 */
package com.wf.sdk.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.NetApiClient;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.pay.model.BaseVerifyInfo;
import com.wf.sdk.base.pay.model.OrderRequestData;
import com.wf.sdk.base.pay.model.ThirdOrderResponseData;
import com.wf.sdk.base.utils.CommonUtils;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.constants.CnErrorCode;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.PayResult;
import com.wf.sdk.plug.AppPay;

public class TePayDialog extends Dialog {

    /**
     * These fixed values go into every test order. PAY_TYPE is later parsed with Integer.parseInt
     * as the order's wayId, so it must stay numeric.
     */
    public static final String  CHANNEL_CODE = "xianzai_wechat";
    public static final int VERSION = 1;
    public static final String PAY_TYPE = "135";

    private final String TAG = "test";

    private final Activity mContext;
    /**
     * This object is shared with the caller and is mutated: pay() writes the pay type into it
     * before the request is built.
     */
    private final PayInfo payInfo;
    private TextView content;

    public TePayDialog(Activity context, PayInfo payInfo) {
        super(context);
        mContext = context;
        this.payInfo = payInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(false);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        content = new TextView(mContext);
        content.setGravity(Gravity.CENTER);

        int margin = 20;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.bottomMargin = margin;
        int width = (int) (display.getWidth() * 0.8);
        layoutParams.width = width;
        // The text lists the order fields exactly as received; cpPrice is shown raw with a fen
        // label.
        final String desc = "测试支付，点击“成功”，则会收到支付成功回调，点击“失败”，则会收到支付失败回调。"
                + "测试支付前请先确定回调地址cpCallbackUrl的完整url是否已经添加了白名单，添加步骤请参考接入文档里的“测试环境说明”。\n"
                + "cpProductId = " + payInfo.getCpProductId()
                + "\ncpPrice = " + payInfo.getCpPrice() + "  (分)"
                + "\ncpProductName = " + payInfo.getCpProductName()
                + "\ncpCallbackUrl = " + payInfo.getCpCallbackUrl()
                + "\n sdkOrderId = " + payInfo.getSdkOrderId()
                + "\ncpExtension = " + payInfo.getCpExtension();
        content.setText(desc);
        linearLayout.addView(content, layoutParams);

        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.bottomMargin = margin;
        buttonLayoutParams.leftMargin = margin;
        buttonLayoutParams.rightMargin = margin;
        buttonLayoutParams.weight = 2;
        LinearLayout linearLayoutButton = new LinearLayout(mContext);
        linearLayoutButton.setOrientation(LinearLayout.HORIZONTAL);
        Button btnSuccess = new Button(mContext);
        Button btnFailed = new Button(mContext);
        btnSuccess.setText("成功");
        btnFailed.setText("失败");

        // The failure button is added first, so it sits on the left. Equal weights split the row's
        // spare width evenly between the two buttons. The row itself uses default params, which in
        // a vertical layout means full width.
        linearLayoutButton.addView(btnFailed, buttonLayoutParams);
        linearLayoutButton.addView(btnSuccess, buttonLayoutParams);
        linearLayout.addView(linearLayoutButton);
        setContentView(linearLayout);


        btnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so results arrive through AppPay
                // and toasts on the activity rather than in this dialog.
                dismiss();
                pay();
            }
        });

        btnFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onPayFail("支付失败");
                Log.i(TAG, "支付失败");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Backing out is reported as a cancelled payment with the same failure code as the failure
        // button.
        super.onBackPressed();
        dismiss();
        onPayFail("取消支付");
        Log.i(TAG, "取消支付");
    }

    private void pay() {
        // The pay type must be set before generateOrderRequestData, which parses it into wayId.
        payInfo.setPayType(PAY_TYPE);
        // A null or empty SDK order id means no order exists yet, so one is created here. A
        // present id means the order was placed by the game's server and only needs updating.
        if (TextUtils.isEmpty(payInfo.getSdkOrderId())) {
            Log.i(TAG, "客户端下单");
            createOrder();
        } else {
            Log.i(TAG, "cp服务端下单");
            updateOrder();
        }
    }

    private void createOrder() {
        OrderRequestData<BaseVerifyInfo> orderRequestData = generateOrderRequestData(mContext, payInfo);
        NetApiClient.generateOrderByVersion(mContext, VERSION, CHANNEL_CODE, orderRequestData, new ITaskListener<ThirdOrderResponseData>() {
            @Override
            public void onSuccess(ResponseResult<ThirdOrderResponseData> response) {
                Log.i(TAG, "onSuccess,data: "+ response.data);
                // Success needs both the success flag and non-null data. A success flag with null
                // data is reported as a failure using response.description.
                if (response.success() && response.data != null) {
                    CommonUtils.showToast(mContext, "支付成功，如服务端未收到回调，请联系运营添加白名单");
                    // The stored pay params are cleared before the success callback fires.
                    AppPay.getInstance().setPayParams(null);
                    AppPay.getInstance().onPaySuccessToCp(PayResult.getPayResult(payInfo));
                } else {
                    onPayFail(response.description);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                onPayFail("_下单失败_网络异常");
            }
        });
    }

    private void updateOrder() {
        OrderRequestData<BaseVerifyInfo> orderRequestData = generateOrderRequestData(mContext, payInfo);
        TeApi.updateOrderInfo(mContext, VERSION, CHANNEL_CODE, orderRequestData, new ITaskListener<ThirdOrderResponseData>() {
            @Override
            public void onSuccess(ResponseResult<ThirdOrderResponseData> response) {
                Log.i(TAG, "onSuccess,data: "+ response.data);
                if (response.success() && response.data != null) {
                    CommonUtils.showToast(mContext, "支付成功，如服务端未收到回调，请联系运营添加白名单");
                    AppPay.getInstance().setPayParams(null);
                    AppPay.getInstance().onPaySuccessToCp(PayResult.getPayResult(payInfo));
                } else {
                    onPayFail(response.description);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                onPayFail("_更新订单失败_网络异常");
            }
        });
    }

    /**
     * Maps PayInfo onto the request. serverId and zoneId both take cpServerId. The token comes
     * from SpUtil, which TeLoginDialog fills on login, and the user id comes from BaseLibManager.
     */
    private OrderRequestData<BaseVerifyInfo> generateOrderRequestData(Context context, PayInfo payInfo) {
        OrderRequestData<BaseVerifyInfo> orderRequestData = new OrderRequestData<BaseVerifyInfo>();
        orderRequestData.token = SpUtil.getUserToken(context);
        orderRequestData.userId = BaseLibManager.getInstance().getUserId(context);
        orderRequestData.wayId = Integer.parseInt(payInfo.getPayType());
        orderRequestData.productId = payInfo.getCpProductId();
        orderRequestData.serverId = payInfo.getCpServerId();
        orderRequestData.zoneId = payInfo.getCpServerId();
        orderRequestData.roleId = payInfo.getCpRoleId();
        orderRequestData.cpOrderId = payInfo.getCpOrderId();
        orderRequestData.orderId = payInfo.getSdkOrderId();
        orderRequestData.price = payInfo.getCpPrice();
        orderRequestData.cpParam = payInfo.getCpExtension();
        orderRequestData.cpCallbackUrl = payInfo.getCpCallbackUrl();
        orderRequestData.cpCallbackVersion = payInfo.getCpCallbackVersion();
        return orderRequestData;
    }

    /**
     * Every failure path uses CODE_PAY_FAIL and differs only in the message.
     */
    protected void onPayFail(String msg) {
        AppPay.getInstance().onPayFailToCp(payInfo, CnErrorCode.CODE_PAY_FAIL, msg);
    }
}
