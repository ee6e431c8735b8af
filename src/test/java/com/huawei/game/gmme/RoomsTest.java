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

    /** Waits for the expected event, passing over others, then until the room operation ends. */
    private void await(String expected) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        java.util.List<String> passed = new java.util.ArrayList<>();
        String event;
        while ((event = events.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null
                && !event.equals(expected)) {
            passed.add(event);
        }
        assertEquals("after " + passed, expected, event);
        while (com.huawei.game.common.lock.SyncLock.getInstance().getIsLocked()) {
            Thread.sleep(20);
        }
    }

    /** Waits until the SDK calls the gateway method again (e.g. a room task's next run). */
    private void awaitCall(String method) throws InterruptedException {
        int from = gateway.calls.size();
        for (int i = 0; i < 100 && !gateway.calls.subList(from, gateway.calls.size()).contains(method); i++) {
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

    @Test
    public void nationalRoomSwitchTransferAndLeave() throws Exception {
        engine.joinTeamRoom("1001");
        await("onJoinTeamRoom[1001, 0, Success]");
        engine.joinNationalRoom("2001", 2);
        await("onJoinNationalRoom[2001, 0, Success]");
        engine.switchRoom("1001");
        await("onSwitchRoom[1001, 0, Success]");
        awaitCall("client.gmme.room.list.get");
        OtherPlayer other = new OtherPlayer(gateway, "app-1", "player-2");
        other.call("client.gmme.room.join", Map.of("roomId", "1001", "roomType", 1, "playerRole", 1));
        await("onPlayerOnline[1001, player-2]");
        engine.transferOwner("1001", "player-2");
        await("onTransferOwner[1001, 0, player-2]");
        engine.leaveRoom("1001", "player-1");
        await("onLeaveRoom[1001, 0, HRTC_LEAVE_REASON_USER_LEAVE_ROOM]");
    }

    @Test
    public void muteForbidAndMic() throws Exception {
        engine.joinTeamRoom("1001");
        await("onJoinTeamRoom[1001, 0, Success]");
        awaitCall("client.gmme.room.list.get");
        OtherPlayer other = new OtherPlayer(gateway, "app-1", "player-2");
        other.call("client.gmme.room.join", Map.of("roomId", "1001", "roomType", 1, "playerRole", 1));
        await("onPlayerOnline[1001, player-2]");
        engine.mutePlayer("1001", "player-2", true);
        await("onMutePlayer[1001, player-2, true, 0, Success]");
        engine.muteAllPlayers("1001", true);
        await("onMuteAllPlayers[1001, [player-2], true, 0, Success]");
        engine.forbidPlayer("1001", "player-2", true);
        await("onForbidPlayer[1001, player-2, true, 0, Success]");
        other.call("client.gmme.room.join", Map.of("roomId", "3001", "roomType", 1, "playerRole", 1));
        engine.joinTeamRoom("3001");
        await("onJoinTeamRoom[3001, 0, Success]");
        other.call("client.gmme.player.mute", Map.of("roomId", "3001", "mutePlayerIds", java.util.List.of("1"),
                "isMute", true, "isMuteAll", false));
        await("onForbiddenByOwner[3001, [player-1], true]");
        assertEquals(0, engine.enableMic(false));
        assertEquals(0, engine.enableMic(true));
    }

    @Test
    public void speakersDetectionReportsTheSpeakingPlayer() throws Exception {
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i += 2) {
                    data[offset + i + 1] = 0x40;
                }
                return size;
            }
        });
        engine.joinTeamRoom("1001");
        await("onJoinTeamRoom[1001, 0, Success]");
        engine.enableSpeakersDetection("1001", 200);
        await("onSpeakersDetection[[player-1]]");
    }

    @Test
    public void callsOnARoomNeverJoinedAnswerWithAnError() throws Exception {
        engine.muteAllPlayers("9999", true);
        await("onMuteAllPlayers[9999, [], true, 1002, Invalid parameters]");
        engine.leaveRoom("9999", "player-1");
        await("onLeaveRoom[9999, 1002, Invalid parameters]");
    }
}
