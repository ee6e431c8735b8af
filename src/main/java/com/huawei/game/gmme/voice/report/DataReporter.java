/*
 * Turns RTC audio statistics and network-quality lists into analytics events. Each input list is
 * cut by Lists.partition into chunks of at most 2048 entries, and each chunk becomes one event.
 * The event's flat string map holds one key per field, with the entry's index in its chunk as the
 * suffix. Null entries are skipped, but the index still advances, so the suffixes keep the
 * entries' positions. Callers reach the methods through the eagerly created shared instance.
 */
package com.huawei.game.gmme.voice.report;

import com.google.common.collect.Lists;
import com.huawei.game.common.utils.HiAnalyticsUtil;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.utils.CollectionUtil;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCQualityInfo;
import com.huawei.rtc.models.HRTCRemoteAudioStats;

import java.util.LinkedHashMap;
import java.util.List;

public class DataReporter {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static DataReporter instance = new DataReporter();

    public static DataReporter getInstance() {
        return instance;
    }

    /**
     * Example: 5000 entries split into chunks of 2048, 2048 and 904, which gives three "audioInfo"
     * events. The third event's keys run from localPacketLoss0 to localPacketLoss903, because the
     * suffix restarts at 0 in each chunk.
     */
    private void reportLocalAudio(List<HRTCLocalAudioStats> localAudioStatsList) {
        LogUtil.d("DataReportManager", "report local audio info event.");

        List<List<HRTCLocalAudioStats>> localAudios
                = Lists.partition(localAudioStatsList, 2048);
        for (List<HRTCLocalAudioStats> list : localAudios) {
            // LinkedHashMap keeps the keys in insertion order. Each key ends in the entry's index
            // in its chunk, so every entry is sent.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            for (int idx = 0; idx < list.size(); idx++) {
                HRTCLocalAudioStats localAudioStats = list.get(idx);
                if (localAudioStats != null) {
                    map.put("localPacketLoss" + idx, String.valueOf(localAudioStats.getPacketLoss()));
                }
            }
            HiAnalyticsUtil.onEvent(HiAnalyticsUtil.OPER_TYPE, "audioInfo", map);
        }
    }

    /**
     * Each non-null entry adds two keys that share the same index suffix, packet loss and user id.
     * A full chunk of 2048 entries therefore gives a map of up to 4096 keys in one "audioInfo"
     * event.
     */
    private void reportRemoteAudio(List<HRTCRemoteAudioStats> remoteAudioStatsList) {
        LogUtil.i("DataReportManager", "report remote audio info event.");

        List<List<HRTCRemoteAudioStats>> remoteAudios
                = Lists.partition(remoteAudioStatsList, 2048);
        for (List<HRTCRemoteAudioStats> list : remoteAudios) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            for (int idx = 0; idx < list.size(); idx++) {
                HRTCRemoteAudioStats remoteAudioStats = list.get(idx);
                if (remoteAudioStats != null) {
                    map.put("remotePacketLoss" + idx, String.valueOf(remoteAudioStats.getPacketLoss()));
                    map.put("remotePlayerId" + idx, remoteAudioStats.getUserId());
                }
            }
            HiAnalyticsUtil.onEvent(HiAnalyticsUtil.OPER_TYPE, "audioInfo", map);
        }
    }

    /**
     * Each list is checked and reported on its own, so an empty local list does not stop the
     * remote one. Both kinds go out under the same event name and differ only in their key
     * prefixes.
     */
    public void reportAudioStats(
            List<HRTCLocalAudioStats> localAudioStatsList,
            List<HRTCRemoteAudioStats> remoteAudioStatsList) {
        if (CollectionUtil.isNotEmpty(localAudioStatsList)) {
            reportLocalAudio(localAudioStatsList);
        }
        if (CollectionUtil.isNotEmpty(remoteAudioStatsList)) {
            reportRemoteAudio(remoteAudioStatsList);
        }
    }

    /**
     * The isUplink flag only chooses the key prefixes, "up" or "down". The event name stays
     * "networkQuality" either way. The level is sent as its toString text, and the player id is
     * sent as the user id.
     */
    public void reportNetworkQuality(List<HRTCQualityInfo> qualitys, boolean isUplink) {
        if (!CollectionUtil.isNotEmpty(qualitys)) {
            return;
        }
        LogUtil.d("DataReportManager", "report network quality event.");

        List<List<HRTCQualityInfo>> lists
                = Lists.partition(qualitys, 2048);
        for (List<HRTCQualityInfo> list : lists) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            for (int idx = 0; idx < list.size(); idx++) {
                HRTCQualityInfo qualityInfo = list.get(idx);
                if (qualityInfo != null) {
                    String quality = isUplink
                            ? "upNetworkQuality"
                            : "downNetworkQuality";
                    String playerId = isUplink
                            ? "upPlayerId"
                            : "downPlayerId";
                    map.put(quality + idx, qualityInfo.getLevel().toString());
                    map.put(playerId + idx, qualityInfo.getUserId());
                }
            }
            HiAnalyticsUtil.onEvent(HiAnalyticsUtil.OPER_TYPE, "networkQuality", map);
        }
    }
}
