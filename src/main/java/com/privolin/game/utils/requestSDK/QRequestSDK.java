/*
 * Static request hooks with empty bodies, except productInfoCallback, which has no Java body and
 * is implemented in native code.
 */
package com.privolin.game.utils.requestSDK;

public class QRequestSDK {

    public static void init(){
    }
    public static void onGameReceive() {
    }

    public static native void productInfoCallback(int s, int r, int type, String pi, String pn);
    public static void requestGame(int type) {
    }

    public static void getNativeCache(){
    }
}
