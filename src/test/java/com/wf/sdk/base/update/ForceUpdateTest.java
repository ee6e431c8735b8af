package com.wf.sdk.base.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.main.MainActivity;
import com.wf.sdk.base.init.InitManager;
import com.wf.sdk.base.init.model.InitResponseData;
import com.wf.sdk.base.thread.utils.HttpPostUtil;
import com.wf.sdk.base.update.dialog.UpdateAppDialog;
import com.wf.sdk.base.utils.gson.GsonFactory;
import com.wf.sdk.stub.WfServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start's init request fails where its header is built (the hidden RSA key, see StartTest), so
 * the WF server's init answer never reaches the client, and InitManager hands the update gate the
 * answer it kept from before. The test takes the stand-in's answer itself and keeps it in
 * InitManager before the start's failed request returns; the start's own chain takes it on.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {

    /**
     * The dialog shows and the start stops there. Each of its events builds a request header on
     * the main thread too: the one of show() ends the app, as does the one the download button
     * sends before it hands the download to DownloadClient (or the browser).
     */
    @Test
    public void aForcedUpdateAtInitShowsTheDialogAndTheStartStopsThere() throws Exception {
        MainActivity game = ProgramStart.start();
        WfServer.reset();
        WfServer.forceUpdate(0, 1, WfServer.APK_URL);
        JSONObject answer = new JSONObject(HttpPostUtil.post(WfServer.URL + "/sdk/app/initSdk", "{}", new TreeMap<>()));
        InitManager.getInstance().setInitResponseData(GsonFactory.getSingletonGson()
                .fromJson(answer.getJSONObject("data").toString(), InitResponseData.class));
        GameSide.settle(Duration.ofSeconds(3));
        UpdateAppDialog dialog = (UpdateAppDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(1, GameSide.crashes().size());
        String trace = Arrays.toString(GameSide.crashes().get(0).getStackTrace());
        assertTrue(trace, trace.contains("RequestHeader.<init>") && trace.contains("UpdateAppDialog.show")
                && trace.contains("CnSdkImpl.checkUpdate") && !trace.contains("CnEventUtil"));
        try {
            dialog.findViewById(game.getResources().getIdentifier("bt_update_download", "id", game.getPackageName())).performClick();
        } catch (NullPointerException e) {
            trace = Arrays.toString(e.getStackTrace());
        }
        GameSide.settle(Duration.ofSeconds(1));
        assertTrue(trace, trace.contains("RequestHeader.<init>") && trace.contains("UpdateAppDialog.downloadInApp"));
        assertFalse(WfServer.RECEIVED.contains("/download/qqyx.apk"));
    }
}
