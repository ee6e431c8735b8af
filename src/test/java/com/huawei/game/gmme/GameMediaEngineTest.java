package com.huawei.game.gmme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.server.VoiceGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameMediaEngineTest {
    private VoiceGateway gateway;
    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        gateway = VoiceGateway.start();
        gateway.enabledApps.add("app-1");
    }

    @After
    public void tearDown() {
        GameMediaEngine.destroy();
        gateway.stop();
    }

    private GameMediaEngine create() {
        EngineCreateParams params = new EngineCreateParams();
        params.setOpenId("player-1");
        params.setContext(RuntimeEnvironment.getApplication());
        params.setAgcAppId("app-1");
        params.setClientId("client-1");
        params.setClientSecret("secret-1");
        IGameMMEEventHandler handler = (IGameMMEEventHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IGameMMEEventHandler.class},
                (proxy, method, args) -> {
                    events.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        return GameMediaEngine.create(params, handler);
    }

    @Test
    public void createLogsInAndReportsSuccess() throws Exception {
        assertNotNull(create());
        assertEquals("onCreate[0, Success]", events.poll(10, TimeUnit.SECONDS));
    }
}
