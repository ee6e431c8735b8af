// Stand-in for the HiAnalytics analytics service SDK (com.huawei.hianalytics): keeps the events and
// common properties it is given; sends nothing.
package com.huawei.hianalytics.process;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HiAnalyticsInstance {
    public final String tag;
    public final HiAnalyticsConfig operConf;
    public final List<String> events = new ArrayList<>();
    public final Map<String, String> commonProp = new HashMap<>();

    HiAnalyticsInstance(String tag, HiAnalyticsConfig operConf) {
        this.tag = tag;
        this.operConf = operConf;
    }

    /**
     * The type is ignored and the event is kept as its id followed by the map's text, not queued
     * for upload as the real SDK does.
     */
    public synchronized void onEvent(int type, String eventId, LinkedHashMap<String, String> maps) {
        events.add(eventId + maps);
    }

    public synchronized void setCommonProp(int type, Map<String, String> maps) {
        commonProp.putAll(maps);
    }

    public static class Builder {
        private HiAnalyticsConfig operConf;

        public Builder(Context context) {
        }

        public Builder setOperConf(HiAnalyticsConfig conf) {
            operConf = conf;
            return this;
        }

        public HiAnalyticsInstance refresh(String tag) {
            return new HiAnalyticsInstance(tag, operConf);
        }
    }
}
