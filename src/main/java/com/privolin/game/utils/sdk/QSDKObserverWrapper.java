/*
 * Static relays that take an SDK event and its values, wrap them in a Runnable, and pass it to the
 * given Cocos2dxActivity's runOnGLThread, so the native QSDKObserver methods run on the game's GL
 * thread rather than the caller's. Each method returns after handing off the task. The observer
 * singleton is looked up only inside the Runnable, so the first notification creates it on the GL
 * thread. Parameters are declared final so the anonymous Runnables can capture them.
 */
package com.privolin.game.utils.sdk;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Forwards the notifications to QSDKObserver on the OpenGL thread
 */
public class QSDKObserverWrapper {


    /**
     * The code is captured when this is called and delivered unchanged when the GL thread runs the
     * task.
     */
    public static void onInitNotify(Cocos2dxActivity cocos2dxActivity, final int code){
        cocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                QSDKObserver.sharedQSDKObserver().onInitNotify(code);
            }
        });
    }
    /**
     * uid and token are forwarded as given, so a null token reaches the native onLoginNotify as
     * null.
     */
    public static void onLoginNotify(Cocos2dxActivity cocos2dxActivity, final int uid, final String token){
        cocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                QSDKObserver.sharedQSDKObserver().onLoginNotify(uid,token);
            }
        });
    }
    public static void onBindUserNotify(Cocos2dxActivity cocos2dxActivity, final int code){
        cocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                QSDKObserver.sharedQSDKObserver().onBindUserNotify(code);
            }
        });
    }
    public static void onLogoutNotify(Cocos2dxActivity cocos2dxActivity, final int code){
        cocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                QSDKObserver.sharedQSDKObserver().onLogoutNotify(code);
            }
        });
    }
    
    /**
     * Carries no value; only the fact of the event reaches onLoginBackNotify.
     */
    public static void onLoginBackNotify(Cocos2dxActivity cocos2dxActivity){
        cocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                QSDKObserver.sharedQSDKObserver().onLoginBackNotify();
            }
        });
    }

    public static void onPayNotify(Cocos2dxActivity cocos2dxActivity, final int status, final String msg){
        cocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                QSDKObserver.sharedQSDKObserver().onPayNotify(status, msg);
            }
        });
    }
    public static void onRealNameBackNotify(Cocos2dxActivity cocos2dxActivity, final String name){
        cocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                QSDKObserver.sharedQSDKObserver().onRealNameBackNotify(name);
            }
        });
    }

    public static void onBindPhoneCallback(Cocos2dxActivity cocos2dxActivity,final int result,final String msg){
        cocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                QSDKObserver.sharedQSDKObserver().onBindPhoneCallback(result, msg);
            }
        });
    }

    /**
     * Four values go through in the same order, status first and msg last, matching the native
     * onAcdNotify signature.
     */
    public static void onAcdNotify(Cocos2dxActivity cocos2dxActivity,final int status, final int adType, final String placeId, final String msg){
        cocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                QSDKObserver.sharedQSDKObserver().onAcdNotify(status, adType, placeId, msg);
            }
        });
    }

    /**
     * Like the others, this only hands off the exit notice, so onExitGame may not have run when
     * this returns.
     */
    public static void onExitGame(Cocos2dxActivity cocos2dxActivity, final int code){
        cocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                QSDKObserver.sharedQSDKObserver().onExitGame(code);
            }
        });
    }
}
