/*
 * Starts the program, calls GCenterUtil.enterGCenter with a channel string, and checks two things:
 * the gCenterCallback notices the game received, and any activity MainActivity started. Three
 * cases are covered: with no handler registered for the vivo link the call reports failure, with
 * one registered the jump is started and its return reports success, and another channel does
 * nothing at all.
 */
package com.privolin.game.utils.gCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.main.MainActivity;
import com.wf.sdk.internal.CnSdkImpl;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GCenterUtilTest {

    @Test
    public void withoutTheGameCentreTheJumpFails() {
        MainActivity game = ProgramStart.start();
        // Here SDK_CHANNELID is not set and no handler is registered for the link; the call
        // reports failure with result 0 and starts no activity.
        GCenterUtil.enterGCenter("13");
        assertEquals(Collections.singletonList("gCenterCallback(13, 0, failed)"), gCenterNotices());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    /** A vivo build (channel 13) jumps to the game centre, which opens the game again. */
    @Test
    public void theGameCentreOpensAndItsReturnAnswersSuccess() {
        MainActivity game = ProgramStart.start();
        // Puts the channel id the SDK keeps in its params to 13, the same value passed to
        // enterGCenter below.
        CnSdkImpl.getInstance().getSdkParams().put("SDK_CHANNELID", "13");
        // The exact link the jump must carry; the package name appears twice, as pkgName and
        // inside t_from.
        String link = "vivogame://game.vivo.com/openjump?j_type=1&pkgName=" + game.getPackageName()
                + "&t_from=Privilege_" + game.getPackageName();
        ResolveInfo centre = new ResolveInfo();
        centre.activityInfo = new ActivityInfo();
        centre.activityInfo.packageName = "com.vivo.game";
        centre.activityInfo.name = "com.vivo.game.Jump";
        // Registers a game-centre activity for ACTION_VIEW of exactly this link in the shadow
        // package manager, so the intent now resolves.
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), centre);

        GCenterUtil.enterGCenter("13");
        Intent jump = shadowOf(game).getNextStartedActivity();
        assertEquals(link, jump.getDataString());
        // The jump carries a return uri on the beavergame scheme; the test builds the centre's
        // reply from that extra.
        assertEquals("beavergame://" + game.getPackageName(), jump.getStringExtra("privilege_start_uri"));
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(jump.getStringExtra("privilege_start_uri")))
                .putExtra("fromPackage", "com.vivo.game");
        // resolveActivity shows that the manifest routes the return uri, with the fromPackage
        // extra, to MainActivity.
        assertEquals(MainActivity.class.getName(), back.resolveActivity(game.getPackageManager()).getClassName());
        // Delivered as a new intent to the running activity; a zero-length settle runs only what
        // is already due on the looper.
        ProgramStart.game().newIntent(back);
        GameSide.settle(Duration.ZERO);
        // Still a single gCenterCallback, so starting the jump reported nothing and only the
        // return answered, with success.
        assertEquals(Collections.singletonList("gCenterCallback(13, 1, success)"), gCenterNotices());
    }

    @Test
    public void anotherChannelDoesNothing() {
        MainActivity game = ProgramStart.start();
        GCenterUtil.enterGCenter("12");
        assertEquals(Collections.emptyList(), gCenterNotices());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    /**
     * Keeps only the gCenterCallback notices, dropping the init and other notices the start
     * produced; removeIf edits the very list notices() returned.
     */
    private static java.util.List<String> gCenterNotices() {
        java.util.List<String> notices = GameSide.notices();
        notices.removeIf(n -> !n.startsWith("gCenterCallback"));
        return notices;
    }
}
