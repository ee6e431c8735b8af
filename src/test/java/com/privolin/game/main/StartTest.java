package com.privolin.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.utils.sdk.QJavaSDK;
import com.wf.sdk.SplashActivity;
import com.wf.sdk.SplashPage;
import com.wf.sdk.WFSDK;
import com.wf.sdk.internal.CnSdkImpl;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherOpensMainActivityWhichStartsTheSdk() {
        MainActivity game = ProgramStart.start();
        assertSame(game, MainActivity.instance);
        assertSame(game, QJavaSDK.getContext());
        assertSame(game, WFSDK.getInstance().getContext());
        assertSame(game, CnSdkImpl.getInstance().getContext());
    }

    @Test
    public void splashPageShowsEachSplashDrawableThenOpensTheGame() {
        SplashPage splash = Robolectric.buildActivity(SplashPage.class).setup().get();
        ImageView image = splash.findViewById(id(splash, "wf_splash_img", "id"));
        assertEquals(id(splash, "wf_splash", "drawable"), shadowOf(image.getBackground()).getCreatedFromResId());
        GameSide.settle(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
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
     * The start runs agreement, permission, OAID, init config, update check and the channel's init;
     * then the SDK's first event (type 1) builds its request header, whose RSA key (hidden, see
     * RsaEncryptUtil.KEY) does not decrypt: Base64.decode(null) throws on the main thread, the
     * app ends, and the game gets no init notice.
     */
    @Test
    public void theStartEndsWhereTheFirstEventBuildsItsHeader() {
        ProgramStart.start();
        QJavaSDK.init(1);
        GameSide.settle(Duration.ofSeconds(5));
        assertEquals(0, GameSide.count("onInitNotify"));
        assertEquals(1, GameSide.crashes().size());
        String trace = Arrays.toString(GameSide.crashes().get(0).getStackTrace());
        assertTrue(trace, trace.contains("RequestHeader.<init>") && trace.contains("CnEventUtil.submitEvent")
                && trace.contains("CnSdkImpl"));
    }

    private static int id(android.content.Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
