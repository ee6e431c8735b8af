package com.privolin.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.utils.sdk.QJavaSDK;
import com.wf.sdk.SplashActivity;
import com.wf.sdk.SplashPage;
import com.wf.sdk.WFSDK;
import com.wf.sdk.base.term.dialog.TermsDialog;
import com.wf.sdk.base.utils.ResUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.stub.WfServer;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherOpensMainActivityWhichStartsTheSdk() {
        MainActivity game = ProgramStart.start();
        // All four must be the same object, the activity the launch made, not merely an activity
        // of the same class.
        assertSame(game, MainActivity.instance);
        assertSame(game, QJavaSDK.getContext());
        assertSame(game, WFSDK.getInstance().getContext());
        assertSame(game, CnSdkImpl.getInstance().getContext());
    }

    @Test
    public void splashPageShowsEachSplashDrawableThenOpensTheGame() {
        // Built directly rather than through ProgramStart; setup drives create, start, postCreate,
        // resume and visible in one call.
        SplashPage splash = Robolectric.buildActivity(SplashPage.class).setup().get();
        ImageView image = splash.findViewById(id(splash, "wf_splash_img", "id"));
        // The drawable's shadow gives the resource id it was made from, tying the image's
        // background to the wf_splash drawable.
        assertEquals(id(splash, "wf_splash", "drawable"), shadowOf(image.getBackground()).getCreatedFromResId());
        // The next started activity is read once after three seconds of looper time, not polled,
        // so the splash must have moved on by then.
        GameSide.settle(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows the splash ended itself after starting the game.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashActivityOpensTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GameSide.settle(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * A first launch: the server's agreement shown and agreed, permission, OAID, init config, update
     * check, the channel's init and the SDK's first event; the game's init call, made before the
     * SDK's report, is answered once.
     */
    @Test
    public void aFirstLaunchAgreesAndTellsTheGameItsInitSucceeded() {
        ProgramStart.start();
        // Made right after the start, before the SDK has sent its own report, so the notice is
        // awaited rather than read at once.
        QJavaSDK.init(1);
        assertEquals("onInitNotify(1)", GameSide.waitFor("onInitNotify"));
        // A further second gives any duplicate onInitNotify time to arrive, so a count of 1 means
        // the call was answered once.
        GameSide.settle(Duration.ofSeconds(1));
        assertEquals(1, GameSide.count("onInitNotify"));
        // The agreed version read back is 1; the refusal test below reads 0 before the player
        // agrees.
        assertEquals(1, SpUtil.getTermsVersion(MainActivity.instance));
        assertTrue(WfServer.RECEIVED.toString(), WfServer.RECEIVED.containsAll(Arrays.asList(
                "/sdk/app/getUserAgreement", "/sdk/app/initSdk", "/api/log/reportEvent")));
        assertTrue(GameSide.crashes().toString(), GameSide.crashes().isEmpty());
    }

    /** A first launch shows the server's agreement; refusing shows the tip, agreeing goes on. */
    @Test
    public void aNewerVersionShowsTheAgreementWhoseRefusalGivesTheTipAndWhoseAgreementGoesOn() {
        // launch stops with the agreement dialog showing, so this test answers it itself.
        MainActivity game = ProgramStart.launch();
        TermsDialog terms = (TermsDialog) ShadowDialog.getLatestDialog();
        terms.findViewById(ResUtil.getViewId(game, "bt_terms_cancel")).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        TextView content = tip.findViewById(ResUtil.getViewId(game, "tv_tips_content"));
        assertEquals(ResUtil.getStringValue(game, "base_refuse_tips_content"), content.getText().toString());
        tip.findViewById(ResUtil.getViewId(game, "tv_tips_right")).performClick();
        // Closing the tip brings back the agreement, still showing, so refusing once does not end
        // the flow.
        assertTrue(!tip.isShowing() && terms.isShowing());
        assertEquals(0, SpUtil.getTermsVersion(game));

        terms.findViewById(ResUtil.getViewId(game, "bt_terms_confirm")).performClick();
        // The settle lets the work that confirming posts run; only after it are the version stored
        // and the phone-state permission requested.
        GameSide.settle(Duration.ofSeconds(1));
        assertEquals(1, SpUtil.getTermsVersion(game));
        // Only the first requested permission is checked; any others in the same request are not.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * Looks up a resource by name and type in the context's own package; gives 0 when none exists.
     */
    private static int id(android.content.Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
