/*
 * Tests of a forced update named in the init reply. Each test makes a first launch and has
 * WfServer ask for a forced update before agreeing, then checks for a non-cancelable
 * UpdateAppDialog. The tests then tap its download button. Download type 1 fetches the package in
 * the app and offers the install, and a failed fetch shows its reason and can be retried. Type 0
 * opens the package URL instead.
 */
package com.wf.sdk.base.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.main.MainActivity;
import com.wf.sdk.base.update.dialog.UpdateAppDialog;
import com.wf.sdk.base.utils.ResUtil;
import com.wf.sdk.stub.WfServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A forced update in the server's init answer stops the start at the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {
    /**
     * Set by update and used afterwards to find views, files and started activities.
     */
    private MainActivity game;

    /** A first launch whose init answer asks for a forced update of this download type and URL. */
    private UpdateAppDialog update(int downloadType, String apkUrl) {
        game = ProgramStart.launch();
        // The forced-update answer is set between launch and agree, so it is in place before the
        // start goes on past agreement.
        WfServer.forceUpdate(0, downloadType, apkUrl);
        ProgramStart.agree();
        GameSide.settle(Duration.ofSeconds(2));
        UpdateAppDialog dialog = (UpdateAppDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so the dialog cannot be dismissed to skip the update.
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    private void tapDownload(Dialog dialog, int requests) {
        dialog.findViewById(ResUtil.getViewId(game, "bt_update_download")).performClick();
        // Polls up to 100 times at 100 ms, about ten seconds, until the server has seen at least
        // the given number of /download/ requests; with 0 the loop ends at once. The extra second
        // afterwards lets the result reach the screen.
        for (int i = 0; i < 100 && WfServer.RECEIVED.stream().filter(p -> p.startsWith("/download/")).count() < requests; i++) {
            GameSide.settle(Duration.ofMillis(100));
        }
        GameSide.settle(Duration.ofSeconds(1));
    }

    @Test
    public void theDownloadButtonFetchesThePackageWholeAndOffersTheInstall() throws Exception {
        tapDownload(update(1, WfServer.APK_URL), 1);
        // The package is saved as qqyx.apk under the external files directory "yxsdk" and must
        // match the server's bytes exactly.
        File file = new File(game.getExternalFilesDir("yxsdk"), "qqyx.apk");
        assertArrayEquals(WfServer.APK, Files.readAllBytes(file.toPath()));
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The install intent uses a content URI built from the provider's authority, the root name
        // yxsdk and the file name.
        assertEquals("content://com.alnevan.qqyx.aligames.fileproviderFD/yxsdk/qqyx.apk", intent.getData().toString());
        // The game never hears of init, so the start stays stopped at the update.
        assertEquals(0, GameSide.count("onInitNotify"));
    }

    @Test
    public void aFailedDownloadShowsItsReasonAndTheButtonTriesAgain() {
        String missing = WfServer.URL + "/download/missing.apk";
        UpdateAppDialog update = update(1, missing);
        tapDownload(update, 1);
        Dialog tip = ShadowDialog.getLatestDialog();
        TextView reason = tip.findViewById(ResUtil.getViewId(game, "tv_tips_content"));
        // The tip names the failure, here the server's HTTP 404 for the missing file.
        assertTrue(reason.getText().toString(), reason.getText().toString().contains("HTTP 404"));
        tapDownload(update, 2);
        // Two taps give two requests for the missing package, counted by matching the end of its
        // URL.
        assertEquals(2, WfServer.RECEIVED.stream().filter(missing::endsWith).count());
    }

    @Test
    public void withBrowserDownloadTheButtonOpensThePackagesUrl() {
        // Browser download (type 0) makes no download request, so the test waits for none.
        tapDownload(update(0, WfServer.APK_URL), 0);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(WfServer.APK_URL, intent.getData().toString());
    }
}
