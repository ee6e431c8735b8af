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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadClientTest {

    @Test
    public void downloadsTheFileWholeAndOffersTheInstall() throws Exception {
        WfServer.start();
        WfServer.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        DownloadClient.getInstance().download(activity, WfServer.APK_URL, new DownloadCallback() {
            public void onPrepare(long l) { events.add("prepare " + l); }
            public void onProgress(long l, String percent) { }
            public void onDownLoadSuccess(File file) { events.add("success"); }
            public void onDownLoadFail(String code, String msg) { events.add("fail " + code); }
            public void onInstall() { events.add("install"); }
            public void onInstallFail(Exception exception) { events.add("install fail"); }
        });
        for (int i = 0; i < 200 && events.size() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[prepare " + WfServer.APK.length + ", success, install]", events.toString());
        File file = new File(activity.getExternalFilesDir("yxsdk"), "qqyx.apk");
        assertArrayEquals(WfServer.APK, Files.readAllBytes(file.toPath()));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content://com.alnevan.qqyx.aligames.fileproviderFD/yxsdk/qqyx.apk", intent.getData().toString());
    }
}
