package com.huawei.game.gmme;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.Room;
import com.huawei.game.gmme.server.VoiceGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsTest {
    private VoiceGateway gateway;
    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();
    private GameMediaEngine engine;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        gateway = VoiceGateway.start();
        gateway.enabledApps.add("app-1");
        EngineCreateParams params = new EngineCreateParams();
        params.setOpenId("player-1");
        params.setContext(RuntimeEnvironment.getApplication());
        params.setAgcAppId("app-1");
        params.setClientId("client-1");
        params.setClientSecret("secret-1");
        IGameMMEEventHandler handler = (IGameMMEEventHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IGameMMEEventHandler.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("onSpeakersDetectionEx")) {
                        events.add(method.getName() + Arrays.toString(args));
                    }
                    return null;
                });
        engine = GameMediaEngine.create(params, handler);
        assertEquals("onCreate[0, Success]", next());
    }

    @After
    public void tearDown() {
        GameMediaEngine.destroy();
        gateway.stop();
    }

    private String next() throws InterruptedException {
        return events.poll(10, TimeUnit.SECONDS);
    }

    /** Waits until the SDK has called the gateway method (e.g. a room task's first run). */
    private void awaitCall(String method) throws InterruptedException {
        for (int i = 0; i < 100 && !gateway.calls.contains(method); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void aSecondPlayerJoiningIsSeenAndListed() throws Exception {
        engine.joinTeamRoom("1001");
        assertEquals("onJoinTeamRoom[1001, 0, Success]", next());
        awaitCall("client.gmme.room.list.get");
        OtherPlayer other = new OtherPlayer(gateway, "app-1", "player-2");
        other.call("client.gmme.room.join", Map.of("roomId", "1001", "roomType", 1, "playerRole", 1));
        assertEquals("onPlayerOnline[1001, player-2]", next());
        Room room = engine.getRoom("1001");
        assertEquals("player-1", room.getOwnerId());
        assertEquals(2, room.getPlayers().size());
    }
}
