/*
 * Caches voice channels in two maps kept in step: group id to Channel, and channel id back to
 * group id. Adding or removing a channel updates both maps, and clear empties both together.
 */
package com.huawei.game.gmme.internal.helper;

import com.huawei.game.common.https.annotation.Field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 语音频道缓存
 *
 */

public class ChannelIdCache {

    public static final String TAG = "Channel_Id_Cache";

    /**
     * Every channelId stored in a Channel here should also be a key in channelId2GroupIdMap.
     */
    public Map<String, Channel> groupId2channelMap = new HashMap<>();
    public Map<String, String> channelId2GroupIdMap = new HashMap<>();

    public static ChannelIdCache instance = new ChannelIdCache();

    public static ChannelIdCache getInstance() {
        return instance;
    }

    public void addChannelId(String groupId, String channelId, int channelType) {
        // A second add for the same group replaces that group's Channel.
        groupId2channelMap.put(groupId, new Channel().setChannelId(channelId).setChannelType(channelType));
        channelId2GroupIdMap.put(channelId, groupId);
    }

    public void removeChannelId(String channelId) {
        // The group is found through the reverse map, so this must run before the reverse entry is
        // removed on the next line.
        groupId2channelMap.remove(channelId2GroupIdMap.get(channelId));
        channelId2GroupIdMap.remove(channelId);
    }

    public void clear() {
        groupId2channelMap.clear();
        channelId2GroupIdMap.clear();
    }

    public Channel getChannelByGroupId(String groupId) {
        return groupId2channelMap.get(groupId);
    }

    public String getGroupIdByChannelId(String channelId) {
        return channelId2GroupIdMap.get(channelId);
    }

    public List<Channel> getChannels() {
        // Returns a new list, so callers can change it without touching the cache.
        return new ArrayList<>(groupId2channelMap.values());
    }

    /**
     * A non-static inner class, so each Channel is created through an enclosing ChannelIdCache.
     * Its setters return this so addChannelId can build it in one expression.
     */
    public class Channel {

        @Field("channelId")
        public String channelId;

        @Field("channelType")
        public int channelType;

        public Channel() {}

        public String getChannelId() {
            return channelId;
        }

        public int getChannelType() {
            return channelType;
        }

        public Channel setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Channel setChannelType(int channelType) {
            this.channelType = channelType;
            return this;
        }
    }
}
