package com.wf.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.main.MainActivity;
import com.privolin.game.utils.sdk.QJavaSDK;
import com.wf.sdk.base.update.dialog.UpdateAppDialog;
import com.wf.sdk.stub.WfServer;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** WFSDK's public calls that the game does not make, each after the program's start. */
@RunWith(RobolectricTestRunner.class)
public class WFSDKCallsTest {
    private final List<String> heard = new ArrayList<>();

    private MainActivity start() {
        MainActivity game = ProgramStart.start();
        GameSide.settle(Duration.ofSeconds(3));
        return game;
    }

    /** The config names no registration text; the init reply asks for no update; no net-detect plugin answers. */
    @Test
    public void registrationForceUpdateAndNetDetectAnswerAsTheConfigHasThem() throws Exception {
        start();
        WFSDK sdk = WFSDK.getInstance();
        assertEquals("", sdk.getGameRegistrationInformation());
        assertFalse(sdk.forceUpdate());
        sdk.startNetDetect(Collections.singletonList(new URL("http://127.0.0.1:18611/")), heard::add);
        GameSide.settle(Duration.ofSeconds(1));
        assertTrue(heard.isEmpty());
    }

    /** The H5 init runs permission, OAID, init config and update check again, then reports init. */
    @Test
    public void h5InitReportsInitToTheGame() {
        MainActivity game = start();
        QJavaSDK.init(1);
        GameSide.waitFor("onInitNotify(1)");
        GameSide.clear();
        WfServer.RECEIVED.clear();
        WFSDK.getInstance().setForceUpdateCallback(() -> heard.add("forced update"));
        WFSDK.getInstance().h5InitSDK(game);
        GameSide.waitFor("onInitNotify(1)");
        assertTrue(WfServer.RECEIVED.contains("/sdk/app/initSdk"));
        assertTrue(heard.isEmpty());
    }

    /** An init reply with a forced update stops the H5 init at the update dialog and tells the game's callback. */
    @Test
    public void aForcedUpdateStopsTheInitAtTheUpdateDialog() {
        MainActivity game = start();
        WfServer.forceUpdate(0, 1, WfServer.APK_URL);
        WFSDK.getInstance().setForceUpdateCallback(() -> heard.add("forced update"));
        GameSide.clear();
        WFSDK.getInstance().h5InitSDK(game);
        GameSide.settle(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        assertEquals("[forced update]", heard.toString());
        assertTrue(WFSDK.getInstance().forceUpdate());
        assertEquals(0, GameSide.count("onInitNotify"));
    }
}
