/*
 * Cocos2d-x game activity that hands most lifecycle, intent, permission and activity-result
 * callbacks to the WFSDK singleton after the base class has handled them. Some of these callbacks
 * also go to the GME, location and game-center helpers. onCreate starts FMOD before the base
 * activity is created. Only when the activity is the task root does it set up the screen,
 * notifications and SDKs and publish itself in the static instance field. onDestroy checks that
 * field to decide whether to shut down FMOD and GME.
 */
package com.privolin.game.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.syrivik.game.utils.CutoutScreenUtils;
import com.syrivik.game.utils.Notification;
import com.syrivik.game.utils.QLocationTool;
import com.privolin.game.utils.gCenter.GCenterUtil;
import com.privolin.game.utils.gmeSDK.QGmeSDK;
import com.privolin.game.utils.sdk.QJavaSDK;
import com.privolin.game.utils.sdk.WFSdk;
import com.wf.sdk.WFSDK;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.TGALogUtils;
import org.fmod.FMOD;

public class MainActivity extends Cocos2dxActivity {
    public static final String TAG = "Q21";
    /**
     * Set only by a task-root activity; destroy() and onDestroy depend on it.
     */
    public static MainActivity instance;

    static {
        // Loaded when the class is initialised, before FMOD.init runs in onCreate.
        System.loadLibrary("fmod");
    }

    @Override
    public void destroy() {
        // Releases the SDK, finishes the root activity and ends the process, so nothing after
        // System.exit runs.
        WFSDK.getInstance().release();
        instance.finish();
        System.exit(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WFSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Super is not called, so no base-class back handling runs.
     */
    @Override
    public void onBackPressed() {
        // The back key is ignored.
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WFSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FMOD is initialised and the virtual-button option is set before the base onCreate runs.
        FMOD.init(this);
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // A non-root launch stops here: SDK setup is skipped and instance is left unchanged, so
        // when that activity is destroyed it does not shut down FMOD or GME.
        if (!isTaskRoot()) {
            return;
        }
        setKeepScreenOn(true);
        CutoutScreenUtils.showRealFullScreen(getWindow());
        Notification.init(this);
        instance = this;
        QJavaSDK.defaultQJavaSDK().initialized(this);
        WFSdk.getInstance().doInitSdk();
        // The current channel from the SDK is passed as sub_channel to the first-launch log.
        Map<String, Object> params = new HashMap<>();
        params.put("sub_channel", WFSDK.getInstance().getCurrChannel());
        TGALogUtils.firstLaunch(this, params);
    }

    @Override
    protected void onDestroy() {
        // The root instance releases FMOD and GME before the base teardown; WFSDK is notified after it.
        if (instance == this) {
            FMOD.close();
            QGmeSDK.destroyGME();
        }
        super.onDestroy();
        WFSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WFSDK.getInstance().onNewIntent(intent);
        GCenterUtil.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WFSDK.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WFSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result goes to three receivers in turn.
        QGmeSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QLocationTool.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WFSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WFSDK.getInstance().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        WFSDK.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WFSDK.getInstance().onStop();
    }
}
