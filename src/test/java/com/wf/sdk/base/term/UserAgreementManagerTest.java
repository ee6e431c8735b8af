/*
 * Each test initializes the base library and starts the local server with the agreement request
 * answering 503 by default. It then builds a resumed activity and calls check. check records which
 * callback fired, or stops waiting once a dialog appears. The two later tests go on to
 * PermissionManager.initPermission to see whether stored or freshly loaded prompt text is shown
 * before the system is asked.
 */
package com.wf.sdk.base.term;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.permission.PermissionManager;
import com.wf.sdk.base.term.interfaces.IAgreementCallback;
import com.wf.sdk.base.utils.ResUtil;
import com.wf.sdk.base.utils.file.SpUtil;
import com.wf.sdk.stub.WfServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The agreement gate when its request fails (the server's newer version: StartTest): the stored
 * agreement, or the exit-or-retry dialog; and when the server turns the popup off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserAgreementManagerTest {
    private Activity activity;
    /**
     * Null until a callback runs, then "finish", "exit" or, in the permission steps, "permission".
     */
    private String outcome;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BaseLibManager.getInstance().init(app, PluginFactory.getInstance().getSDKConfig(app));
        WfServer.start();
        WfServer.reset();
        // The default failure answer, which the last test replaces with a success.
        WfServer.answer("/sdk/app/getUserAgreement", 503, "");
        // setup drives the activity through create, start and resume, so dialogs can be shown on
        // it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void check() throws InterruptedException {
        // Both resets make sure only this check's callback and dialogs are seen.
        outcome = null;
        ShadowDialog.reset();
        UserAgreementManager.getInstance().checkUserAgreement(activity, new IAgreementCallback() {
            @Override
            public void onFinish() {
                outcome = "finish";
            }

            @Override
            public void onExit() {
                outcome = "exit";
            }
        });
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
        // time so results posted there can run. The loop ends on the first callback or dialog.
        for (int i = 0; i < 500 && outcome == null && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void withNothingStoredAFailureOffersExitOrRetry() throws Exception {
        check();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // While the exit-or-retry dialog waits, neither callback has run.
        assertNull(outcome);
        TextView content = dialog.findViewById(ResUtil.getViewId(activity, "tv_tips_content"));
        // The message ends with the failing status in parentheses, "(503)" here.
        assertTrue(content.getText().toString(), content.getText().toString().endsWith("(503)"));
        TextView retry = dialog.findViewById(ResUtil.getViewId(activity, "tv_tips_right"));
        assertEquals(ResUtil.getStringValue(activity, "base_retry_term"), retry.getText().toString());

        // The left button is the exit choice: it is expected to call onExit and dismiss the
        // dialog.
        dialog.findViewById(ResUtil.getViewId(activity, "tv_tips_left")).performClick();
        assertEquals("exit", outcome);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aFailureAfterAnAgreedVersionGoesOnWithTheStoredAgreementAndItsPermissionText() throws Exception {
        SpUtil.setTermsVersion(activity, 1);
        // The stored data supplies the agreement URL, the device permission prompt text, and popup
        // switch 1.
        SpUtil.setUserAgreementData(activity, "{\"agreementUrl\":{\"userAgreement\":\"http://127.0.0.1/u\"},"
                + "\"popupContent\":{\"deviceAuthorityPopupsContent\":\"device\"},\"functionSwitch\":{\"protocolPopupSwitch\":1}}");
        check();
        assertEquals("finish", outcome);
        // No dialog appears: the stored agreement stands in for the failed request and the gate
        // finishes.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("http://127.0.0.1/u", UserAgreementManager.getInstance().getAgreementUrlByKey("userAgreement"));

        // The phone-state prompt shows the stored text, then asks the system once.
        PermissionManager.getInstance().initPermission(activity, () -> outcome = "permission");
        // Twenty milliseconds of main-looper time lets the prompt show and the system request go
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Dialog warning = ShadowDialog.getLatestDialog();
        TextView tips = warning.findViewById(ResUtil.getViewId(activity, "tv_permission_content"));
        assertEquals("device", tips.getText().toString());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Still "finish": the permission callback waits for the system's answer.
        assertEquals("finish", outcome);
        // A denial is fed back under the manager's own request code.
        PermissionManager.getInstance().onRequestPermissionsResult(PermissionManager.READ_PHONE_STATE_RESULT_CODE,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permission", outcome);
        assertTrue(!warning.isShowing());
        // The permission callback runs even on a denial, the warning closes, and the first-request
        // flag is cleared, so the system is asked only once.
        assertTrue(!SpUtil.getFirstRequestImeiPermission(activity));
    }

    @Test
    public void aSwitchedOffPopupWithoutAgreementOrPromptTextGoesOn() throws Exception {
        // A success reply with popup switch 0 and service not suspended, carrying no agreement
        // URLs or prompt text.
        WfServer.answer("/sdk/app/getUserAgreement", 200, WfServer.success(
                "{\"functionSwitch\":{\"protocolPopupSwitch\":0},\"serviceStatus\":{\"suspend\":false}}"));
        check();
        assertEquals("finish", outcome);
        assertNull(ShadowDialog.getLatestDialog());

        // No prompt text is loaded: the permission step goes on at once.
        PermissionManager.getInstance().initPermission(activity, () -> outcome = "permission");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // With no prompt text, the callback runs within the 20 ms without any warning dialog.
        assertEquals("permission", outcome);
    }
}
