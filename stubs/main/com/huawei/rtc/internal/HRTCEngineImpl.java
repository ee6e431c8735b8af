// Stand-in for the HRTC (SparkRTC) engine SDK: keeps the environment a test configuration names.
package com.huawei.rtc.internal;

public class HRTCEngineImpl {
    private static final HRTCEngineImpl INSTANCE = new HRTCEngineImpl();

    public String environment;

    public static HRTCEngineImpl getInstance() {
        return INSTANCE;
    }

    public void testConfig(String env) {
        environment = env;
    }
}
