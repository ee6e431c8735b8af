package com.privolin;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The program's background work: a thread other than the test's that runs code of the program or
 * of a library stand-in (what target/classes holds), or a pool thread woken for a task. Its results
 * reach the main looper, so the harness waits for it (in real time: this class is outside the
 * instrumented packages, whose clock is the main looper's).
 * <p>
 * As a Robolectric plugin it drains what a test left running before the next test's environment
 * is set up (and the main looper's queue emptied): a thread of the last test posting while the
 * next one is set up would run its task against a torn-down process.
 */
public class Background implements TestEnvironmentLifecyclePlugin {
    private static final Map<String, Boolean> PROGRAM = new ConcurrentHashMap<>();

    @Override
    public void onSetupApplicationState() {
        await(true, 20_000);
    }

    /**
     * Waits until no thread works for the program; with waiting, also none that waits (sleeps, or
     * waits for a lock or a latch) in the program's code. False if one still does after the time.
     */
    public static boolean await(boolean waiting, long millis) {
        long end = System.currentTimeMillis() + millis;
        // seen idle twice, 5 ms apart: a pool thread handed a task may not have woken yet
        for (int idle = 0; ; ) {
            String busy = atWork(waiting);
            idle = busy == null ? idle + 1 : 0;
            if (idle == 2) {
                return true;
            }
            if (busy != null && System.currentTimeMillis() > end) {
                System.err.println("still at work after " + millis + " ms: " + busy);
                return false;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String atWork(boolean waiting) {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            boolean running = state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED;
            if (thread.getKey() == Thread.currentThread() || !running && !waiting) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (PROGRAM.computeIfAbsent(name,
                        type -> Files.exists(Paths.get("target/classes", type.replace('.', '/') + ".class")))
                        || running && name.equals("java.util.concurrent.ThreadPoolExecutor")
                                && frame.getMethodName().equals("runWorker")) {
                    return thread.getKey().getName() + " at " + frame;
                }
            }
        }
        return null;
    }
}
