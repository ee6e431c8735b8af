// Stand-in for the HiAnalytics analytics service SDK (com.huawei.hianalytics): keeps its settings.
package com.huawei.hianalytics.process;

public class HiAnalyticsConfig {
    /**
     * Unused in this stub; the real SDK reports events to this URL.
     */
    public String collectUrl;
    public int autoReportThresholdSize;

    public static class Builder {
        private final HiAnalyticsConfig config = new HiAnalyticsConfig();

        public Builder setCollectURL(String url) {
            config.collectUrl = url;
            return this;
        }

        public Builder setAutoReportThresholdSize(int size) {
            config.autoReportThresholdSize = size;
            return this;
        }

        public HiAnalyticsConfig build() {
            return config;
        }
    }
}
