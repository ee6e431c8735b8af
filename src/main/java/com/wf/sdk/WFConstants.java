/*
 * Defines integer codes for payment types, in the 121 to 135 range plus 141, and for plugin types
 * 1 to 9. It also builds the event endpoint URL from the SDK parameters.
 */
package com.wf.sdk;

public class WFConstants {
	
	public static final int PAYTYPE_ALIPAY = 122;
	public static final int PAYTYPE_WX = 121;   //微信支付

	/**
	 * Plugin type codes form their own range from 1 to 9, apart from the payment codes.
	 */
	public static final int PLUGIN_TYPE_USER = 1;
	public static final int PLUGIN_TYPE_PAY = 2;
	public static final int PLUGIN_TYPE_PUSH = 3;
	public static final int PLUGIN_TYPE_SHARE = 4;
	public static final int PLUGIN_TYPE_UPDATE = 5;
	public static final int PLUGIN_TYPE_AD = 6;
	public static final int PLUGIN_TYPE_STAT = 7;
	public static final int PLUGIN_TYPE_CRASH = 8;
	public static final int PLUGIN_TYPE_VOICE = 9;
	
	public static final int PAYTYPE_MIDAS = 123;    //虚拟币支付
	public static final int PAYTYPE_YINLIAN = 124;  //中企动力网银
	public static final int PAYTYPE_WFT_PAY = 125;  //威富通微信支付
	public static final int PAYTYPE_IAPPAY = 126;   //爱贝
	public static final int PAYTYPE_EASY_PAY = 127; //中企动力威富通支付宝H5
	public static final int PAYTYPE_ZX_WFT_PAY = 128; //中信威富通支付
	public static final int PAYTYPE_EASYPAY_ALIPAY = 129;
	public static final int PAYTYPE_EASYPAY_WEIXIN = 130; // 威富通微信H5

	public static final int PAYTYPE_HAILAN_H5 = 131; // 中企动力海兰移动支付
	
	public static final int PAYTYPE_MYCARD = 132;	// mycard支付
	public static final int PAYTYPE_YouLuo_WX_H5 = 133; // 游络微信H5支付
	public static final int PAYTYPE_YouLuo_Alipay_H5 = 134;	// 游络支付宝H5支付
	public static final int PAYTYPE_XianZai_H5 = 135;	//先在支付H5
	/**
	 * Channel payment stands apart at 141, outside the 121 to 135 run.
	 */
	public static final int PAYTYPE_CHANNEL = 141; //渠道支付
	
	/**
	 * Set once when the class initialises, so it reflects only the SDK parameters present at that
	 * moment and does not see later changes.
	 */
	public static String EventUrl =getEvent_Url() +"/api/z/a?v=1";
	
	public static String getEvent_Url(){
		// Returns the Event_URL parameter only when the parameter set exists and holds that key;
		// otherwise it returns null.
		if(WFSDK.getInstance().getSDKParams()!=null && WFSDK.getInstance().getSDKParams().getString("Event_URL")!=null){	
			return WFSDK.getInstance().getSDKParams().getString("Event_URL");
		}else{
			return null;
		}
		
	}
	
	
	
}
