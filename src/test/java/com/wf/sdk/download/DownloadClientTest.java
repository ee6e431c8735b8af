package com.wf.sdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.wf.sdk.download.callback.DownloadCallback;
import com.wf.sdk.stub.WfServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The in-app download that UpdateAppDialog hands a forced update's APK to (from the start, the
 * dialog's own event ends the app before it: see ForceUpdateTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadClientTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        WfServer.start();
        WfServer.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void downloadsTheFileWholeAndOffersTheInstall() throws Exception {
        download(WfServer.APK_URL, 3);
        assertEquals("[prepare " + WfServer.APK.length + ", success, install]", events.toString());
        File file = new File(activity.getExternalFilesDir("yxsdk"), "qqyx.apk");
        assertArrayEquals(WfServer.APK, Files.readAllBytes(file.toPath()));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content://com.alnevan.qqyx.aligames.fileproviderFD/yxsdk/qqyx.apk", intent.getData().toString());
    }

    @Test
    public void aFileMissingOnTheServerFailsWithItsReasonAndCanBeTriedAgain() throws Exception {
        String missing = WfServer.URL + "/download/missing.apk";
        download(missing, 1);
        assertEquals("[fail TYPE_HTTP_FILE_NOT_EXIST TYPE_HTTP_FILE_NOT_EXIST：TYPE_HTTP_FILE_NOT_EXIST;errorMessage:HTTP 404]",
                events.toString());
        download(missing, 2);
        assertEquals(2, WfServer.RECEIVED.stream().filter(missing::endsWith).count());
    }

    private void download(String url, int count) throws InterruptedException {
        DownloadClient.getInstance().download(activity, url, new DownloadCallback() {
            public void onPrepare(long l) { events.add("prepare " + l); }
            public void onProgress(long l, String percent) { }
            public void onDownLoadSuccess(File file) { events.add("success"); }
            public void onDownLoadFail(String code, String msg) { events.add("fail " + code + " " + msg); }
            public void onInstall() { events.add("install"); }
            public void onInstallFail(Exception exception) { events.add("install fail"); }
        });
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
