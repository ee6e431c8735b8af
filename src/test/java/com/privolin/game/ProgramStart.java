package com.privolin.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.privolin.Background;
import com.privolin.game.main.MainActivity;
import com.wf.sdk.SplashPage;
import com.wf.sdk.base.utils.ResUtil;
import com.wf.sdk.stub.WfServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program as a launch does: a fresh process (the app's singletons dropped, then the
 * application created from the manifest), the WF server stand-in up, the launcher SplashPage run
 * to its end and the activity it starts (MainActivity) created, started and resumed; the player
 * agrees to the agreement the server gives and grants the phone-state permission when asked (a first
 * launch: nothing agreed is stored). Needs robolectric.properties' lazyApplication=ON, so the
 * application is made here, after the reset. A crash on the main looper is kept in
 * GameSide.crashes() and the looper goes on.
 */
public final class ProgramStart {

    private static ActivityController<MainActivity> game;

    private ProgramStart() {
    }

    /** The controller of the MainActivity the last start made, to drive its lifecycle. */
    public static ActivityController<MainActivity> game() {
        return game;
    }

    public static MainActivity start() {
        launch();
        return agree();
    }

    /**
     * The player agrees to the agreement dialog launch() left showing (a later launch, with the
     * server's version agreed, shows none) and grants the phone-state permission when asked.
     */
    public static MainActivity agree() {
        Dialog terms = ShadowDialog.getLatestDialog();
        if (terms != null && terms.isShowing()) {
            terms.findViewById(ResUtil.getViewId(terms.getContext(), "bt_terms_confirm")).performClick();
        }
        for (int i = 0; i < 50; i++) {
            GameSide.settle(Duration.ofMillis(100));
            PermissionsRequest asked = shadowOf(game.get()).getLastRequestedPermission();
            if (asked != null) {
                answerPermissions(true);
                break;
            }
        }
        // what the answer started (the OAID lookup) reaches the main looper, where the test runs it on
        Background.await(false, 10_000);
        return game.get();
    }

    /**
     * The launch up to MainActivity's agreement dialog: a new process, the WF server stand-in with
     * its default answers, the launcher run to its end and MainActivity created, started, resumed
     * and shown until a dialog shows.
     */
    public static MainActivity launch() {
        newProcess();
        WfServer.start();
        WfServer.reset();
        ActivityController<SplashPage> launcher = Robolectric.buildActivity(SplashPage.class);
        step(launcher::setup);
        SplashPage splash = launcher.get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            GameSide.settle(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("SplashPage started nothing");
        }
        ShadowDialog.reset();
        game = Robolectric.buildActivity(MainActivity.class, next);
        step(game::create);
        step(game::start);
        step(() -> game.postCreate(null));
        step(game::resume);
        step(game::visible);
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            GameSide.settle(Duration.ofMillis(100));
        }
        return game.get();
    }

    /**
     * The player answers MainActivity's last permission request. The answer comes back through the
     * platform, as from its dialog, so the activity may ask again afterwards; the dialog's intent is
     * taken off the activity's started ones.
     */
    public static void answerPermissions(boolean grant) {
        MainActivity activity = game.get();
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        Intent request = activity.getPackageManager().buildRequestPermissionsIntent(asked.requestedPermissions);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        // the platform's prompt, started for the request, is done with
        while (shadowOf(activity).peekNextStartedActivity() != null
                && request.getAction().equals(shadowOf(activity).peekNextStartedActivity().getAction())) {
            shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void step(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            GameSide.crashed(e);
            GameSide.settle(Duration.ZERO);
        }
    }

    /** What a new process gives: no singleton of the app's classes, no notice received. */
    private static void newProcess() {
        // what the last start left running (its threads post to the main looper) ends first
        GameSide.settle(Duration.ofSeconds(2));
        GameSide.clear();
        // the app's crash handler (AppCrash) of the last start would end this JVM on a thread's crash
        Thread.setDefaultUncaughtExceptionHandler(null);
        Path root = Paths.get("target/classes");
        List<Path> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        for (Path file : classes) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.');
            name = name.substring(0, name.length() - ".class".length());
            if (name.startsWith("com.huawei.game.")) {
                // the voice SDK makes its singletons when its classes load (a new process makes them
                // anew, here they are kept) and its destroy clears what a session left in them
                continue;
            }
            try {
                Class<?> type = Class.forName(name, false, ProgramStart.class.getClassLoader());
                if (type.isEnum()) {
                    // its constants are no singletons (instrumented, they are not final here)
                    continue;
                }
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (Throwable e) {
                // a class that does not load here holds no singleton either
            }
        }
    }
}
