/*
 * Holds the process-wide HRTCEngine and opens rooms on it. create builds the engine and returns
 * the shared RoomEngine only when the engine exists; otherwise it returns null. Each room shares
 * one event dispatcher and is registered by room id so that callbacks can find it.
 */
package com.huawei.game.gmme.voice.room.rtc;

import com.huawei.game.common.lock.DynamicLockProxy;
import com.huawei.rtc.HRTCConnection;
import com.huawei.rtc.HRTCEngine;
import com.huawei.rtc.IHRTCEngineEventHandler;
import com.huawei.rtc.models.HRTCEngineConfig;

public class RoomEngine {
    /**
     * Static and replaced on every create call. The volume and local-audio methods return -1 while
     * it is null.
     */
    private static volatile HRTCEngine engine = null;

    /**
     * One dispatcher serves every connection. createRoom replaces its listener each time, so the
     * listener passed most recently receives the events of all rooms.
     */
    private RoomEventDispatcher eventListener = new RoomEventDispatcher();

    public static RoomEngine create(HRTCEngineConfig config, IHRTCEngineEventHandler eventHandler){
        engine  = HRTCEngine.create(config,eventHandler);
        if(engine!=null)
        {
            return SingletonHolder.instance;
        }
        else
            return null;
    }

    private RoomEngine() {

    }

    public int setUserVolumeNotify(int interval){
        if(engine !=null)
            return engine.enableUserVolumeNotify(interval);
        else
            return -1;
    }

    public int enableLocalAudio(boolean enable){
        if(engine !=null)
            return engine.enableLocalAudioStream(enable);
        else
            return -1;
    }


    /**
     * Returns null when there is no engine or the connection fails. A second room with the same id
     * replaces the earlier entry in roomsById.
     */
    public Room createRoom(String roomId, RoomEventListener listener) {
        Room room = null;
        if (engine != null) {
            eventListener.setListener(listener);
            HRTCConnection connection = engine.createConnection(roomId, eventListener);
            if (connection != null) {
                room = DynamicLockProxy.getLockProxy(new RoomConnection(connection));
                RoomConnection.getRoomsById().put(roomId, room);

            }
        }
        return room;
    }

    /**
     * The instance is built on the first access to this holder, and JVM class initialization makes
     * that happen once.
     */
    private static class SingletonHolder {
        private static RoomEngine instance = new RoomEngine();
    }

}
