/*
 * Each @Implementation method stands in for the like-named native callback of QGmeSDK and only
 * records its name and arguments through GameSide.record, so tests read them through
 * GameSide.notices, count or waitFor. Arguments are joined in declaration order, so
 * onJoinTeamRoom("r1", 0, "ok") is recorded as onJoinTeamRoom(r1, 0, ok), with booleans as true or
 * false and nulls as null.
 */
package com.privolin.game;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The game's side of the voice bridge: a Robolectric shadow of QGmeSDK's native callbacks that
 * records each notice the game receives in GameSide, as "name(arg, arg)".
 */
@Implements(className = "com.privolin.game.utils.gmeSDK.QGmeSDK")
public class GmeSide {
    @Implementation
    protected void onCreate(int code, String message) {
        // GameSide.record is package-private, so this class must stay in com.privolin.game.
        GameSide.record("onCreate", code, message);
    }

    @Implementation
    protected void onDestroy(int code, String message) {
        GameSide.record("onDestroy", code, message);
    }

    @Implementation
    protected void onForbidAllPlayers(String roomId, String openIds, boolean isForbidden, int code, String message) {
        // The openIds string is recorded whole, without being split into separate ids.
        GameSide.record("onForbidAllPlayers", roomId, openIds, isForbidden, code, message);
    }

    @Implementation
    protected void onForbidPlayer(String roomId, String openId, boolean isForbidden, int code, String message) {
        GameSide.record("onForbidPlayer", roomId, openId, isForbidden, code, message);
    }

    @Implementation
    protected void onForbiddenByOwner(String roomId, String openIds, boolean isForbidden) {
        // Unlike the forbid and mute results, this notice carries no code or message.
        GameSide.record("onForbiddenByOwner", roomId, openIds, isForbidden);
    }

    @Implementation
    protected void onJoinNationalRoom(String roomId, int code, String message) {
        GameSide.record("onJoinNationalRoom", roomId, code, message);
    }

    @Implementation
    protected void onJoinTeamRoom(String roomId, int code, String message) {
        GameSide.record("onJoinTeamRoom", roomId, code, message);
    }

    @Implementation
    protected void onLeaveRoom(String roomId, int code, String message) {
        GameSide.record("onLeaveRoom", roomId, code, message);
    }

    @Implementation
    protected void onMuteAllPlayers(String roomId, String openIds, boolean isMuted, int code, String message) {
        GameSide.record("onMuteAllPlayers", roomId, openIds, isMuted, code, message);
    }

    @Implementation
    protected void onMutePlayer(String roomId, String openId, boolean isMuted, int code, String message) {
        GameSide.record("onMutePlayer", roomId, openId, isMuted, code, message);
    }

    @Implementation
    protected void onPlayerOffline(String roomId, String openId) {
        // Records only the room and player, so the notice reads onPlayerOffline(room, id).
        GameSide.record("onPlayerOffline", roomId, openId);
    }

    @Implementation
    protected void onPlayerOnline(String roomId, String openId) {
        GameSide.record("onPlayerOnline", roomId, openId);
    }

    @Implementation
    protected void onSpeakersDetection(String openIds) {
        // A single argument recorded as given; an empty string yields onSpeakersDetection().
        GameSide.record("onSpeakersDetection", openIds);
    }

    @Implementation
    protected void onSwitchRoom(String roomId, int code, String message) {
        GameSide.record("onSwitchRoom", roomId, code, message);
    }

    @Implementation
    protected void onTransferOwner(String roomId, int code, String message) {
        GameSide.record("onTransferOwner", roomId, code, message);
    }

    @Implementation
    protected void onVoiceToText(String text, int code, String message) {
        // The text argument comes first, so waitFor("onVoiceToText(hello") matches on the text
        // before the code.
        GameSide.record("onVoiceToText", text, code, message);
    }
}
