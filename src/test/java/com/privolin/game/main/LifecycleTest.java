/*
 * Starts the program through ProgramStart, hooks a recording IActivityCallback onto the CnSdkImpl
 * singleton, then drives MainActivity through a pause, restart, new intent, configuration change,
 * result, permission answer, back press and destroy, and checks the exact sequence of names the
 * callback recorded. The callback is set after the launch, so the launch's own create, start and
 * resume are not in the list.
 */
package com.privolin.game.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.res.Configuration;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.IActivityCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    /**
     * Each callback appends its name in call order; the assertion compares the whole list through
     * toString, so order, duplicates and missing entries all count.
     */
    private final List<String> calls = new ArrayList<>();

    /** No voice engine was created: onDestroy closes FMOD and the voice engine without error. */
    @Test
    public void mainActivityLifecycleReachesTheSdk() {
        MainActivity game = ProgramStart.start();
        GameSide.settle(Duration.ofSeconds(5));
        // Set after the start and a five-second settle, so only the lifecycle steps the test
        // drives below are recorded.
        CnSdkImpl.getInstance().setActivityCallback(new IActivityCallback() {
            public void onCreate() {
                calls.add("create");
            }

            public void onStart() {
                calls.add("start");
            }

            public void onRestart() {
                calls.add("restart");
            }

            public void onResume() {
                calls.add("resume");
            }

            public void onNewIntent(Intent intent) {
                calls.add("newIntent");
            }

            public void onPause() {
                calls.add("pause");
            }

            public void onStop() {
                calls.add("stop");
            }

            public void onDestroy() {
                calls.add("destroy");
            }

            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                calls.add("result " + requestCode);
            }

            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                calls.add("permissions " + requestCode);
            }

            public void onConfigurationChanged(Configuration newConfig) {
                calls.add("configuration");
            }

            public void onBackPressed() {
                calls.add("back");
            }
        });
        ActivityController<MainActivity> controller = ProgramStart.game();
        // Robolectric's restart runs onRestart and then onStart, which is why both "restart" and
        // "start" sit between "stop" and "resume" in the expected list.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        Configuration turned = new Configuration(game.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The expected list has one "configuration" and no destroy or create at this point, so the
        // change must reach the running activity without recreating it.
        controller.configurationChange(turned);
        game.onActivityResult(7, 0, null);
        game.onRequestPermissionsResult(9, new String[0], new int[0]);
        // The back press is made, yet "back" is absent from the expected list, so the assertion
        // also requires that the SDK callback does not receive it.
        game.onBackPressed();
        // A throw in any step here fails the test before the assertion is reached.
        controller.pause().stop().destroy();
        assertEquals("[pause, stop, restart, start, resume, newIntent, configuration, result 7,"
                + " permissions 9, pause, stop, destroy]", calls.toString());
    }
}
