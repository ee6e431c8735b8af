package com.privolin.game.utils.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.wf.sdk.WFSDK;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.WFISDKListener;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.obj.WFPayResult;
import com.wf.sdk.stub.WfServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's init call after the SDK's init report is answered once (StartTest: the call made
 * before it); a channel init failure reaches the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class InitHandshakeTest {
    private final List<String> results = new ArrayList<>();

    @Test
    public void gameInitAfterTheSdkReportGetsOneNotice() {
        ProgramStart.start();
        GameSide.settle(Duration.ofSeconds(5));
        assertEquals(0, GameSide.count("onInitNotify"));
        QJavaSDK.init(1);
        GameSide.waitFor("onInitNotify(1)");
        GameSide.settle(Duration.ofSeconds(1));
        assertEquals(1, GameSide.count("onInitNotify"));
    }

    /** An init config the server refuses leaves the SDK without one, and the init goes on. */
    @Test
    public void aRefusedInitConfigStillEndsInInit() {
        ProgramStart.launch();
        WfServer.answer("/sdk/app/initSdk", 200, WfServer.refusal("10001", "busy"));
        ProgramStart.agree();
        QJavaSDK.init(1);
        GameSide.waitFor("onInitNotify(1)");
        assertTrue(WfServer.RECEIVED.contains("/sdk/app/initSdk"));
    }

    /** The channel refuses a game id of 0: its init failure reaches the listeners as code 2 and the
     * game as a failed init. */
    @Test
    public void aChannelInitFailureReachesTheListenersAsCode2() {
        ProgramStart.launch();
        CnSdkImpl.getInstance().getSdkParams().put("UCGameId", "0");
        WFSDK.getInstance().setSDKListener(new WFISDKListener() {
            @Override
            public void onInitResult(WFInitResult initResult) {
                results.add("init");
            }

            @Override
            public void onLoginResult(WFLoginResult loginResult) {
            }

            @Override
            public void onLogout() {
            }

            @Override
            public void onPayResult(WFPayResult payResult) {
            }

            @Override
            public void onResult(int code, String msg) {
                results.add(code + " " + msg);
            }
        });
        QJavaSDK.init(1);
        ProgramStart.agree();
        GameSide.settle(Duration.ofSeconds(5));
        assertEquals("[2 初始化失败gameId]", results.toString());
        assertEquals(1, GameSide.count("onInitNotify(0)"));
        assertEquals(1, GameSide.count("onInitNotify"));
    }
}
