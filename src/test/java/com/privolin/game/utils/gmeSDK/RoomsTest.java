package com.privolin.game.utils.gmeSDK;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.huawei.game.gmme.VoiceSide;
import com.huawei.game.gmme.server.VoiceGateway;
import com.privolin.game.ProgramStart;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class RoomsTest {
    private VoiceGateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = VoiceGateway.start();
        gateway.enabledApps.add(QGmeSDKTest.APP_ID);
        ProgramStart.start();
        QGmeSDKTest.grantMicrophone();
        QGmeSDK.initGME("player-1");
        VoiceSide.await("onCreate(0, Success)");
    }

    @After
    public void tearDown() {
        QGmeSDK.destroyGME();
        gateway.stop();
    }

    private static String await(String notice) throws InterruptedException {
        return VoiceSide.await(notice);
    }

    /**
     * Waits until the SDK has asked the gateway for the room list, then a second device logs in
     * and joins; returns once the local SDK reports player-2 online in that room.
     */
    private OtherPlayer secondPlayerJoins(String roomId) throws Exception {
        VoiceSide.awaitCall(gateway, "client.gmme.room.list.get");
        OtherPlayer other = new OtherPlayer(gateway, QGmeSDKTest.APP_ID, "player-2");
        other.call("client.gmme.room.join", Map.of("roomId", roomId, "roomType", 1, "playerRole", 1));
        await("onPlayerOnline(" + roomId + ", player-2)");
        return other;
    }

    @Test
    public void aSecondPlayerJoiningIsSeenAndListed() throws Exception {
        QGmeSDK.joinTeamRoom("1001");
        await("onJoinTeamRoom(1001, 0, Success)");
        secondPlayerJoins("1001");
        // getRoom returns JSON; player-1, who joined first, is the owner and is listed first, with
        // player-2 second.
        JSONObject room = new JSONObject(QGmeSDK.getRoom("1001"));
        assertEquals("player-1", room.getString("ownerId"));
        assertEquals("player-1", room.getJSONArray("players").getJSONObject(0).getString("openId"));
        assertEquals("player-2", room.getJSONArray("players").getJSONObject(1).getString("openId"));
    }

    @Test
    public void nationalRoomSwitchTransferAndLeave() throws Exception {
        QGmeSDK.joinTeamRoom("1001");
        await("onJoinTeamRoom(1001, 0, Success)");
        QGmeSDK.joinNationalRoom("2001", 2);
        await("onJoinNationalRoom(2001, 0, Success)");
        // Joined with role 2, the local player's roleType in the national room reads back as 2.
        assertEquals(2, new JSONObject(QGmeSDK.getRoom("2001")).getJSONArray("players").getJSONObject(0)
                .getInt("roleType"));
        // Back in team room 1001, where player-2 then joins and receives ownership.
        QGmeSDK.switchRoom("1001");
        await("onSwitchRoom(1001, 0, Success)");
        secondPlayerJoins("1001");
        QGmeSDK.transferOwner("1001", "player-2");
        await("onTransferOwner(1001, 0, player-2)");
        // Leaving with one's own id gives the user-leave reason in the notice.
        QGmeSDK.leaveRoom("1001", "player-1");
        await("onLeaveRoom(1001, 0, HRTC_LEAVE_REASON_USER_LEAVE_ROOM)");
    }

    @Test
    public void muteForbidAndMicrophone() throws Exception {
        QGmeSDK.joinTeamRoom("1001");
        await("onJoinTeamRoom(1001, 0, Success)");
        OtherPlayer other = secondPlayerJoins("1001");
        QGmeSDK.mutePlayer("1001", "player-2", true);
        await("onMutePlayer(1001, player-2, true, 0, Success)");
        QGmeSDK.muteAllPlayers("1001", true);
        // The list in the notice holds only player-2, not the caller who muted everyone.
        await("onMuteAllPlayers(1001, [\"player-2\"], true, 0, Success)");
        QGmeSDK.forbidPlayer("1001", "player-2", true);
        await("onForbidPlayer(1001, player-2, true, 0, Success)");
        // in a room player 2 owns, player 2 forbids player 1
        other.call("client.gmme.room.join", Map.of("roomId", "3001", "roomType", 1, "playerRole", 1));
        QGmeSDK.joinTeamRoom("3001");
        await("onJoinTeamRoom(3001, 0, Success)");
        // Player 2 joined room 3001 before player 1, so it owns the room and can mute the local
        // player; the SDK reports this as onForbiddenByOwner naming player-1.
        other.call("client.gmme.player.mute", Map.of("roomId", "3001", "mutePlayerIds", List.of("1"),
                "isMute", true, "isMuteAll", false));
        await("onForbiddenByOwner(3001, [\"player-1\"], true)");
        // enableMic returns 0 in both directions while RECORD_AUDIO is granted; after the denial
        // below, turning it on returns -1.
        assertEquals(0, QGmeSDK.enableMic(false));
        assertEquals(0, QGmeSDK.enableMic(true));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(-1, QGmeSDK.enableMic(true));
    }

    @Test
    public void speakersDetectionReportsTheSpeakingPlayer() throws Exception {
        // Each read fills the whole requested size and sets every byte at an odd offset to 0x40,
        // so the recorded input is never silent.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 1; i < size; i += 2) {
                    data[offset + i] = 0x40;
                }
                return size;
            }
        });
        QGmeSDK.joinTeamRoom("1001");
        await("onJoinTeamRoom(1001, 0, Success)");
        QGmeSDK.enableSpeakersDetection("1001", 200);
        await("onSpeakersDetection([\"player-1\"])");
    }

    @Test
    public void callsOnARoomNeverJoinedAnswerWithAnError() throws Exception {
        // Room 9999 was never joined: mute-all answers 1002 with an empty player list, and leave
        // answers 1002 as well.
        QGmeSDK.muteAllPlayers("9999", true);
        await("onMuteAllPlayers(9999, [], true, 1002, Invalid parameters)");
        QGmeSDK.leaveRoom("9999", "player-1");
        await("onLeaveRoom(9999, 1002, Invalid parameters)");
    }
}
