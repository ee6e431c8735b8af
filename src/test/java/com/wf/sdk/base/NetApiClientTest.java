/*
 * Checks HttpPostUtil.post against the local WfServer. A normal reply comes back as its body, an
 * error status is turned into a JSON object holding that status as its code and a message, and a
 * non-HTTP URL gives null.
 */
package com.wf.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.thread.utils.HttpPostUtil;
import com.wf.sdk.stub.WfServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetApiClientTest {
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The base library is initialized with the app's SDK config before any post is made.
        BaseLibManager.getInstance().init(app, PluginFactory.getInstance().getSDKConfig(app));
        WfServer.start();
        WfServer.reset();
    }

    @Test
    public void postReadsTheServerReplyAndTurnsAnErrorStatusIntoItsCode() throws Exception {
        String reply = HttpPostUtil.post(WfServer.URL + "/sdk/app/initSdk", "{}", new TreeMap<>());
        assertEquals("00000", new JSONObject(reply).getString("code"));

        // Overrides the initSdk route so it answers status 503 with an empty body.
        WfServer.answer("/sdk/app/initSdk", 503, "");
        JSONObject error = new JSONObject(HttpPostUtil.post(WfServer.URL + "/sdk/app/initSdk", "{}", new TreeMap<>()));
        assertEquals("503", error.getString("code"));
        // The message stored under DEFAULT_RESPONSE_KEY is expected to name the status, here 503.
        assertTrue(error.getString(HttpPostUtil.DEFAULT_RESPONSE_KEY).contains("503"));
        // An ftp URL gives null rather than an error object.
        assertNull(HttpPostUtil.post("ftp://127.0.0.1/sdk", "{}", new TreeMap<>()));
    }
}
