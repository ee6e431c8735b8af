package com.privolin.game.utils.gmeSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.huawei.game.common.https.HttpsException;
import com.huawei.game.gmme.VoiceSide;
import com.huawei.game.gmme.internal.https.AgcBackend;
import com.huawei.game.gmme.internal.https.AgcOauthRequest;
import com.huawei.game.gmme.internal.https.AgcOauthResponse;
import com.huawei.game.gmme.server.VoiceGateway;
import com.huawei.hmf.tasks.Task;
import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class QGmeSDKTest {
    /** The app id HuaweiGME gives the voice SDK; the gateway stand-in has its voice service on. */
    static final String APP_ID = "YOUR_AGC_APP_ID";

    /**
     * A new gateway for each test, stopped in tearDown.
     */
    private VoiceGateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = VoiceGateway.start();
        gateway.enabledApps.add(APP_ID);
        ProgramStart.start();
    }

    @After
    public void tearDown() {
        // Also runs when a test made no engine; the refused-login test calls destroyGME in that
        // state too.
        QGmeSDK.destroyGME();
        gateway.stop();
    }

    static void grantMicrophone() {
        // Granted on the application shadow, which is where the activity's permission checks look.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void initGMEWithTheMicrophoneCreatesTheEngine() throws Exception {
        grantMicrophone();
        QGmeSDK.initGME("player-1");
        VoiceSide.await("onCreate(0, Success)");
        assertNotNull(HuaweiGME.getGMEInstance());
    }

    @Test
    public void withoutTheMicrophoneItAsksAndTheGrantCreatesTheEngine() throws Exception {
        // Without RECORD_AUDIO, initGME asks for it with request code 1 and creates no engine yet.
        QGmeSDK.initGME("player-1");
        PermissionsRequest asked = shadowOf(MainActivity.instance).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertNull(HuaweiGME.getGMEInstance());
        grantMicrophone();
        int granted = PackageManager.PERMISSION_GRANTED;
        // The grant above makes the platform check agree with this answer, which is handed
        // straight to the activity with the same request code and names.
        ProgramStart.game().get().onRequestPermissionsResult(1, asked.requestedPermissions,
                new int[] {granted, granted, granted});
        VoiceSide.await("onCreate(0, Success)");
        assertNotNull(HuaweiGME.getGMEInstance());
    }

    @Test
    public void aRefusedLoginReachesTheGameAndTheGuardedCallsStillWork() throws Exception {
        // With no app enabled, the gateway refuses the login, and the notice carries code 5004 and
        // the SDK's message.
        gateway.enabledApps.clear();
        grantMicrophone();
        QGmeSDK.initGME("player-1");
        assertEquals("onCreate(5004, the params is error)", VoiceSide.await("onCreate("));
        assertNull(HuaweiGME.getGMEInstance());
        QGmeSDK.destroyGME();
        assertEquals("1.7.1.304", QGmeSDK.getVersion());
        // Waits a second so a late onDestroy would be counted; none must come when no engine was
        // made.
        VoiceSide.settle(1000);
        assertEquals(0, GameSide.count("onDestroy("));
    }

    @Test
    public void aTokenRequestToAnUnknownHostFailsAfterOneRetry() throws Exception {
        grantMicrophone();
        QGmeSDK.initGME("player-1");
        VoiceSide.await("onCreate(0, Success)");
        // Points the AGC gateway at a .invalid host, a name that never resolves.
        System.setProperty(AgcBackend.AGC_GATEWAY_SETTING, "https://gateway.invalid");
        Task<AgcOauthResponse> token = AgcBackend.getAccessToken(new AgcOauthRequest());
        // The task completes on another thread; it is polled up to 200 times at 50 ms, about ten
        // seconds.
        for (int i = 0; i < 200 && !token.isComplete(); i++) {
            Thread.sleep(50);
        }
        assertEquals(4, ((HttpsException) token.getException()).getRetCode());
    }

    @Test
    public void destroyGMEReportsOnceAndGetVersionGivesTheSdkVersion() throws Exception {
        grantMicrophone();
        QGmeSDK.initGME("player-1");
        VoiceSide.await("onCreate(0, Success)");
        QGmeSDK.destroyGME();
        VoiceSide.await("onDestroy(0, Success)");
        // A further second lets a second onDestroy show up before the count of exactly one is
        // checked.
        VoiceSide.settle(1000);
        assertEquals(1, GameSide.count("onDestroy("));
        assertNull(HuaweiGME.getGMEInstance());
        assertEquals("1.7.1.304", QGmeSDK.getVersion());
    }
}
