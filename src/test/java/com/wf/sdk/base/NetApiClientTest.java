package com.wf.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.wf.sdk.base.factory.PluginFactory;
import com.wf.sdk.base.init.model.InitResponseData;
import com.wf.sdk.base.interfaces.ITaskListener;
import com.wf.sdk.base.model.ResponseResult;
import com.wf.sdk.base.thread.utils.HttpPostUtil;
import com.wf.sdk.base.utils.RsaEncryptUtil;
import com.wf.sdk.stub.WfServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetApiClientTest {
    private Throwable failure;
    private ResponseResult<InitResponseData> result;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BaseLibManager.getInstance().init(app, PluginFactory.getInstance().getSDKConfig(app));
        WfServer.start();
        WfServer.reset();
    }

    /** The hidden RSA key does not decrypt with RsaEncryptUtil.KEY, so building the header fails. */
    @Test
    public void requestReportsTheHeaderFailureToItsListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetApiClient.getInitData(activity, new ITaskListener<InitResponseData>() {
            @Override
            public void onSuccess(ResponseResult<InitResponseData> response) {
                result = response;
            }

            @Override
            public void onFailed(Throwable e) {
                failure = e;
            }
        });
        for (int i = 0; i < 500 && failure == null && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(result);
        assertTrue(failure instanceof NullPointerException);
        assertEquals(RsaEncryptUtil.class.getName(), failure.getStackTrace()[1].getClassName());
        assertTrue(WfServer.RECEIVED.isEmpty());
    }

    @Test
    public void postReadsTheServerReplyAndTurnsAnErrorStatusIntoItsCode() throws Exception {
        String reply = HttpPostUtil.post(WfServer.URL + "/sdk/app/initSdk", "{}", new TreeMap<>());
        assertEquals("00000", new JSONObject(reply).getString("code"));

        WfServer.answer("/sdk/app/initSdk", 503, "");
        JSONObject error = new JSONObject(HttpPostUtil.post(WfServer.URL + "/sdk/app/initSdk", "{}", new TreeMap<>()));
        assertEquals("503", error.getString("code"));
        assertTrue(error.getString(HttpPostUtil.DEFAULT_RESPONSE_KEY).contains("503"));
        assertNull(HttpPostUtil.post("ftp://127.0.0.1/sdk", "{}", new TreeMap<>()));
    }
}
