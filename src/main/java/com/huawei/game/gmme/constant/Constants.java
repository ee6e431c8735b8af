package com.huawei.game.gmme.constant;

/**
 * Constants in MMESdk
 *
 */
public interface Constants {
    /**
     * MMESDK result code 0 is success,and 1 is failed
     */
    interface MmsdkResult {
        /**
         * The only result codes defined: 0 for success, 1 for failure.
         */
        int SUCCESS = 0;
        int ERROR = 1;
    }

    /**
     * The OS type of client
     */
    interface OsTYPE {
        /**
         * OS types are strings, not ints.
         */
        String ANDROID = "0";
        String HMS = "1";
    }

    /**
     * ID type
     */
    interface IdType {
        int PLAYER_ID = 1;
        int OPEN_ID = 2;
    }

    /**
     * API
     */
    interface Method {
        /**
         * All method names share the "client.gmme." prefix.
         */
        String METHOD_LOGIN = "client.gmme.player.login";

        String METHOD_CREATE_ROOM = "client.gmme.room.create";

        String METHOD_JOIN_ROOM = "client.gmme.room.join";

        String METHOD_CMD_GET = "client.gmme.player.cmd.get";

        String METHOD_PLAYER_MUTE = "client.gmme.player.mute";

        String METHOD_EVENT_NOTIFY = "client.gmme.event.notify";

        String METHOD_LEAVE_ROOM = "client.gmme.room.leave";

        String METHOD_MODIFY_ROOM = "client.gmme.room.change";

        String METHOD_GET_LIST_ROOM = "client.gmme.room.list.get";

        String METHOD_GET_ROOM = "client.gmme.room.get";

        String METHOD_MODIFY_PLAY_ROLE = "client.gmme.room.role.set";

        String METHOD_LOGOUT = "client.gmme.player.logout";

        String METHOD_GET_PARAMS = "client.gmme.player.param.get";

        String METHOD_GET_PLAYER_LIST = "client.gmme.player.list";

        String METHOD_REFRESH_SIGNATURE = "client.gmme.room.signature.refresh";
    }

    /**
     * Event Type For Push Message
     */
    interface EventType {
        /**
         * Boxed Integer constants: compare them with equals. == only works here because small
         * values are cached.
         */
        Integer JOIN_ROOM = 1;

        Integer LEAVE_ROOM = 2;

        Integer PLAYER_MUTE = 3;

        Integer LOGIN_HEARTBEAT = 4;

        Integer ROOM_HEARTBEAT = 5;

        Integer VOICE_TO_TEXT = 6;
    }

    /**
     * Room Message Type For Push Message
     */
    interface EventMsgType {
        /**
         * These values overlap EventType's, so read them only in the room-message context.
         */
        Integer PLAYER_STATUS_CHANGE = 1;

        Integer ROOM_OWNER_CHANGE = 2;
    }

    /**
     * Player Status in the Room
     */
    interface EventPlayerStatus {
        /**
         * 0 means not forbidden and 1 means forbidden.
         */
        Integer PLAYER_IS_NOT_FORBIDDEN = 0;

        Integer PLAYER_IS_FORBIDDEN = 1;
    }

    /**
     * Heartbeat period
     */
    @SuppressWarnings("PMD.MagicNumber")
    interface HeartbeatPeriod {
        /**
         * Logined heartbeat request cycle,1000 ms
         */
        long DEFAULT_HEARTBEAT_PERIOD = 1000;

        /**
         * Logined heartbeat receive cycle,1000 ms
         */
        long DEFAULT_RECEIVE_PERIOD = 1000;

        /**
         * timer execute task period
         */
        long TASK_EXCUTE_PERIOD = 10000;

        /**
         * roomTask execute task period
         */
        long ROOMTASK_EXCUTE_PERIOD = 2000;

        /**
         * Aliases DEFAULT_HEARTBEAT_PERIOD (1000), so changing the heartbeat period changes this
         * value too.
         */
        long SECOND_MILLISECOND_LEVEL = DEFAULT_HEARTBEAT_PERIOD;
    }

    /**
     * Common
     */
    @SuppressWarnings("PMD.MagicNumber")
    interface Common {
        /**
         * Key names that go with the role and forbidden-status values.
         */
        String OLDROLE = "oldRole";

        String NEWROLE = "newRole";

        String ISFORBIDDEN = "isForbidden";

        /**
         * Time for Wait
         */
        long DEFAULT_WAIT_TIME = 5000;

        /**
         * Time for Sleep
         */
        long DEFAULT_SLEEP_PERIOD = 10;

        /**
         * A separate constant from DEFAULT_SLEEP_PERIOD even though both are 10, so each can
         * change on its own.
         */
        long DEFAULT_TIMEOUT_PERIOD = 10;

    }
}
