/*
 * Checks sign-in, logout, exit and the account pages through the UC channel; most tests begin with
 * start(), which ChannelPayTest also uses. Results are read from GameSide, which records the
 * notices the game receives, and from WfServer.RECEIVED, which lists the request paths the server
 * got. The server can also be told to refuse a path. Tap times kept by the SDK outlive a test, so
 * start() waits a second before any login or pay.
 */
package com.privolin.game.utils.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.main.MainActivity;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.stub.WfServer;

import java.time.Duration;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-in through the UC channel from the start, checked by the WF server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSignInTest {

    /**
     * The program started and its init told to the game; a second past the last login or pay tap,
     * whose times (CnCommonUtil) outlive a test.
     */
    static MainActivity start() {
        MainActivity game = ProgramStart.start();
        QJavaSDK.init(1);
        GameSide.waitFor("onInitNotify(1)");
        // Clears the recorded init notice so the test's waits and counts see only its own notices.
        GameSide.clear();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // start() declares no checked exception, so an interrupted wait fails the test this
            // way.
            throw new AssertionError(e);
        }
        return game;
    }

    @Test
    public void aLoginGivesTheGameItsTokenOpenIdAndRealNameStatus() throws Exception {
        start();
        QJavaSDK.login(1);
        assertEquals("onLoginNotify(1, login success)", GameSide.waitFor("onLoginNotify"));
        assertTrue(WfServer.RECEIVED.contains("/sdk/user/login/9game"));
        // The access token is a JSON object whose game id, channel, sub channel and phone binding
        // status are checked together.
        JSONObject token = new JSONObject(QJavaSDK.getAccessToken());
        assertEquals("1 0 0 0", token.getString("gameId") + " " + token.getString("channel") + " "
                + token.getInt("subChannel") + " " + token.getInt("bindPhoneStatus"));
        assertEquals(36, token.getString("token").length());
        assertTrue(Integer.parseInt(QJavaSDK.getOpenId()) > 10000);
        // The real-name status arrives on its own after login. Calling realNameAuth then sends the
        // same notice again, hence the count of 2.
        String realName = GameSide.waitFor("onRealNameBackNotify");
        QJavaSDK.realNameAuth();
        GameSide.settle(Duration.ofSeconds(1));
        assertEquals(2, GameSide.count(realName));
        assertTrue(GameSide.crashes().toString(), GameSide.crashes().isEmpty());
    }

    @Test
    public void aLoginTheServerRefusesReachesTheGameAsAFailure() {
        start();
        // A 200 answer carrying a refusal still counts as a failed login and leaves the token
        // empty.
        WfServer.answer("/sdk/user/login/9game", 200, WfServer.refusal("20001", "账号已冻结"));
        QJavaSDK.login(1);
        assertEquals("onLoginNotify(0, refused)", GameSide.waitFor("onLoginNotify"));
        assertEquals("", QJavaSDK.getAccessToken());
    }

    /** The channel refuses a game id of 0, so a login finds it not initialised. */
    @Test
    public void aLoginAfterTheChannelsInitFailedReachesTheGameAsAFailure() throws Exception {
        ProgramStart.launch();
        // Set before init and the agreement, so the channel's init that follows fails on the 0 id.
        CnSdkImpl.getInstance().getSdkParams().put("UCGameId", "0");
        QJavaSDK.init(1);
        ProgramStart.agree();
        GameSide.waitFor("onInitNotify(0)");
        // Waits out the same one-second tap spacing that start() keeps before logging in.
        Thread.sleep(1000);
        QJavaSDK.login(1);
        assertTrue(GameSide.waitFor("onLoginNotify").startsWith("onLoginNotify(0, "));
    }

    @Test
    public void logoutReachesTheGame() {
        start();
        QJavaSDK.logout();
        assertEquals("onLogoutNotify(1)", GameSide.waitFor("onLogoutNotify"));
    }

    @Test
    public void exitShowsTheChannelsDialogWhoseCancelDoesNothing() {
        MainActivity game = start();
        QJavaSDK.exitGame(0);
        GameSide.settle(Duration.ofSeconds(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the dialog without finishing the activity or telling the game
        // anything.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameSide.settle(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        assertTrue(GameSide.notices().toString(), GameSide.notices().isEmpty());
    }

    /** The UC channel offers no account centre, real-name page or phone binding: nothing answers. */
    @Test
    public void userCentreRealNameAndBindPhoneBeforeLoginGetNoAnswer() {
        start();
        QJavaSDK.usercenter();
        QJavaSDK.realNameAuth();
        QJavaSDK.bindPhone();
        GameSide.settle(Duration.ofSeconds(1));
        // Features 2, 6 and 7 each answer 0, which concatenate to "000".
        assertEquals("000", "" + QJavaSDK.checkFeatureSupport(2) + QJavaSDK.checkFeatureSupport(6)
                + QJavaSDK.checkFeatureSupport(7));
        assertTrue(GameSide.notices().isEmpty());
        assertTrue(GameSide.crashes().toString(), GameSide.crashes().isEmpty());
    }
}
