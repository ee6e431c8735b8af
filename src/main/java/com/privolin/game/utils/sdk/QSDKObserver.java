/*
 * Holds one lazily created observer whose event methods are all native, so each call passes its
 * arguments straight into native code.
 */
package com.privolin.game.utils.sdk;

public class QSDKObserver {

    /**
     * Public and non-final, so code can replace or clear the instance; the accessor below creates
     * a new one only when this is null.
     */
    public static  QSDKObserver sharedQSDKObserver = null;

    public static QSDKObserver sharedQSDKObserver(){
        if (sharedQSDKObserver == null){
            sharedQSDKObserver = new QSDKObserver();
        }
        return sharedQSDKObserver;
    }


    public native void onExitGame(int code);
    public native void onInitNotify(int code);
    public native void onLoginNotify(int uid, String token);
    public native void onBindUserNotify(int code);
    public native void onLogoutNotify(int code);
    public native void onLoginBackNotify();
    public native void onPayNotify(int status,String string);
    public native void onRealNameBackNotify(String string);
    public native void onBindPhoneCallback(int result,String msg);
    public native void onAcdNotify(int status, int adType, String placeId, String msg);

}
