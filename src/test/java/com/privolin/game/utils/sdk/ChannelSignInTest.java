package com.privolin.game.utils.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.main.MainActivity;
import com.wf.sdk.UcOlSdk;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.CnLoginResult;
import com.wf.sdk.plug.AppUser;
import com.wf.sdk.stub.WfServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sign-in through the UC channel from the start. Each SDK event and WF server request builds a
 * request header whose RSA key (hidden, RsaEncryptUtil.KEY) does not decrypt: a request reports
 * it to its listener, an event submitted on the main thread ends the step there (the app would
 * end). The tests then take the step that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSignInTest {

    /**
     * The program started, its init ended at the first event's header (StartTest); a second past
     * the last login or pay tap, whose times (CnCommonUtil) outlive a test.
     */
    static MainActivity start() {
        MainActivity game = ProgramStart.start();
        GameSide.settle(Duration.ofSeconds(5));
        GameSide.clear();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return game;
    }

    /** Runs a step of the program on the main looper, as its callers do, and lets it settle. */
    static void onMain(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
        GameSide.settle(Duration.ofSeconds(2));
    }

    /** The last crash is a request header failing under the given frame. */
    static void assertHeaderFailedUnder(String frame) {
        List<Throwable> crashes = GameSide.crashes();
        String trace = Arrays.toString(crashes.get(crashes.size() - 1).getStackTrace());
        assertTrue(trace, trace.contains("RequestHeader.<init>") && trace.contains(frame));
    }

    @Test
    public void loginStopsAtItsEventAndTheServerCheckFailsAtItsHeader() {
        start();
        QJavaSDK.login(1);
        GameSide.settle(Duration.ofSeconds(2));
        assertHeaderFailedUnder("AppUser$1.run");
        // the step after event 205: the channel signs in; the server check's request fails at its
        // header on the request thread, and the failure's event 208 at its own
        onMain(UcOlSdk.getInstance()::login);
        assertHeaderFailedUnder("ChannelUserVerifyTask$1.onFailed");
        assertTrue(WfServer.RECEIVED.isEmpty());
        assertEquals(0, GameSide.count("onLoginNotify"));
        // the step after the failure's event 208
        onMain(() -> AppUser.getInstance().onLoginFailToCp("5", "网络异常"));
        assertEquals("onLoginNotify(0, 网络异常)", GameSide.waitFor("onLoginNotify"));
        assertEquals("", QJavaSDK.getAccessToken());
    }

    @Test
    public void aVerifiedLoginGivesTheGameItsTokenOpenIdAndRealNameStatus() {
        start();
        QJavaSDK.login(1);
        CnLoginResult verified = new CnLoginResult("10001", "0", "token-1", "1");
        verified.setIdentityStatus(2);
        verified.setAge(16);
        verified.setBindPhone(true);
        onMain(() -> CnSdkImpl.getInstance().onLoginSuccess(verified));
        assertHeaderFailedUnder("CnSdkImpl.onLoginSuccess");
        // the step after event 248
        onMain(() -> AppUser.getInstance().onLoginSuccessToCp(verified));
        assertEquals("onLoginNotify(1, login success)", GameSide.waitFor("onLoginNotify"));
        assertEquals("{\"token\":\"token-1\",\"gameId\":\"1\",\"channel\":\"0\",\"subChannel\":0,\"bindPhoneStatus\":1}",
                QJavaSDK.getAccessToken());
        assertEquals("10001", QJavaSDK.getOpenId());
        assertEquals("onRealNameBackNotify({\"status\":2,\"age\":16})", GameSide.waitFor("onRealNameBackNotify"));
        QJavaSDK.realNameAuth();
        GameSide.settle(Duration.ofSeconds(1));
        assertEquals(2, GameSide.count("onRealNameBackNotify({\"status\":2,\"age\":16})"));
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
        assertEquals("000", "" + QJavaSDK.checkFeatureSupport(2) + QJavaSDK.checkFeatureSupport(6)
                + QJavaSDK.checkFeatureSupport(7));
        assertTrue(GameSide.notices().isEmpty());
        assertTrue(GameSide.crashes().toString(), GameSide.crashes().isEmpty());
    }
}
