package com.privolin.game.utils.sdk;

import static org.junit.Assert.assertEquals;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.wf.sdk.WFSDK;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.itfaces.WFISDKListener;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.obj.WFPayResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start ends before the SDK reports init (StartTest: the first event's header fails), so the
 * SDK's report is made here by the step that follows that event, CnSdkImpl.initGames.
 */
@RunWith(RobolectricTestRunner.class)
public class InitHandshakeTest {
    private final List<String> results = new ArrayList<>();

    @Test
    public void gameInitBeforeTheSdkReportGetsOneNotice() {
        ProgramStart.start();
        QJavaSDK.init(1);
        GameSide.settle(Duration.ofSeconds(5));
        assertEquals(0, GameSide.count("onInitNotify"));
        CnSdkImpl.getInstance().initGames();
        GameSide.waitFor("onInitNotify(1)");
        GameSide.settle(Duration.ofSeconds(1));
        assertEquals(1, GameSide.count("onInitNotify"));
    }

    @Test
    public void gameInitAfterTheSdkReportGetsOneNotice() {
        ProgramStart.start();
        GameSide.settle(Duration.ofSeconds(5));
        CnSdkImpl.getInstance().initGames();
        GameSide.settle(Duration.ofSeconds(1));
        assertEquals(0, GameSide.count("onInitNotify"));
        QJavaSDK.init(1);
        GameSide.waitFor("onInitNotify(1)");
        GameSide.settle(Duration.ofSeconds(1));
        assertEquals(1, GameSide.count("onInitNotify"));
    }

    /** The channel refuses a game id of 0: its init failure reaches the listeners as code 2. */
    @Test
    public void aChannelInitFailureReachesTheListenersAsCode2() {
        ProgramStart.start();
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
        GameSide.settle(Duration.ofSeconds(5));
        assertEquals("[2 初始化失败gameId]", results.toString());
        assertEquals(0, GameSide.count("onInitNotify"));
    }
}
