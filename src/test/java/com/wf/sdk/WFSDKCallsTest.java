package com.wf.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.main.MainActivity;
import com.privolin.game.utils.sdk.QJavaSDK;
import com.wf.sdk.base.init.InitManager;
import com.wf.sdk.base.init.model.ForceUpdateConfig;
import com.wf.sdk.base.init.model.InitResponseData;
import com.wf.sdk.base.update.dialog.UpdateAppDialog;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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

    /** The config names no registration text; no init reply could be read; no net-detect plugin answers. */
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
        WFSDK.getInstance().setForceUpdateCallback(() -> heard.add("forced update"));
        QJavaSDK.init(1);
        GameSide.settle(Duration.ofSeconds(1));
        assertEquals(0, GameSide.count("onInitNotify"));
        WFSDK.getInstance().h5InitSDK(game);
        GameSide.waitFor("onInitNotify(1)");
        assertTrue(heard.isEmpty());
    }

    /**
     * An init reply with a forced update (the server's reply can't be read here, see StartTest, so it
     * is handed to InitManager as the server would give it) stops the init at the update dialog. The
     * dialog's show first submits event 6, whose request header fails (hidden RSA key) on the main
     * thread, so the game's callback, told after that event, is never reached.
     */
    @Test
    public void aForcedUpdateStopsTheInitAtTheUpdateDialog() {
        MainActivity game = start();
        InitResponseData reply = new InitResponseData();
        reply.forceUpdateConfig = new ForceUpdateConfig();
        reply.forceUpdateConfig.apkUrl = "http://127.0.0.1:18611/game.apk";
        InitManager.getInstance().setInitResponseData(reply);
        WFSDK.getInstance().setForceUpdateCallback(() -> heard.add("forced update"));
        assertTrue(WFSDK.getInstance().forceUpdate());
        int crashes = GameSide.crashes().size();
        QJavaSDK.init(1);
        WFSDK.getInstance().h5InitSDK(game);
        GameSide.settle(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        String trace = Arrays.toString(GameSide.crashes().get(crashes).getStackTrace());
        assertTrue(trace, trace.contains("RequestHeader.<init>") && trace.contains("UpdateAppDialog.show"));
        assertTrue(heard.isEmpty());
        assertEquals(0, GameSide.count("onInitNotify"));
    }
}
