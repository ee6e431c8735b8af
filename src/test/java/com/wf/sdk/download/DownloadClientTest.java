package com.wf.sdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.wf.sdk.download.callback.DownloadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadClientTest {

    @Test
    public void downloadsTheFileWholeAndOffersTheInstall() throws Exception {
        final byte[] body = new byte[300000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            final List<String> events = new ArrayList<>();
            DownloadClient.getInstance().download(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", new DownloadCallback() {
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
            assertEquals("[prepare 300000, success, install]", events.toString());
            File file = new File(activity.getExternalFilesDir("yxsdk"), "app.apk");
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("application/vnd.android.package-archive", intent.getType());
            assertEquals("content://com.alnevan.qqyx.aligames.fileproviderFD/yxsdk/app.apk", intent.getData().toString());
        } finally {
            server.stop(0);
        }
    }
}
