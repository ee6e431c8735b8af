/*
 * Runs the WFApplication start-up, then initialises the cutout full-screen utilities.
 */
package com.privolin.game.main;

import com.syrivik.game.utils.CutoutScreenUtils;
import com.wf.sdk.WFApplication;

public class MyApplication extends WFApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        CutoutScreenUtils.initFullScreenUtils(this);
    }
}
